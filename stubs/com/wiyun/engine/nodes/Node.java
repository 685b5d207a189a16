// Stand-in for the WiEngine engine: a node of the scene tree. Nothing is drawn; it keeps the tree,
// the geometry, the state and the touch hooks that the Director uses.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Node {
	private static final Map<Integer, WeakReference<Node>> pointers = new HashMap<Integer, WeakReference<Node>>();
	private static int nextPointer = 1;

	private final int pointer;
	private final CopyOnWriteArrayList<Node> children = new CopyOnWriteArrayList<Node>();
	private Node parent;
	private float x, y, anchorX = 0.5f, anchorY = 0.5f, width, height, scaleX = 1, scaleY = 1;
	private boolean visible = true, enabled = true, touchEnabled, running, relativeAnchorPoint = true;
	private int alpha = 255, tag = -1, zOrder, touchPriority;

	protected Node() {
		synchronized (pointers) {
			pointer = nextPointer++;
			pointers.put(pointer, new WeakReference<Node>(this));
		}
	}

	public static Node from(int pointer) {
		synchronized (pointers) {
			WeakReference<Node> ref = pointers.get(pointer);
			return ref == null ? null : ref.get();
		}
	}

	public int getPointer() {
		return pointer;
	}

	public Node autoRelease() {
		return this;
	}

	public void autoRelease(boolean release) {
	}

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		addChild(child, z, child.tag);
	}

	public void addChild(Node child, int z, int tag) {
		if (child.parent != null) {
			child.parent.removeChild(child, false);
		}
		child.parent = this;
		child.zOrder = z;
		child.tag = tag;
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z) {
			i++;
		}
		children.add(i, child);
		if (running) {
			child.enter();
		}
	}

	public void removeChild(Node child, boolean cleanup) {
		if (!children.remove(child)) {
			return;
		}
		child.parent = null;
		if (child.running) {
			child.exit();
		}
		if (cleanup) {
			child.cleanup();
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node child : children) {
			removeChild(child, cleanup);
		}
	}

	private void cleanup() {
		stopAllActions();
		for (Node child : children) {
			child.cleanup();
		}
	}

	void enter() {
		running = true;
		jOnEnter();
		for (Node child : children) {
			child.enter();
		}
	}

	void exit() {
		for (Node child : children) {
			child.exit();
		}
		running = false;
		jOnExit();
	}

	public void jOnEnter() {
	}

	public void jOnExit() {
	}

	public boolean isRunning() {
		return running;
	}

	public Node getChild(int tag) {
		for (Node child : children) {
			if (child.tag == tag) {
				return child;
			}
		}
		return null;
	}

	public List<Node> getChildren() {
		return new ArrayList<Node>(children);
	}

	public Node getParent() {
		return parent;
	}

	public void runAction(Action action) {
		Director.getInstance().addAction(action, this);
	}

	public void stopAction(Action action) {
		Director.getInstance().removeAction(action);
	}

	public void stopAllActions() {
		Director.getInstance().removeActionsOf(this);
	}

	public void scheduleOnce(TargetSelector selector) {
		Director.getInstance().scheduleOnce(selector);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setAnchorY(float y) {
		anchorY = y;
	}

	public float getAnchorX() {
		return anchorX;
	}

	public float getAnchorY() {
		return anchorY;
	}

	public void setContentSize(float w, float h) {
		width = w;
		height = h;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRelativeAnchorPoint(boolean relative) {
		relativeAnchorPoint = relative;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public int getZOrder() {
		return zOrder;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public void setTouchPriority(int priority) {
		touchPriority = priority;
	}

	public int getTouchPriority() {
		return touchPriority;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesCancelled(MotionEvent event) {
		return false;
	}

	/** A point of this node's own space, in its parent's space. */
	private float[] toParent(float lx, float ly) {
		float ax = anchorX * width, ay = anchorY * height;
		float px = x + (relativeAnchorPoint ? 0 : ax) + (lx - ax) * scaleX;
		float py = y + (relativeAnchorPoint ? 0 : ay) + (ly - ay) * scaleY;
		return new float[] { px, py };
	}

	public WYPoint convertToWorldSpace(float lx, float ly) {
		float[] p = { lx, ly };
		for (Node n = this; n != null; n = n.parent) {
			p = n.toParent(p[0], p[1]);
		}
		return new WYPoint(p[0], p[1]);
	}

	public WYPoint convertToNodeSpace(float wx, float wy) {
		float[] p = { wx, wy };
		if (parent != null) {
			WYPoint q = parent.convertToNodeSpace(wx, wy);
			p = new float[] { q.x, q.y };
		}
		float ax = anchorX * width, ay = anchorY * height;
		float lx = ax + (p[0] - x - (relativeAnchorPoint ? 0 : ax)) / scaleX;
		float ly = ay + (p[1] - y - (relativeAnchorPoint ? 0 : ay)) / scaleY;
		return new WYPoint(lx, ly);
	}

	/** Whether a point in base coordinates falls inside this node's box. */
	public boolean hitTest(float wx, float wy) {
		WYPoint p = convertToNodeSpace(wx, wy);
		return p.x >= 0 && p.y >= 0 && p.x <= width && p.y <= height;
	}

	/** Visible and enabled, together with all of its parents. */
	boolean isReachable() {
		for (Node n = this; n != null; n = n.parent) {
			if (!n.visible || !n.enabled) {
				return false;
			}
		}
		return true;
	}

	/** This subtree in drawing order: children below zero, the node, then the others. */
	void collect(List<Node> out) {
		for (Node child : children) {
			if (child.zOrder < 0) {
				child.collect(out);
			}
		}
		out.add(this);
		for (Node child : children) {
			if (child.zOrder >= 0) {
				child.collect(out);
			}
		}
	}
}
