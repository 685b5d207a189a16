package com.zenlerix.framework.sprtite.extend;

import android.view.MotionEvent;

/** Hears the touches that an MKSprite takes on itself, with the sprite's tag. */
public interface OnMKSpriteTouchListener {
	/**
	 * Down comes only for a touch that starts on the sprite while a listener is set. The tag is
	 * the sprite's getTag().
	 */
	void onClickDownSprite(MKSprite sprite, int tag, MotionEvent event);

	/** count: the moves so far in this touch. */
	void onMoveSprite(MKSprite sprite, int tag, int count, MotionEvent event);

	void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event);
}
