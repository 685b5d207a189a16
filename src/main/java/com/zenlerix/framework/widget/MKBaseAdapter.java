package com.zenlerix.framework.widget;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

/** Makes the item buttons of an MKScrollView. */
abstract class MKBaseAdapter {
	/** The view this adapter fills (set by its setAdapter). */
	protected MKScrollView mMKScrollView;

	/**
	 * The view asks for positions 0 to getCount() - 1.
	 */
	abstract int getCount();

	/** The button for a position; convertView is the one it had before, or null. */
	public abstract Button getView(int position, Button convertView, Node parent);

	/** A button that reports its position to the view's onItemClick(int). */
	Button makeButton(Texture2D tex, int position) {
		// mMKScrollView must already be set, which setAdapter does first. The position is fixed
		// into the selector when the button is made.
		return Button.make(Sprite.make(tex), null, null, null,
				new TargetSelector(mMKScrollView, "onItemClick(int)", new Object[] { position }));
	}
}
