/*
 * Keeps one layer as the current layer and handles the back button, first letting a BaseHomeLayer
 * take the press and otherwise showing an exit confirmation dialog. Confirming that dialog calls
 * btnOkClick through a TargetSelector, which frees textures, saves settings, ends the launch
 * activity's session and kills the process.
 */
package com.zenlerix.framework.scene;

import android.content.Context;

import com.common.android.LaunchActivity;
import com.zenlerix.framework.R;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.io.AppSettings;
import com.zenlerix.framework.layers.BaseHomeLayer;
import com.zenlerix.framework.layers.BaseLayer;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.utils.TargetSelector;

public class HomeScene extends BaseScene {
	protected Dialog dialog;
	protected static final int DIALOG_EXIT = 1;
	protected static final int DIALOG_LOAD_IAB_INFO = 2;

	private String content;
	// constuctor
	public HomeScene(BaseLayer layer) {
		currentLayer = layer;
		addChild(layer);
	}

	@Override
	protected boolean onBackButton() {

		if (currentLayer instanceof BaseHomeLayer) {
			// A true result means the home layer handled the press, so no exit dialog appears.
			if (((BaseHomeLayer) currentLayer).onBack())
				return true;

		}
		dialog = this.createDialog(DIALOG_EXIT);
		dialog.show(true);

		// Both paths report the back press as handled.
		return true;
	}

	public Dialog createDialog(int id) {

		switch (id) {
		case DIALOG_EXIT:
			// Only this version with content set gets padding: heights 480 and 800 add two
			// newlines, 640 and 960 add one, and any other height keeps the previous content
			// value.
			if (BaseApplication.VERSION == BaseApplication.KF && BaseApplication.isSetContent) {
				if (BaseApplication.BASE_HEIGHT == 480)
					content = context.getString(R.string.exit_message) + "\n\n";
				else if (BaseApplication.BASE_HEIGHT == 800)
					content = context.getString(R.string.exit_message) + "\n\n";
				else if (BaseApplication.BASE_HEIGHT == 640)
					content = context.getString(R.string.exit_message) + "\n";
				else if (BaseApplication.BASE_HEIGHT == 960)
					content = context.getString(R.string.exit_message) + "\n";
			} else
				content = context.getString(R.string.exit_message);
			dialog = MKDialogFactory.getInstance().createDialog(
					context.getString(R.string.exit_title), content);
			// OK passes the dialog itself to btnOkClick; cancel has no selector.
			dialog.addTwoColumnsButton(
					btnOk,
					labelOk,
					new TargetSelector(this, "btnOkClick(Object)",
							new Object[] { dialog }), btnCancel,
					labelCancel, null);

			break;

		}// end switch

		// Any id other than DIALOG_EXIT leaves the switch untouched and returns the dialog field
		// as it was.
		return dialog;
	}

	// Exit confirmed: save settings, end the session and kill the process
	public void btnOkClick(Object dialogRef) {
		// Remove all textures when exiting the application
		TextureManager.getInstance().removeAllTextures();

		// Settings must be written here, before the process is killed below.
		AppSettings.getInstance().save(
				context.getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE));
		((Dialog) dialogRef).dismiss(true);

		((LaunchActivity) context).endSession();
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onBackButton();
	}

}
