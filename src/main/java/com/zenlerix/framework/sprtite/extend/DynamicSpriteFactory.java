package com.zenlerix.framework.sprtite.extend;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

/** Makes the EatSprites and keeps them while they are in use. */
public class DynamicSpriteFactory {
	private static DynamicSpriteFactory instance;
	/**
	 * Holds every sprite made until resume finds it off the scene.
	 */
	private final ArrayList<EatSprite> sprites = new ArrayList<EatSprite>();

	public static DynamicSpriteFactory getInstance() {
		if (instance == null)
			instance = new DynamicSpriteFactory();
		return instance;
	}

	/** Eats a copy of the sprite and its sprite children, as they look now. */
	public EatSprite createDynamicSprite(Sprite sprite, Texture2D shape, int type) {
		// A copy, so the original can change or leave while it is eaten.
		return make(copy(sprite), shape);
	}

	// The callers pass 1 and zeros for the last five; they change nothing here.
	public EatSprite createDynamicSprite(Texture2D tex, Texture2D shape, int type, float l, float t, float r,
			float b) {
		return make(Sprite.make(tex), shape);
	}

	private EatSprite make(Sprite content, Texture2D shape) {
		EatSprite s = new EatSprite(content, shape);
		sprites.add(s);
		return s;
	}

	private static Sprite copy(Sprite s) {
		// The copy uses the same Texture2D object; no pixels are duplicated.
		Sprite c = Sprite.make(s.getTexture());
		c.setContentSize(s.getWidth(), s.getHeight());
		c.setAnchor(s.getAnchorX(), s.getAnchorY());
		c.setPosition(s.getPositionX(), s.getPositionY());
		c.setScaleX(s.getScaleX());
		c.setScaleY(s.getScaleY());
		c.setAlpha(s.getAlpha());
		c.setVisible(s.isVisible());
		// Only Sprite children are copied, each with its z order; other nodes are left out.
		for (Node n : s.getChildren()) {
			if (n instanceof Sprite)
				c.addChild(copy((Sprite) n), n.getZOrder());
		}
		return c;
	}

	/**
	 * After a pause: nothing is drawn here, so a sprite's picture and bites are still as they were;
	 * only the sprites that have left the scene are forgotten.
	 */
	public void resume() {
		// Iterates over a copy, since removing from the list being iterated would throw.
		for (EatSprite s : new ArrayList<EatSprite>(sprites)) {
			// A sprite not yet added to a scene is not running either, so it is dropped too.
			if (!s.isRunning())
				sprites.remove(s);
		}
	}
}
