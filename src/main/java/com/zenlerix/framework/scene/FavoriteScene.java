/*
 * Scene holding a single layer as its current layer.
 */
package com.zenlerix.framework.scene;

import com.zenlerix.framework.layers.BaseLayer;

public class FavoriteScene extends BaseScene {

	public FavoriteScene(BaseLayer layer) {
		currentLayer = layer;
		addChild(layer);
	}

}
