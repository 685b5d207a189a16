// Stand-in for the WiEngine engine: the root of a screen, run by the Director.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Scene extends Node {
	protected Scene() {
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
		setRelativeAnchorPoint(false);
	}

	/** Called by the Director when Back is pressed while this scene runs. */
	protected boolean onBackButton() {
		return false;
	}
}
