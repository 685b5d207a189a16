// Stand-in for the WiEngine engine: a point in base coordinates (y up).
package com.wiyun.engine.types;

public class WYPoint {
	public float x, y;

	public WYPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
