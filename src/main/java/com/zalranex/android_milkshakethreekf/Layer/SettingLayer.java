/*
 * Shows a settings panel over a half-transparent black backdrop, with a close button and two
 * on/off toggles, one for music and one for sound. Each toggle reads its state from a static float
 * on HomeActivity, where 1 means on and 0 means off. A click flips that value, stores it in the
 * "voice" preferences and swaps the button image to match. Closing removes the layer from its
 * parent and then calls the GoBack callback passed to the constructor, and the back key takes the
 * same path.
 */
package com.zalranex.android_milkshakethreekf.Layer;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalranex.android_milkshakethreekf.HomeActivity;
import com.zalranex.android_milkshakethreekf.uitl.GoBack;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.layers.BaseLayer;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;

import java.util.ArrayList;

public class SettingLayer extends BaseLayer {
	private MKSprite bannerSprite;
	private Button closeBtn;
	private Button musicBtn;
	private Button soundBtn;
	private String path = "images/homeUI/";
	/**
	 * Collects every texture this layer creates through the texture manager.
	 */
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();
	private GoBack goBack;
	public SettingLayer(GoBack goBack) {
		// Alpha 125 out of 255 dims the scene behind the panel to about half.
		super(new WYColor4B(0, 0, 0, 125));
		this.goBack = goBack;
		initLayer();
	}

	private void initLayer() {
		bannerSprite = new MKSprite(mTextureManagerUtil
				.createTexture(path + "ui02_setting_bg.png", cacheList));
		bannerSprite.setPosition(BaseApplication.BASE_WIDTH / 2f, BaseApplication.BASE_HEIGHT / 2f);
		addChild(bannerSprite, 1);

		closeBtn = Button.make(
				Sprite.make(mTextureManagerUtil.createTexture(path
						+ "ui02_btn_close.png", cacheList)), null, null, null,
				this, "closeClick");
		closeBtn.setPosition(344, 191);
		// The close button is a child of the banner rather than of the layer, so its position is
		// set relative to the banner.
		bannerSprite.addChild(closeBtn, 2);

		String musicPath = "";
		// The starting image follows the stored state: 1 shows the on graphic and 0 shows the off
		// graphic.
		if (HomeActivity.musicVoice == 1.0f) {
			musicPath = path + "ui02_setting_on.png";
		} else if (HomeActivity.musicVoice == 0.0f) {
			musicPath = path + "ui02_setting_off.png";
		}
		musicBtn = Button.make(Sprite.make(mTextureManagerUtil.createTexture(
				musicPath, cacheList)), null, null, null, this, "musicClick");
		musicBtn.setPosition(240, 103);
		bannerSprite.addChild(musicBtn, 2);

		String soundPath = "";
		if (HomeActivity.soundVoice == 1.0f) {
			soundPath = path + "ui02_setting_on.png";
		} else if (HomeActivity.soundVoice == 0.0f) {
			soundPath = path + "ui02_setting_off.png";
		}
		soundBtn = Button.make(Sprite.make(mTextureManagerUtil.createTexture(
				soundPath, cacheList)), null, null, null, this, "soundClick");
		soundBtn.setPosition(240, 42);
		bannerSprite.addChild(soundBtn, 2);
	}

	public void closeClick() {
		getParent().removeChild(this, true);
		goBack.goBack();
	}

	public void musicClick() {
		SharedPreferences share = context
				.getSharedPreferences("voice", Context.MODE_PRIVATE);
		if (HomeActivity.musicVoice == 1.0f) {
			musicBtn.setTexture(mTextureManagerUtil.createTexture(path
					+ "ui02_setting_off.png", cacheList), null, null, null);
			// commit writes the value synchronously, so the choice is on disk before the static
			// copy changes.
			share.edit().putFloat("musicVoice", 0.0f).commit();
			HomeActivity.musicVoice = 0;
		} else if (HomeActivity.musicVoice == 0.0f) {
			musicBtn.setTexture(mTextureManagerUtil.createTexture(path
					+ "ui02_setting_on.png", cacheList), null, null, null);
			share.edit().putFloat("musicVoice", 1.0f).commit();
			HomeActivity.musicVoice = 1;
		}
		// This runs after either branch, so the background music volume becomes exactly 0 or 1 to
		// match the toggle.
		HomeActivity.bgMusic.setVolume(HomeActivity.musicVoice);
	}

	@Override
	public boolean onBack() {
		// Returning true reports the back press as handled once the layer has closed.
		closeClick();
		return true;
	}

	/**
	 * Works the same way as musicClick but uses the soundVoice key; only the stored preference,
	 * the static value and the button image change here.
	 */
	public void soundClick() {
		SharedPreferences share = context
				.getSharedPreferences("voice", Context.MODE_PRIVATE);
		if (HomeActivity.soundVoice == 1.0f) {
			soundBtn.setTexture(mTextureManagerUtil.createTexture(path
					+ "ui02_setting_off.png", cacheList), null, null, null);
			share.edit().putFloat("soundVoice", 0.0f).commit();
			HomeActivity.soundVoice = 0;
		} else if (HomeActivity.soundVoice == 0.0f) {
			soundBtn.setTexture(mTextureManagerUtil.createTexture(path
					+ "ui02_setting_on.png", cacheList), null, null, null);
			share.edit().putFloat("soundVoice", 1.0f).commit();
			HomeActivity.soundVoice = 1;
		}

	}

}
