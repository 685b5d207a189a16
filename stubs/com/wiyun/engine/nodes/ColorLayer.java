// Stand-in for the WiEngine engine: a layer filled with one colour (transparent by default).
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Layer {
	protected ColorLayer() {
	}

	// Nothing is drawn, so the colour is not kept.
	protected ColorLayer(WYColor4B color) {
	}
}
