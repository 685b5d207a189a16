package com.zenlerix.framework.sprtite.extend;

import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

/** A sprite that takes the touches on itself and reports them to its listener. */
public class MKSprite extends Sprite {
	private OnMKSpriteTouchListener listener;
	/**
	 * Moves since the last touch-down. wyTouchesBegan sets it back to zero and the listener gets
	 * it as count.
	 */
	private int moves;
	// Only this part of the texture is shown (nothing is drawn here, so it is only kept).
	private WYRect clipRect;

	public MKSprite(Texture2D tex) {
		super(tex);
		setTouchEnabled(true);
	}

	public void setOnMKSpriteTouchListener(OnMKSpriteTouchListener listener) {
		this.listener = listener;
	}

	public void setClipRect(WYRect rect, boolean clip) {
		clipRect = rect;
	}

	/** Runs the action the given number of times in a row; its callback hears each end. */
	public void runActionRepeat(final Action action, final int times) {
		// The action's own callback is wrapped, so it still hears every run, and it is put back
		// after the last run.
		final Action.Callback user = action.getCallback();
		action.setCallback(new Action.Callback() {
			private int left = times;

			@Override
			public void onStart(int p) {
				if (user != null)
					user.onStart(p);
			}

			@Override
			public void onUpdate(int p, float t) {
				if (user != null)
					user.onUpdate(p, t);
			}

			@Override
			public void onStop(int p) {
				if (user != null)
					user.onStop(p);
				// The count is only checked after a run ends, so times of 0 or 1 both run the
				// action once.
				if (--left > 0)
					runAction(action);
				else
					action.setCallback(user);
			}
		});
		runAction(action);
	}

	/** Whether a touch falls on this sprite. */
	protected boolean isHit(MotionEvent e) {
		// Touch coordinates are in view space, and hitTest takes GL space.
		WYPoint p = Director.getInstance().convertToGL(e.getX(), e.getY());
		return hitTest(p.x, p.y);
	}

	// A sprite nobody listens to lets the touch go to what lies under it.
	@Override
	public boolean wyTouchesBegan(MotionEvent e) {
		// This is reset even when the touch is refused, so every touch counts its moves from zero.
		moves = 0;
		if (listener == null || !isHit(e))
			return false;
		listener.onClickDownSprite(this, getTag(), e);
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent e) {
		moves++;
		if (listener != null)
			listener.onMoveSprite(this, getTag(), moves, e);
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent e) {
		if (listener != null)
			listener.onClickUpSprite(this, getTag(), e);
		return true;
	}
}
