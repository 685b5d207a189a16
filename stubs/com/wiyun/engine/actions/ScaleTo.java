// Stand-in for the WiEngine engine: scales a node from one scale to another.
package com.wiyun.engine.actions;

public class ScaleTo extends Action {
	private final float from, to;

	public static ScaleTo make(float duration, float from, float to) {
		return new ScaleTo(duration, from, to);
	}

	protected ScaleTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void update(float t) {
		target.setScale(from + (to - from) * t);
	}
}
