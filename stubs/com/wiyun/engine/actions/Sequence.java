// Stand-in for the WiEngine engine: runs actions one after another.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends Action {
	private final Action[] actions;
	private int index;

	public static Sequence make(Action... actions) {
		return new Sequence(actions);
	}

	protected Sequence(Action[] actions) {
		super(0);
		this.actions = actions;
		for (Action a : actions) {
			duration += a.getDuration();
		}
	}

	@Override
	public void start(Node target) {
		super.start(target);
		index = 0;
		actions[0].start(target);
	}

	@Override
	public float step(float dt) {
		float left = dt;
		while (index < actions.length) {
			left = actions[index].step(left);
			if (!actions[index].isDone()) {
				break;
			}
			actions[index].stop();
			index++;
			if (index < actions.length) {
				actions[index].start(target);
			}
		}
		return super.step(dt);
	}

	@Override
	public boolean isDone() {
		return index >= actions.length;
	}

	@Override
	protected void update(float t) {
	}
}
