package com.zenlerix.framework.Ad;

import com.zenlerix.framework.app.base.BaseApplication;
import com.wiyun.engine.nodes.Node;

import java.util.HashMap;
import java.util.Map;

// Keeps the sprites that must stay clear of the banner at the bottom of the screen.
public class AdSpritePositionManager {
	/**
	 * Made eagerly, so getInstance never returns null.
	 */
	private static AdSpritePositionManager instance = new AdSpritePositionManager();
	// each sprite with the position it had when it was added
	private HashMap<Node, float[]> sprites = new HashMap<Node, float[]>();

	private AdSpritePositionManager() {
	}

	public static AdSpritePositionManager getInstance() {
		return instance;
	}

	public void addAdSprite(Node node) {
		// Adding the same node again replaces its kept position with the node's current one.
		sprites.put(node, new float[] { node.getPositionX(), node.getPositionY() });
	}

	public void removAdSprite(Node node) {
		sprites.remove(node);
	}

	// Lifts each sprite by BaseApplication.AD_HEIGHT above its original position.
	public void updateAdSpritePosition() {
		// Positions come from the kept originals, so repeated calls lift a sprite by AD_HEIGHT
		// only once.
		for (Map.Entry<Node, float[]> e : sprites.entrySet())
			e.getKey().setPosition(e.getValue()[0], e.getValue()[1] + BaseApplication.AD_HEIGHT);
	}

}
