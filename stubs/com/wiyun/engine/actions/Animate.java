// Stand-in for the WiEngine engine: shows an animation's frames on a sprite in turn.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;

public class Animate extends Action {
	private final Animation animation;

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	protected Animate(Animation animation) {
		super(0);
		this.animation = animation;
		for (int i = 0; i < animation.getFrameCount(); i++) {
			duration += animation.getDuration(i);
		}
	}

	@Override
	protected void update(float t) {
		float time = t * duration;
		int i = 0;
		while (i < animation.getFrameCount() - 1 && time >= animation.getDuration(i)) {
			time -= animation.getDuration(i);
			i++;
		}
		if (animation.getFrameCount() > 0) {
			((Sprite) target).setTexture(animation.getFrame(i));
		}
	}
}
