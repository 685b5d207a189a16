// Stand-in for the WiEngine engine: a modal dialog over the running scene, with a background, a
// title, a message and buttons. A button calls its selector, if any, and closes the dialog.
package com.wiyun.engine.dialog;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Dialog extends Node {
	private Node background;
	private Label title, content;
	private final List<Button> buttons = new ArrayList<Button>();
	private final List<TargetSelector> selectors = new ArrayList<TargetSelector>();

	public static Dialog make() {
		return new Dialog();
	}

	protected Dialog() {
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
		setRelativeAnchorPoint(false);
	}

	public void setBackground(Node background) {
		if (this.background != null) {
			removeChild(this.background, true);
		}
		this.background = background;
		addChild(background, 0);
		layout();
	}

	public void setTitle(String text) {
		title = setLabel(title, text);
	}

	public void setContent(String text) {
		content = setLabel(content, text);
	}

	private Label setLabel(Label label, String text) {
		if (label != null) {
			removeChild(label, true);
		}
		label = text == null ? null : Label.make(text);
		if (label != null) {
			addChild(label, 1);
		}
		layout();
		return label;
	}

	public String getTitle() {
		return title == null ? null : title.getText();
	}

	public String getContent() {
		return content == null ? null : content.getText();
	}

	public void addButton(Button button, Label label, TargetSelector selector) {
		button.setSelector(new TargetSelector(this, "onButtonClicked(int)", new Object[] { buttons.size() }));
		if (label != null) {
			label.setPosition(button.getWidth() / 2, button.getHeight() / 2);
			button.addChild(label, 1);
		}
		buttons.add(button);
		selectors.add(selector);
		addChild(button, 2);
		layout();
	}

	public void addTwoColumnsButton(Button left, Label leftLabel, TargetSelector leftSelector, Button right, Label rightLabel,
			TargetSelector rightSelector) {
		addButton(left, leftLabel, leftSelector);
		addButton(right, rightLabel, rightSelector);
	}

	/** The selector of the button at index runs, then the dialog closes. */
	public void onButtonClicked(int index) {
		TargetSelector s = selectors.get(index);
		if (s != null) {
			s.invoke();
		}
		dismiss(true);
	}

	private void layout() {
		float cx = getWidth() / 2, cy = getHeight() / 2;
		float h = background == null ? 300 : background.getHeight();
		float w = background == null ? 400 : background.getWidth();
		if (background != null) {
			background.setPosition(cx, cy);
		}
		if (title != null) {
			title.setPosition(cx, cy + h * 0.35f);
		}
		if (content != null) {
			content.setPosition(cx, cy + h * 0.05f);
		}
		for (int i = 0; i < buttons.size(); i++) {
			float x = buttons.size() == 1 ? cx : cx - w / 4 + i * w / 2 / (buttons.size() - 1);
			buttons.get(i).setPosition(x, cy - h * 0.3f);
		}
	}

	/**
	 * Unlike WiEngine, which can animate the dialog in, this stub ignores the animated flag and
	 * shows the dialog at once; dismiss does the same.
	 */
	public void show(boolean animated) {
		Director.getInstance().showDialog(this);
	}

	public void dismiss(boolean animated) {
		Director.getInstance().dismissDialog(this);
	}
}
