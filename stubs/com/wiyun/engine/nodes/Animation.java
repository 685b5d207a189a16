// Stand-in for the WiEngine engine: frames of an animation, each shown for its duration.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;
import java.util.List;

public class Animation {
	private final List<Texture2D> frames = new ArrayList<Texture2D>();
	private final List<Float> durations = new ArrayList<Float>();

	public Animation(int id, int frameCount) {
	}

	public void addFrame(float duration, Texture2D frame) {
		frames.add(frame);
		durations.add(duration);
	}

	public int getFrameCount() {
		return frames.size();
	}

	public Texture2D getFrame(int i) {
		return frames.get(i);
	}

	public float getDuration(int i) {
		return durations.get(i);
	}
}
