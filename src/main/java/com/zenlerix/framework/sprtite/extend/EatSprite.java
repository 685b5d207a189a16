package com.zenlerix.framework.sprtite.extend;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;

/**
 * A picture being eaten: a touch on a part not yet eaten takes a bite of the eat shape's size
 * there. The parts are the picture's children (the toppings), or the picture itself if it has none.
 */
public class EatSprite extends Node {
	private final Node content;
	private final Texture2D shape;
	// The bites, in this node's space (nothing is drawn, so they are only kept).
	private final ArrayList<WYRect> bites = new ArrayList<WYRect>();

	EatSprite(Node content, Texture2D shape) {
		this.content = content;
		this.shape = shape;
		// With anchor and position at zero, node space and content space match.
		content.setAnchor(0, 0);
		content.setPosition(0, 0);
		setContentSize(content.getWidth(), content.getHeight());
		addChild(content);
		setTouchEnabled(true);
	}

	private boolean bite(MotionEvent e) {
		// Touch coordinates are top-down; GL space is bottom-up.
		WYPoint p = Director.getInstance().convertToGL(e.getX(), e.getY());
		WYPoint n = convertToNodeSpace(p.x, p.y);
		for (WYRect b : bites) {
			// A touch inside an earlier bite takes nothing.
			if (b.containsPoint(n))
				return false;
		}
		// Without children the picture itself counts; with children only visible ones do.
		boolean hit = content.getChildren().isEmpty() && content.hitTest(p.x, p.y);
		for (Node part : content.getChildren()) {
			hit |= part.isVisible() && part.hitTest(p.x, p.y);
		}
		if (hit)
			bites.add(WYRect.make(n.x - shape.getWidth() / 2, n.y - shape.getHeight() / 2, shape.getWidth(),
					shape.getHeight()));
		return hit;
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent e) {
		// A miss does not claim the touch, so nodes below can take it.
		return bite(e);
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent e) {
		// Claimed whether or not it bites, so a drag keeps biting.
		bite(e);
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent e) {
		return true;
	}
}
