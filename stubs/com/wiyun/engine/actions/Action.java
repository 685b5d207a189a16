// Stand-in for the WiEngine engine: an action that changes its node over its duration, stepped by
// the Director's clock, and tells its Callback when it starts, updates and stops.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class Action {
	public interface Callback {
		void onStart(int actionPointer);

		void onStop(int actionPointer);

		void onUpdate(int actionPointer, float t);
	}

	private static int nextPointer = 1;
	private final int pointer = nextPointer++;
	protected float duration;
	protected float elapsed;
	protected Node target;
	private Callback callback;

	protected Action(float duration) {
		this.duration = duration;
	}

	public Action autoRelease() {
		return this;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public Callback getCallback() {
		return callback;
	}

	public Node getTarget() {
		return target;
	}

	public float getDuration() {
		return duration;
	}

	/** Starts (or restarts) the action on a node. */
	public void start(Node target) {
		this.target = target;
		elapsed = 0;
		if (callback != null) {
			callback.onStart(pointer);
		}
	}

	/** Moves the action on by dt seconds; returns the time left over past its end. */
	public float step(float dt) {
		elapsed += dt;
		float t = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		update(t);
		if (callback != null) {
			callback.onUpdate(pointer, t);
		}
		return Math.max(0, elapsed - duration);
	}

	public boolean isDone() {
		return elapsed >= duration;
	}

	/** Ends the action and tells its callback. */
	public void stop() {
		if (callback != null) {
			callback.onStop(pointer);
		}
	}

	protected abstract void update(float t);
}
