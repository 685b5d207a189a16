// Stand-in for the WiEngine engine: an action that only lets time pass.
package com.wiyun.engine.actions;

public class DelayTime extends Action {
	public static DelayTime make(float seconds) {
		return new DelayTime(seconds);
	}

	protected DelayTime(float seconds) {
		super(seconds);
	}

	@Override
	protected void update(float t) {
	}
}
