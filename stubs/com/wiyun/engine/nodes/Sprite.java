// Stand-in for the WiEngine engine: a node showing a texture, sized by it.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
	private Texture2D texture;

	public static Sprite make(Texture2D texture) {
		return new Sprite(texture);
	}

	public Sprite(Texture2D texture) {
		setTexture(texture);
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
		if (texture != null) {
			setContentSize(texture.getWidth(), texture.getHeight());
		}
	}

	public Texture2D getTexture() {
		return texture;
	}
}
