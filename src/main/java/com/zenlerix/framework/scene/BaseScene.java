/*
 * Base of the scenes: each holds one current layer and passes pause, resume and back to it. A
 * subclass must set currentLayer before any of these are called. The dialog buttons are built once
 * per scene.
 */
package com.zenlerix.framework.scene;

import android.content.Context;

import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.layers.BaseLayer;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class BaseScene extends Scene {
	protected Context context;
	protected BaseLayer currentLayer;
	// buttons and labels of the scene's own dialogs; the images carry the text
	protected Button btnOk, btnCancel;
	protected Label labelOk, labelCancel;

	public BaseScene() {
		// The Director's context, kept for the subclasses and their dialogs.
		context = Director.getInstance().getContext();
		MKDialogFactory f = MKDialogFactory.getInstance();
		btnOk = Button.make(Sprite.make(Texture2D.make(f.btnPath)), null, null, null);
		btnCancel = Button.make(Sprite.make(Texture2D.make(f.getCanclePath())), null, null, null);
		labelOk = Label.make(" ");
		labelCancel = Label.make(" ");
	}

	public BaseLayer getCurrentLayer() {
		return currentLayer;
	}

	public void onPause() {
		currentLayer.pause();
	}

	public void onResume(boolean isResume) {
		currentLayer.resume(isResume);
	}

	@Override
	protected boolean onBackButton() {
		// Back that the layer does not take goes to the previous scene, if any.
		if (!currentLayer.onBack() && BaseActivity.scenes.size() > 1)
			BaseActivity.popScene();
		// Back counts as handled even when nothing happened, as when the layer refused it and only
		// one scene is left.
		return true;
	}

}
