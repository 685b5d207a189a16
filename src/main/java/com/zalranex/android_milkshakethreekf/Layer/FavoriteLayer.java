/*
 * Builds the favourites browser: a PageControl with one framed page for each texture in texs, a
 * delete button on the page control, and a back button. The page callbacks keep currentPicIndex
 * and picIndex matched to the page that is shown. The delete button hides while a page is being
 * dragged and shows again once a page settles and a picture exists. deleteClick opens the delete
 * dialog, and deletePicture removes the matching page after the inherited delete succeeds.
 * Textures are gathered into cache and cacheList, which destory recycles.
 */
package com.zalranex.android_milkshakethreekf.Layer;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalranex.android_milkshakethreekf.HomeActivity;
import com.zalranex.android_milkshakethreekf.R;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseFavoriteLayer;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class FavoriteLayer extends BaseFavoriteLayer implements
		PageControl.IPageControlCallback {
	/**
	 * Holds only the background texture.
	 */
	private ArrayList<Texture2D> cache = new ArrayList<Texture2D>();

	private Button deleteBtn;
	private PageControl pageControl;
	private int picIndex = -1;
	private Sound delete = mAudio.newSound("sounds/delete.mp3");
	/**
	 * The buttons' and frames' textures, recycled in destory.
	 */
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();
	public FavoriteLayer() {
		MKSprite bg = null;
		// A BASE_WIDTH of 800 selects the pink background; any other width uses the plain one.
		if (BaseApplication.BASE_WIDTH == 800) {
			bg = new MKSprite(mTextureManagerUtil.createTexture(
					"images/homeUI/ui04_pink_myfav_bg_960.jpg", cache));
		} else {
			bg = new MKSprite(mTextureManagerUtil.createTexture(
					"images/homeUI/ui04_myfav_bg_960.jpg", cache));
		}
		bg.setAnchor(0, 0);
		bg.setPosition(0, 0);
		addChild(bg, 0);
		deleteBtn = Button.make(Sprite.make(mTextureManagerUtil
				.createTexture("images/homeUI/ui02_btn_close.png",cacheList)), null, null, null,
				this, "deleteClick");
		deleteBtn.setAnchor(1, 1);
		pageControl = PageControl.make();
		pageControl.setCallback(this);

		// A BASE_HEIGHT of 800 uses a portrait layout centred at (240, 400); any other height uses
		// a wider landscape strip centred at (400, 220).
		if (BaseApplication.BASE_HEIGHT == 800) {
			pageControl.setPosition(240, 400);
			pageControl.setContentSize(480, 446);
			deleteBtn.setPosition(430, 485);
		} else {
			pageControl.setPosition(400, 220);
			pageControl.setContentSize(800, 284);
			deleteBtn.setPosition(650, 330);
		}
		pageControl.setPageSpacing(DP(80));
		pageControl.setRelativeAnchorPoint(true);
		pageControl.addChild(deleteBtn, 4);
		pageControl.setInitialPage(0);
		// Each saved picture gets its own frame texture, and every frame is added to cacheList so
		// that destory recycles it.
		for (int i = 0; i < texs.size(); i++) {
			Sprite bgSprite = null;
			if (BaseApplication.BASE_WIDTH == 800) {
				bgSprite = Sprite.make(mTextureManagerUtil
						.createTexture("images/homeUI/ui04_pink myfav_frame.png",cacheList));
			} else {
				bgSprite = Sprite.make(mTextureManagerUtil
						.createTexture("images/homeUI/ui04_pink myfav_frame (2).png",cacheList));
			}
			Sprite sp = (Sprite) Sprite.make(texs.get(i)).autoRelease();
			sp.setPosition(bgSprite.getWidth() / 2, bgSprite.getHeight() / 2);
			bgSprite.addChild(sp, 1);
			pageControl.addPage(bgSprite);
		}
		addChild(pageControl, 2);
		currentPicIndex = 0;
		picIndex = 0;
		deleteBtn.setVisible(false);
		// The delete button starts visible only when at least one favourite file name exists.
		if (null != mFavoirteFileNames && mFavoirteFileNames.size() > 0) {
			deleteBtn.setVisible(true);
		}

		Button backSprite = Button.make(Sprite.make(mTextureManagerUtil
				.createTexture("images/homeUI/ui02_btn_back.png",cacheList)), null,
				null, null, this, "backClick");
		backSprite.setAnchor(0, 1);
		// Anchored at its top-left corner, 20 px in from the screen's top-left.
		backSprite.setPosition(20, BaseApplication.BASE_HEIGHT - 20);
		addChild(backSprite, 3);

	}

	public void backClick() {
		BaseActivity.popScene();
	}

	@Override
	public void initNecessaryInfo() {
		btnPaths = new String[3];

		pointX = new float[] { 0, 0, 0, 0 };
		pointY = new float[] { 0, 0, 0, 0 };

		texts = new String[] { context.getString(R.string.email_subject),
				context.getString(R.string.email_content),
				context.getString(R.string.menu_item_delete),
				context.getString(R.string.delete_fav_content),
				context.getString(R.string.save_ok),
				context.getString(R.string.save_failed), };
		editPath = null;
		editPoint = new float[] { 0, 0 };
		labelCancel = Label.make(" ");
		labelOk = Label.make(" ");
	}
	@Override
	public void resume(boolean isResume) {
		super.resume(isResume);
	}
	@Override
	protected void destory() {
		super.destory();
		mTextureManagerUtil.recycle(cache, true);
		mTextureManagerUtil.recycle(cacheList, true);
	}

	@Override
	public void onPageChanged(int pageControlPointer, int index) {
		currentPicIndex = index;
		picIndex = index;
		if (texs.size() > 0) {
			deleteBtn.setVisible(true);
		}
	}

	@Override
	public void onPageClicked(int pageControlPointer, int index) {
		currentPicIndex = index;
		picIndex = index;
		if (texs.size() > 0) {
			deleteBtn.setVisible(true);
		}
	}

	@Override
	public void onPagePositionChanged(int pageControlPointer, int pagePointer,
			float offset) {
		if (deleteBtn.isVisible()) {
			deleteBtn.setVisible(false);
		}
		// Dragging shrinks the page from 1.2 toward 1.0: offset 0 gives 1.2, offset 50 gives 1.1,
		// and an offset of 100 or more gives 1.0.
		float rate = Math.abs(offset) / 100.0f;
		Node page = Node.from(pagePointer);
		page.setScale(1 + 0.2f * (1 - Math.min(1, rate)));
	}

	/**
	 * With no pictures left, this only hides the button.
	 */
	public void deleteClick() {
		if (texs.size() > 0)
			showDeleteDialog();
		else
			deleteBtn.setVisible(false);
	}

	@Override
	public boolean deletePicture() {
		if (super.deletePicture()) {
			SharedPreferences preferences = Director.getInstance().getContext()
					.getSharedPreferences("voice", Context.MODE_PRIVATE);
			// The sound plays unless the settings' sound switch ("soundVoice") is 0; when no value
			// is stored it counts as on.
			float isOn = preferences.getFloat("soundVoice", 1);
			if (isOn != 0) {
				BaseActivity.playSound(delete, HomeActivity.soundVoice);
			}
			// Removing the page and going back to the same index brings the following picture into
			// that slot over 0.2 seconds.
			pageControl.removePageAt(picIndex);
			pageControl.gotoPage(picIndex, 0.2f);
		}
		if (texs.size() <= 0) {
			deleteBtn.setVisible(false);
		}
		// Returns true whether or not the inherited delete succeeded.
		return true;
	}

}
