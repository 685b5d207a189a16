/*
 * Scene holding one layer, which takes its pause, resume and back.
 */
package com.zenlerix.framework.scene;

import com.zenlerix.framework.layers.BaseLayer;

public class ShopScene extends BaseScene {

	public ShopScene(BaseLayer layer) {
		currentLayer = layer;
		addChild(layer);
	}

}
