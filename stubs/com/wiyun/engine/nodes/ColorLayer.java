// Stand-in for the WiEngine engine: a layer filled with one colour (transparent by default).
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Layer {
	private final WYColor4B color;

	protected ColorLayer() {
		this(new WYColor4B(0, 0, 0, 0));
	}

	protected ColorLayer(WYColor4B color) {
		this.color = color;
	}

	public WYColor4B getColor() {
		return color;
	}
}
