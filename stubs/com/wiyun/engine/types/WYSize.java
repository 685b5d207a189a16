// Stand-in for the WiEngine engine: a size.
package com.wiyun.engine.types;

public class WYSize {
	public float width, height;

	public WYSize(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
