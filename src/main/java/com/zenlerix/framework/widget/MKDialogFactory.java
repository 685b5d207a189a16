/*
 * Keeps one shared set of dialog look settings, filled in through setters, and builds engine
 * dialogs from it. createDialog reads bgPath on each call, so a later setBgPath changes only
 * dialogs built after it. The cancel and ok image paths are handed back through getters.
 */
package com.zenlerix.framework.widget;

import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;

// Builds the engine dialogs with the look that the Application sets.
public class MKDialogFactory {
	/**
	 * Made when the class loads, so getInstance never returns null.
	 */
	private static MKDialogFactory instance = new MKDialogFactory();
	private String bgPath;
	// image of the dialogs' yes button
	public String btnPath;
	private String canclePath;
	private String okPath;
	private String dialog_text_style;
	private WYColor3B dialog_text_color;
	private float dialog_text_width;
	private float dialog_text_size;
	private float labelContentWidth, labelContentHeight;

	private MKDialogFactory() {
	}

	public static MKDialogFactory getInstance() {
		return instance;
	}

	/**
	 * Each call makes a new dialog with its own new background sprite.
	 */
	public Dialog createDialog(String title, String content) {
		Dialog d = Dialog.make();
		d.setBackground(Sprite.make(Texture2D.make(bgPath)));
		d.setTitle(title);
		d.setContent(content);
		return d;
	}

	public String getCanclePath() {
		return canclePath;
	}

	public String getOkPath() {
		return okPath;
	}

	public void setBgPath(String bgPath) {
		this.bgPath = bgPath;
	}

	public void setBtnPath(String btnPath) {
		this.btnPath = btnPath;
	}

	public void setBntCanclePath(String canclePath) {
		this.canclePath = canclePath;
	}

	public void setOkPath(String okPath) {
		this.okPath = okPath;
	}

	public void setDialog_text_style(String dialog_text_style) {
		this.dialog_text_style = dialog_text_style;
	}

	public void setDialog_text_color(WYColor3B dialog_text_color) {
		this.dialog_text_color = dialog_text_color;
	}

	public void setDialog_text_width(float dialog_text_width) {
		this.dialog_text_width = dialog_text_width;
	}

	public void setDialog_text_size(float dialog_text_size) {
		this.dialog_text_size = dialog_text_size;
	}

	/**
	 * Both label sizes are set together in one call.
	 */
	public void setLabelContenSize(float width, float height) {
		labelContentWidth = width;
		labelContentHeight = height;
	}

}
