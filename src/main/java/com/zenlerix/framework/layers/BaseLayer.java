package com.zenlerix.framework.layers;

import android.app.Activity;
import android.content.Context;

import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.audio.AndroidAudio;
import com.zenlerix.framework.audio.Audio;
import com.zenlerix.framework.util.TextureManagerUtil;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.utils.TargetSelector;

public class BaseLayer extends ColorLayer {
	protected Context context;
	protected Audio mAudio;
	protected TextureManagerUtil mTextureManagerUtil;
	protected StringBuilder stringCache;
	protected Button btnOk, btnCancel, btnYes;
	protected Label labelOk, labelCancel;
	// type of the dialog last built by getDialog: 1 restart, 2 reset, 3 delete (favourites)
	int dialogType;

	public BaseLayer() {
		init();
	}

	public BaseLayer(WYColor4B color) {
		super(color);
		init();
	}

	private void init() {
		context = Director.getInstance().getContext();
		// The Director's context must be an Activity, or this cast throws.
		mAudio = AndroidAudio.getInstance((Activity) context);
		mTextureManagerUtil = TextureManagerUtil.getInstance();
		stringCache = new StringBuilder();
		MKDialogFactory f = MKDialogFactory.getInstance();
		// Each layer makes its own three dialog buttons from the factory's images.
		btnOk = dialogButton(f.btnPath);
		btnCancel = dialogButton(f.getCanclePath());
		btnYes = dialogButton(f.getOkPath());
	}

	private Button dialogButton(String path) {
		return Button.make(Sprite.make(Texture2D.make(path)), null, null, null);
	}

	protected void cleanStringCahe() {
		stringCache.setLength(0);
	}

	// A confirm dialog: OK resets the layer (type 2) or calls btnOkClick_new(dialog); Cancel just
	// closes it.
	protected Dialog getDialog(String title, String message, int type) {
		// Each call overwrites the type, so the last dialog built decides what OK does.
		dialogType = type;
		Dialog dialog = MKDialogFactory.getInstance().createDialog(title, message);
		// The method is found by its signature string: renaming btnResetClick or btnOkClick_new
		// breaks the dialog with no compile error.
		dialog.addTwoColumnsButton(btnOk, labelOk, new TargetSelector(this,
				type == 2 ? "btnResetClick(Object)" : "btnOkClick_new(Object)", new Object[] { dialog }),
				btnCancel, labelCancel, null);
		return dialog;
	}

	/**
	 * Subclasses call this first so the dialog closes before their own action.
	 */
	public void btnOkClick_new(Object data) {
		((Dialog) data).dismiss(true);
	}

	public void btnResetClick(Object data) {
		((Dialog) data).dismiss(true);
		reset();
	}

	// Back pressed; true when the layer took it.
	public boolean onBack() {
		return false;
	}

	public void resume(boolean isResume) {
	}

	public void pause() {
	}

	public void reset() {
	}

	public void completeScreenShot(String path) {
	}

	public void onLock(boolean isLock) {
	}

	// Sound switched on or off from the menu.
	public void setVoice(boolean isOn) {
		// Switching on restarts bgMusic at musicVoice; switching off only pauses it.
		if (isOn)
			BaseActivity.playMusic(BaseActivity.bgMusic, true, BaseActivity.musicVoice);
		else
			BaseActivity.bgMusic.pause();
	}

	// Shown again after the layer above it went away (GameScene.preLayer).
	public void onReAdd() {
	}

	// Taken out of its scene for good.
	public void onRemoved() {
		// Removes every child with cleanup; the layer is not meant to be shown again.
		destory();
	}

	protected void destory() {
		removeAllChildren(true);
	}

}
