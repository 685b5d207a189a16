// Stand-in for the WiEngine engine: the view that shows the engine. A plain View: it gives the
// Director the Activity, reports its size as the surface, and hands touches and Back on.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {
	private boolean created;

	public WYGLSurfaceView(Context context, boolean translucent) {
		super(context);
		setFocusable(true);
		Director.getInstance().attachView(this);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Director.getInstance().surfaceChanged(!created, w, h);
		created = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director.getInstance().dispatchTouch(event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Director.getInstance().onBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
