// Stand-in for the WiEngine engine: a rectangle given by its bottom-left origin and size.
package com.wiyun.engine.types;

public class WYRect {
	public WYPoint origin;
	public WYSize size;

	public static WYRect make(float x, float y, float w, float h) {
		WYRect r = new WYRect();
		r.origin = new WYPoint(x, y);
		r.size = new WYSize(w, h);
		return r;
	}

	public boolean containsPoint(WYPoint p) {
		return p.x >= origin.x && p.x <= origin.x + size.width && p.y >= origin.y && p.y <= origin.y + size.height;
	}
}
