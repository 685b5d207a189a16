// Stand-in for the WiEngine engine: a text node. Its size is estimated from the text.
package com.wiyun.engine.nodes;

public class Label extends Node {
	private String text;
	private final float fontSize;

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
		// Guessed size; the engine measures rendered text.
		setContentSize(longest * fontSize * 0.6f, lines.length * fontSize * 1.2f);
	}

	public String getText() {
		return text;
	}
}
