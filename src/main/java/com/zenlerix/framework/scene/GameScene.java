package com.zenlerix.framework.scene;

import com.zenlerix.framework.layers.BaseDecorationLayer;
import com.zenlerix.framework.layers.BaseEatLayer;
import com.zenlerix.framework.layers.BaseLayer;
import com.zenlerix.framework.layers.BaseOperateLayer;

import java.util.ArrayList;

// The making flow's scene: a stack of layers, the top one showing.
public class GameScene extends BaseScene {
	private ArrayList<BaseLayer> layers = new ArrayList<BaseLayer>();

	public GameScene(BaseLayer layer) {
		push(layer);
	}

	// Puts layer on top. removePre drops the layer below for good; otherwise it is hidden until
	// preLayer() comes back to it.
	public void addLayer(BaseLayer layer, boolean removePre) {
		if (removePre) {
			// The dropped layer is taken out of the stack, the scene and its own children.
			layers.remove(currentLayer);
			removeChild(currentLayer, true);
			currentLayer.onRemoved();
		} else
			currentLayer.setVisible(false);
		push(layer);
		// The new layer gets resume(false) once it is on the scene.
		layer.resume(false);
	}

	// Drops the top layer and shows the one below again.
	public void preLayer() {
		// Needs at least two layers; with one, getting the new top throws.
		BaseLayer top = layers.remove(layers.size() - 1);
		removeChild(top, true);
		top.onRemoved();
		currentLayer = layers.get(layers.size() - 1);
		currentLayer.setVisible(true);
		currentLayer.onReAdd();
	}

	private void push(BaseLayer layer) {
		currentLayer = layer;
		layers.add(layer);
		// Only these three types learn their scene; other layers get no GameScene.
		if (layer instanceof BaseOperateLayer)
			((BaseOperateLayer) layer).setGameScene(this);
		else if (layer instanceof BaseDecorationLayer)
			((BaseDecorationLayer) layer).setGameScene(this);
		else if (layer instanceof BaseEatLayer)
			((BaseEatLayer) layer).setGameScene(this);
		addChild(layer);
	}

}
