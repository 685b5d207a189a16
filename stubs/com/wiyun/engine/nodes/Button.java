// Stand-in for the WiEngine engine: a button that calls its selector when a touch goes down and up
// inside it while it is enabled.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

public class Button extends Node {
	private final Node normal;
	private TargetSelector selector;
	private boolean pressed;

	public static Button make(Node normal, Node selected, Node disabled, Node focused, Object target, String selector) {
		return make(normal, selected, disabled, focused, new TargetSelector(target, selector, null));
	}

	/**
	 * Only the normal node is kept: unlike WiEngine, which shows the selected, disabled and
	 * focused nodes in those states, this stub ignores them.
	 */
	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		Button b = new Button(normal);
		b.selector = selector;
		return b;
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused) {
		return make(normal, selected, disabled, focused, null);
	}

	protected Button(Node normal) {
		this.normal = normal;
		setContentSize(normal.getWidth(), normal.getHeight());
		setTouchEnabled(true);
	}

	public Node getNormalNode() {
		return normal;
	}

	public void setSelector(TargetSelector selector) {
		this.selector = selector;
	}

	/**
	 * The other three textures are ignored too.
	 */
	public void setTexture(Texture2D normalTex, Texture2D selected, Texture2D disabled, Texture2D focused) {
		((Sprite) normal).setTexture(normalTex);
		setContentSize(normal.getWidth(), normal.getHeight());
	}

	/** Fires the selector, as a tap on the button does. */
	public void performClick() {
		if (selector != null) {
			selector.invoke();
		}
	}

	private boolean inside(MotionEvent e) {
		WYPoint p = Director.getInstance().convertToGL(e.getX(), e.getY());
		return hitTest(p.x, p.y);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent e) {
		pressed = inside(e);
		return pressed;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent e) {
		if (pressed && inside(e) && isReachable()) {
			pressed = false;
			performClick();
			return true;
		}
		pressed = false;
		return false;
	}

	@Override
	public boolean wyTouchesCancelled(MotionEvent e) {
		pressed = false;
		return true;
	}
}
