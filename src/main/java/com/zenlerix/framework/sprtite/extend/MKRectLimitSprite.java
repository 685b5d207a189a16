/*
 * Lets a touched sprite be dragged inside a fixed rectangle. A touch that hits it stores the gap
 * between its position and the finger. Each move puts it at the finger plus that gap, clamped so
 * its scaled box, placed by its anchor, stays inside the rectangle, and then reports the move as
 * MKSprite does.
 */
package com.zenlerix.framework.sprtite.extend;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

/** An MKSprite the player drags; it stays inside the limit (in its parent's space). */
public class MKRectLimitSprite extends MKSprite {
	private WYRect limit;
	private float dx, dy;

	// The flag's meaning is not known; the only caller passes false.
	public MKRectLimitSprite(Texture2D tex, WYRect limit, boolean flag) {
		super(tex);
		this.limit = limit;
	}

	/**
	 * Positions are in the parent's node space, so the touch is brought into that space too; the
	 * sprite needs a parent.
	 */
	private WYPoint inParent(MotionEvent e) {
		WYPoint p = Director.getInstance().convertToGL(e.getX(), e.getY());
		return getParent().convertToNodeSpace(p.x, p.y);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent e) {
		if (!isHit(e))
			return false;
		super.wyTouchesBegan(e);
		WYPoint p = inParent(e);
		dx = getPositionX() - p.x;
		dy = getPositionY() - p.y;
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent e) {
		WYPoint p = inParent(e);
		float w = getWidth() * getScaleX(), h = getHeight() * getScaleY();
		// With the limit running from x 0 to 480, a width of 100 and anchor 0.5, x ends between 50
		// and 430. For a sprite wider than the limit, the lower bound is applied last and wins.
		float x = Math.min(p.x + dx, limit.origin.x + limit.size.width - (1 - getAnchorX()) * w);
		float y = Math.min(p.y + dy, limit.origin.y + limit.size.height - (1 - getAnchorY()) * h);
		setPosition(Math.max(x, limit.origin.x + getAnchorX() * w),
				Math.max(y, limit.origin.y + getAnchorY() * h));
		return super.wyTouchesMoved(e);
	}
}
