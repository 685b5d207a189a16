// Stand-in for the WiEngine engine: the Director. It holds the Activity, the base size and the
// scene stack, runs a frame clock on the main looper that steps actions and scheduled selectors,
// hands touches, Back and accelerometer readings to the running scene, and tells its lifecycle
// listeners. There is no GL and nothing is drawn.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Director {
	public interface IDirectorLifecycleListener {
		void onDirectorEnded();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorScreenCaptured(String outputFile);

		void onSurfaceChanged(int w, int h);

		void onSurfaceCreated();

		void onSurfaceDestroyed();
	}

	private static final Director instance = new Director();

	private Context context;
	private View view;
	private WYSize baseSize;
	private int maxFrameRate = 60;
	private boolean paused, ticking;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	private final List<Scene> scenes = new ArrayList<Scene>();
	private final List<Dialog> dialogs = new ArrayList<Dialog>();
	private final List<Action> actions = Collections.synchronizedList(new ArrayList<Action>());
	private final List<TargetSelector> once = Collections.synchronizedList(new ArrayList<TargetSelector>());
	private final List<Layer> accelerometerLayers = new ArrayList<Layer>();
	private Node touched;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!ticking) {
				return;
			}
			step(1f / maxFrameRate);
			handler.postDelayed(this, 1000 / maxFrameRate);
		}
	};

	private final SensorEventListener sensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			float g = SensorManager.GRAVITY_EARTH;
			for (Layer layer : new ArrayList<Layer>(accelerometerLayers)) {
				layer.wyAccelerometerChanged(event.values[0] / g, event.values[1] / g, event.values[2] / g);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public static Director getInstance() {
		return instance;
	}

	/** Called by the WYGLSurfaceView that shows the engine. */
	public void attachView(View view) {
		this.view = view;
		context = view.getContext();
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Does nothing in this stub; WiEngine shows a frame-rate counter when this is true.
	 */
	public void setDisplayFPS(boolean display) {
	}

	public void setMaxFrameRate(int rate) {
		maxFrameRate = rate;
	}

	public void setScaleMode(int mode) {
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	public void setBaseSize(int w, int h) {
		baseSize = new WYSize(w, h);
	}

	public WYSize getWindowSize() {
		if (baseSize != null) {
			return new WYSize(baseSize.width, baseSize.height);
		}
		return view == null ? new WYSize(0, 0) : new WYSize(view.getWidth(), view.getHeight());
	}

	/** View pixels (y down) to base coordinates (y up). */
	public WYPoint convertToGL(float x, float y) {
		if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
			return new WYPoint(x, y);
		}
		WYSize s = getWindowSize();
		return new WYPoint(x * s.width / view.getWidth(), (view.getHeight() - y) * s.height / view.getHeight());
	}

	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public void runWithScene(Scene scene) {
		scenes.clear();
		scenes.add(scene);
		scene.enter();
		startClock();
	}

	public void pushScene(Scene scene) {
		Scene old = getRunningScene();
		if (old != null) {
			old.exit();
		}
		scenes.add(scene);
		scene.enter();
	}

	public void replaceScene(Scene scene) {
		Scene old = getRunningScene();
		if (old != null) {
			scenes.remove(old);
			old.exit();
			removeActionsOf(old);
		}
		scenes.add(scene);
		scene.enter();
	}

	public void popScene() {
		Scene old = getRunningScene();
		if (old == null) {
			return;
		}
		scenes.remove(old);
		old.exit();
		removeActionsOf(old);
		Scene top = getRunningScene();
		if (top != null) {
			top.enter();
		}
	}

	public void pauseUI() {
	}

	public void resumeUI() {
	}

	public void pause() {
		paused = true;
		ticking = false;
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			l.onDirectorPaused();
		}
	}

	public void resume() {
		paused = false;
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			l.onDirectorResumed();
		}
		startClock();
	}

	/** Ends the engine: stops the clock, tells the listeners, and clears every scene. */
	public void end() {
		ticking = false;
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			l.onDirectorEnded();
		}
		for (Layer layer : new ArrayList<Layer>(accelerometerLayers)) {
			setAccelerometerLayer(layer, false);
		}
		scenes.clear();
		dialogs.clear();
		actions.clear();
		once.clear();
		listeners.clear();
		touched = null;
		paused = false;
	}

	private void startClock() {
		if (!ticking && !paused && !scenes.isEmpty()) {
			ticking = true;
			handler.postDelayed(tick, 1000 / maxFrameRate);
		}
	}

	private void step(float dt) {
		List<TargetSelector> due;
		synchronized (once) {
			due = new ArrayList<TargetSelector>(once);
			once.clear();
		}
		for (TargetSelector s : due) {
			s.invoke();
		}
		List<Action> running;
		synchronized (actions) {
			running = new ArrayList<Action>(actions);
		}
		for (Action a : running) {
			if (!actions.contains(a) || !a.getTarget().isRunning()) {
				continue;
			}
			a.step(dt);
			if (a.isDone() && actions.remove(a)) {
				a.stop();
			}
		}
	}

	void addAction(Action action, Node target) {
		actions.remove(action);
		action.start(target);
		actions.add(action);
	}

	void removeAction(Action action) {
		actions.remove(action);
	}

	void removeActionsOf(Node node) {
		synchronized (actions) {
			for (Action a : new ArrayList<Action>(actions)) {
				for (Node n = a.getTarget(); n != null; n = n.getParent()) {
					if (n == node) {
						actions.remove(a);
						break;
					}
				}
			}
		}
	}

	void scheduleOnce(TargetSelector selector) {
		once.add(selector);
	}

	void setAccelerometerLayer(Layer layer, boolean enabled) {
		SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (enabled && !accelerometerLayers.contains(layer)) {
			accelerometerLayers.add(layer);
			if (accelerometerLayers.size() == 1) {
				Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
				if (sensor != null) {
					sm.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
				}
			}
		} else if (!enabled && accelerometerLayers.remove(layer) && accelerometerLayers.isEmpty()) {
			sm.unregisterListener(sensorListener);
		}
	}

	/** Writes a plain picture of the window size to path, then tells the listeners. */
	public void makeScreenshot(final String path) {
		WYSize s = getWindowSize();
		// Unlike WiEngine, which captures the drawn frame, this stub saves a blank white picture,
		// as nothing is rendered here.
		Bitmap bmp = Bitmap.createBitmap((int) s.width, (int) s.height, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.WHITE);
		File file = new File(path);
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bmp.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners)) {
					l.onDirectorScreenCaptured(path);
				}
			}
		});
	}

	/** Called by the view once it has its size. */
	public void surfaceChanged(boolean created, int w, int h) {
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			if (created) {
				l.onSurfaceCreated();
			}
			l.onSurfaceChanged(w, h);
		}
	}

	public void showDialog(Dialog dialog) {
		if (!dialogs.contains(dialog)) {
			dialogs.add(dialog);
			((Node) dialog).enter();
		}
	}

	public void dismissDialog(Dialog dialog) {
		if (dialogs.remove(dialog)) {
			((Node) dialog).exit();
		}
	}

	public Dialog getShownDialog() {
		return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
	}

	/** Back: closes the shown dialog, else goes to the running scene. */
	public void onBack() {
		Dialog d = getShownDialog();
		if (d != null) {
			d.dismiss(true);
		} else if (getRunningScene() != null) {
			getRunningScene().onBackButton();
		}
	}

	/** Hands a touch (view pixels) to the shown dialog, else to the running scene's nodes. */
	public void dispatchTouch(MotionEvent e) {
		int action = e.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			touched = null;
			Node root = getShownDialog() != null ? getShownDialog() : getRunningScene();
			if (root == null) {
				return;
			}
			List<Node> order = new ArrayList<Node>();
			root.collect(order);
			Collections.reverse(order);
			List<Node> candidates = new ArrayList<Node>();
			for (Node n : order) {
				if (n.isTouchEnabled() && n.isReachable()) {
					candidates.add(n);
				}
			}
			Collections.sort(candidates, (a, b) -> Integer.compare(b.getTouchPriority(), a.getTouchPriority()));
			for (Node n : candidates) {
				if (n.wyTouchesBegan(e)) {
					touched = n;
					return;
				}
			}
		} else if (touched != null) {
			Node n = touched;
			if (action == MotionEvent.ACTION_MOVE) {
				n.wyTouchesMoved(e);
			} else if (action == MotionEvent.ACTION_UP) {
				touched = null;
				n.wyTouchesEnded(e);
			} else if (action == MotionEvent.ACTION_CANCEL) {
				touched = null;
				n.wyTouchesCancelled(e);
			}
		}
	}
}
