// Stand-in for the WiEngine engine: runs an action again each time it ends, without end.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {
	private final Action action;

	public static RepeatForever make(Action action) {
		return new RepeatForever(action);
	}

	protected RepeatForever(Action action) {
		super(0);
		this.action = action;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		action.start(target);
	}

	@Override
	public float step(float dt) {
		float left = action.step(dt);
		while (action.isDone()) {
			action.stop();
			action.start(target);
			if (left <= 0 || action.getDuration() <= 0) {
				break;
			}
			left = action.step(left);
		}
		return 0;
	}

	@Override
	public boolean isDone() {
		return false;
	}

	@Override
	protected void update(float t) {
	}
}
