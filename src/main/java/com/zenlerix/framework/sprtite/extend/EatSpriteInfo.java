/*
 * Holds what is needed to place one picture to be eaten; only the z order can change after
 * construction.
 */
package com.zenlerix.framework.sprtite.extend;

import com.wiyun.engine.opengl.Texture2D;

/** A picture to be eaten: its texture, position, flip and z order. */
public class EatSpriteInfo {
	private Texture2D tex_eat;
	private float x, y;
	private boolean needFlipY;
	/**
	 * Stays 0 unless setzOrder is called, since the constructor does not set it.
	 */
	private int zOrder;

	public EatSpriteInfo(Texture2D tex_eat, float x, float y, boolean needFlipY) {
		this.tex_eat = tex_eat;
		this.x = x;
		this.y = y;
		this.needFlipY = needFlipY;
	}

	public Texture2D getTex_eat() {
		return tex_eat;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public boolean isNeedFlipY() {
		return needFlipY;
	}

	public int getzOrder() {
		return zOrder;
	}

	public void setzOrder(int zOrder) {
		this.zOrder = zOrder;
	}
}
