// Stand-in for the WiEngine engine: a layer, the size of the window, that can take accelerometer
// readings.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Layer extends Node {
	public static Layer make() {
		return new Layer();
	}

	protected Layer() {
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
		setRelativeAnchorPoint(false);
	}

	public void setAccelerometerEnabled(boolean enabled) {
		Director.getInstance().setAccelerometerLayer(this, enabled);
	}

	public void wyAccelerometerChanged(float x, float y, float z) {
	}
}
