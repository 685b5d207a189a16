// Stand-in for the WiEngine engine: a text node. Its size is estimated from the text.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;

public class Label extends Node {
	private String text;
	private final float fontSize;
	private WYColor3B color = new WYColor3B(255, 255, 255);

	public static Label make(String text) {
		return new Label(text, 24);
	}

	public static Label make(String text, float size) {
		return new Label(text, size);
	}

	protected Label(String text, float size) {
		fontSize = size;
		setText(text);
	}

	public void setText(String text) {
		this.text = text;
		String[] lines = text.split("\n", -1);
		int longest = 0;
		for (String line : lines) {
			longest = Math.max(longest, line.length());
		}
		setContentSize(longest * fontSize * 0.6f, lines.length * fontSize * 1.2f);
	}

	public String getText() {
		return text;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}

	public WYColor3B getColor() {
		return color;
	}
}
