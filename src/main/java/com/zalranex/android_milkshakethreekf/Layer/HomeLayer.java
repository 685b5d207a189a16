/*
 * Runs the home screen. Its constructor queues one GetIconTexThread per category on the UI thread,
 * loads a logo below the screen and makes the start button scale. completeLoad slides the logo
 * into view and shows uiLayer when the move stops. onSettingClicked adds a SettingLayer, sets
 * isSet and disables uiLayer. goBack, the GoBack callback handed to that layer, reverses this, and
 * onBack closes the overlay while isSet is true. Ads are hidden here, and a full-screen ad is
 * shown on a fresh resume when InAppBilling allows it.
 */
package com.zalranex.android_milkshakethreekf.Layer;

import android.app.Activity;

import com.zalranex.android_milkshakethreekf.Application;
import com.zalranex.android_milkshakethreekf.HomeActivity;
import com.zalranex.android_milkshakethreekf.R;
import com.zalranex.android_milkshakethreekf.advertisement.MoPubViewFull;
import com.zalranex.android_milkshakethreekf.advertisement.MoPubViewManager;
import com.zalranex.android_milkshakethreekf.uitl.ActionCreate;
import com.zalranex.android_milkshakethreekf.uitl.GoBack;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseHomeLayer;
import com.zenlerix.framework.scene.FavoriteScene;
import com.zenlerix.framework.scene.GameScene;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.util.AsyncTaskFactory;
import com.zenlerix.framework.util.Utils;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeLayer extends BaseHomeLayer implements GoBack {
	private SettingLayer settingLayer;
	private Sound start;
	private boolean isSet = false;
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();
	private MKSprite logo;
	public HomeLayer() {
		// The map is sized to the category count, and endCount is set to that count, one per icon
		// task queued below.
		Application.type_icons = new HashMap<String, ArrayList<Texture2D>>(
				mCategoriesNames.length);
		endCount = mCategoriesNames.length;
		((Activity) Director.getInstance().getContext())
				.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < mCategoriesNames.length; i++) {
							GetIconTexThread thread = new GetIconTexThread(i,
									mCategoriesNames[i]);
							AsyncTaskFactory.getNewInstance().addSyncTask(
									thread, thread);
						}
					}
				});

		startBtn.runAction(ActionCreate.createScale());
		logo = new MKSprite(mTextureManagerUtil.createTexture("images/ingredients/ui/logo.png",cacheList));
		// Starts at y −73, below the screen; completeLoad's MoveBy of 673 over 1.5 seconds ends it
		// at y 600.
		logo.setPosition(240, -73);
		addChild(logo, 10);
	}
	@Override
	public void makeHomeLayer() {
		start = mAudio.newSound("sounds/start.mp3");
		labelOk = Label.make(" ");
		labelCancel = Label.make(" ");
	}
	@Override
	public void onStartClicked() {
		MoPubViewFull.getInstance().showad(1);
		HomeActivity.playSound(start, HomeActivity.soundVoice);
		OperateLayer operate = new OperateLayer();
		GameScene gameScene = new GameScene(operate);
		// The layer is given its scene before the scene change.
		operate.setGameScene(gameScene);
		BaseActivity.changeScene(gameScene);
	}

	@Override
	public void onFavoriteClicked() {
		FavoriteScene favoriteScene = new FavoriteScene(new FavoriteLayer());
		BaseActivity.changeScene(favoriteScene);

	}

	@Override
	public boolean onBack() {

		if (isSet) {
			settingLayer.closeClick();
			return true;
		}
		// Returning false leaves the back key to the caller when no settings overlay is open.
		return false;
	}
	

	@Override
	public void onRestoreClicked()
	{
		// Without a network, this shows a notice with one blank-labelled button. Otherwise the
		// restore starts only once, guarded by isRestoreClicked, which nothing here resets.
		if(!Utils.checkNetwork(Director.getInstance().getContext()))
		{
			Dialog d = MKDialogFactory.getInstance().createDialog(null, context.getString(R.string.no_network));
			
			Label lok = (Label) Label.make(" ").autoRelease();
			Button bok = (Button) Button.make(
					Sprite.make(
							Texture2D.make(MKDialogFactory.getInstance().btnPath)),
					null, null, null).autoRelease();
			d.addButton(bok, lok, null);
			
			d.show(true);
		}
		else if(!isRestoreClicked)
		{
			isRestoreClicked = true;
			InAppBilling.getInstance().restore(false);
		}
	}
	@Override
	public void onReAdd() {
		super.onReAdd();		
		MoPubViewManager.getInstance().hideAd();
	}
	
	@Override
	public void completeLoad() {
		MoveBy move = MoveBy.make(1.5f, 0, 673);
		logo.runAction(move);
		move.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {

			}

			@Override
			public void onStop(int arg0) {
				uiLayer.setVisible(true);
			}

			@Override
			public void onStart(int arg0) {

			}
		});
	}

	@Override
	public void resume(boolean isResume) {
		super.resume(isResume);
		MoPubViewManager.getInstance().hideAd();
		// A full-screen ad is considered only when isResume is false.
		if (!isResume) {
			if (InAppBilling.isShowADs())
				MoPubViewFull.getInstance().showad(1);
		}
	}

	@Override
	public void onSettingClicked() {
		isSet = true;
		uiLayer.setEnabled(false);
		settingLayer = new SettingLayer(this);
		this.addChild(settingLayer, 50);

	}

	@Override
	public void goBack() {
		isSet = false;
		uiLayer.setEnabled(true);
	}

}
