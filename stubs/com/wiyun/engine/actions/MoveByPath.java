// Stand-in for the WiEngine engine: moves a node through points, each reached in its own time.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

import java.util.ArrayList;
import java.util.List;

public class MoveByPath extends Action {
	private final List<float[]> points = new ArrayList<float[]>();
	private float startX, startY;

	public static MoveByPath make() {
		return new MoveByPath();
	}

	protected MoveByPath() {
		super(0);
	}

	public void addPoint(float x, float y, float duration) {
		points.add(new float[] { x, y, duration });
		this.duration += duration;
	}

	@Override
	public void start(Node target) {
		startX = target.getPositionX();
		startY = target.getPositionY();
		super.start(target);
	}

	@Override
	protected void update(float t) {
		float time = t * duration, fromX = startX, fromY = startY;
		for (float[] p : points) {
			if (time <= p[2]) {
				float f = p[2] <= 0 ? 1 : time / p[2];
				target.setPosition(fromX + (p[0] - fromX) * f, fromY + (p[1] - fromY) * f);
				return;
			}
			time -= p[2];
			fromX = p[0];
			fromY = p[1];
		}
		target.setPosition(fromX, fromY);
	}
}
