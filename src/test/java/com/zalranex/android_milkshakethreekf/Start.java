package com.zalranex.android_milkshakethreekf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.sprtite.extend.MKSprite;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's part: starts the Application and HomeActivity under Robolectric, lets the program's
 * clock run and takes commands from standard input, one a line: tap X Y (base coordinates, y up),
 * drag X Y TOX TOY, back, tilt X Y Z (an accelerometer reading in m/s²), menu (the sound item),
 * wait S, show. An activity of the app's that the game starts is opened over it until back; another
 * app's intent is printed; when the program ends its process, the start says so and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private static ActivityController<HomeActivity> controller;
	// the app's own activity that the game started and that is in front of it, or null
	private static ActivityController<? extends Activity> opened;

	/**
	 * The game runs as a JUnit test so that Robolectric sets up Android. The exit code is 0 only
	 * when run() ended without failure.
	 */
	public static void main(String[] args) {
		Result r = new JUnitCore().run(Start.class);
		// the reason the game stopped, for the player of the start
		for (Failure f : r.getFailures()) {
			f.getException().printStackTrace();
		}
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		launch();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Input ends the loop at its end. A blank line gives an empty first word and is reported
		// as unknown. Missing or non-numeric arguments throw, which ends the run as a failure.
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				press(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				break;
			case "back":
				// While another activity is in front, back goes to it and not to the game.
				if (opened != null) {
					close();
				} else {
					back();
				}
				break;
			case "tilt":
				tilt(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]));
				break;
			case "menu":
				System.out.println("menu \"" + menu() + "\"");
				break;
			case "wait":
				waitSeconds(Float.parseFloat(w[1]));
				break;
			case "show":
				// the activity in front: the game's nodes and the views beside its engine view, or the opened one's views
				List<String> out = opened != null ? new ArrayList<String>() : show();
				ViewGroup content = (opened != null ? opened.get() : controller.get()).findViewById(android.R.id.content);
				for (int i = 0; i < content.getChildCount(); i++) {
					// The engine's surface view is skipped because show() already lists its nodes.
					if (!(content.getChildAt(i) instanceof WYGLSurfaceView)) {
						views(content.getChildAt(i), out);
					}
				}
				out.add("music " + (BaseActivity.bgMusic.isPlaying() ? "playing" : "not playing"));
				for (String s : out) {
					System.out.println(s);
				}
				break;
			default:
				System.out.println("unknown command: " + line);
			}
			// This is checked after every command, so nothing more is read once the process is
			// gone.
			if (ShadowProcess.wasKilled(Process.myPid())) {
				System.out.println("the program ended");
				return;
			}
			// Every intent started since the last command is handled, in the order started.
			for (Intent i = shadowOf(controller.get()).getNextStartedActivity(); i != null; i = shadowOf(controller.get()).getNextStartedActivity()) {
				started(i);
			}
		}
	}

	/** Opens an activity of the app's over the game, which pauses; prints another app's intent. */
	private static void started(Intent intent) throws ClassNotFoundException {
		ComponentName c = intent.getComponent();
		// Only activities of this package are opened. The order pause, setup of the new one, then
		// stop follows Android's order when an activity covers another.
		if (c != null && c.getPackageName().equals(controller.get().getPackageName())) {
			controller.pause();
			// The class named in the intent must be an Activity, or asSubclass throws
			// ClassCastException.
			opened = Robolectric.buildActivity(Class.forName(c.getClassName()).asSubclass(Activity.class), intent).setup();
			controller.stop();
			return;
		}
		System.out.println("started " + intent.getAction());
		// A chooser intent carries the real one in EXTRA_INTENT, and that one is printed.
		Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		Intent sent = inner != null ? inner : intent;
		Uri file = sent.getParcelableExtra(Intent.EXTRA_STREAM);
		System.out.println("  action " + sent.getAction() + " type " + sent.getType());
		System.out.println("  subject \"" + sent.getStringExtra(Intent.EXTRA_SUBJECT) + "\"");
		System.out.println("  text \"" + sent.getStringExtra(Intent.EXTRA_TEXT) + "\"");
		System.out.println("  file " + (file == null ? null : file.getPath()));
	}

	/** Back on the opened activity: it finishes, and the game comes back to the front. */
	private static void close() {
		// If the activity does not finish on back, it stays in front and nothing else changes.
		opened.get().onBackPressed();
		if (opened.get().isFinishing()) {
			// The game resumes before the opened activity is stopped and destroyed, as when
			// Android returns to it.
			opened.pause();
			controller.restart().resume();
			opened.stop().destroy();
			opened = null;
		}
		waitSeconds(0.05f);
	}

	/** A view and those in it: class, id, what it draws, size in pixels, and whether it is gone. */
	private static void views(View v, List<String> out) {
		// A view without an id prints no id.
		String id = v.getId() == View.NO_ID ? "" : " " + v.getResources().getResourceEntryName(v.getId());
		String draws = v instanceof ImageView && ((ImageView) v).getDrawable() != null
				? " draws " + v.getResources().getResourceEntryName(shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId())
				: v instanceof TextView ? " text \"" + ((TextView) v).getText() + "\"" : "";
		out.add(String.format("view %s%s%s size %dx%d%s", v.getClass().getSimpleName(), id, draws, v.getWidth(), v.getHeight(),
				v.getVisibility() == View.VISIBLE ? "" : " gone"));
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				views(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Starts HomeActivity as the launcher does, on a phone with an accelerometer. */
	public static HomeActivity launch() {
		// The activity from an earlier launch is taken down first.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		// The scene list is static in BaseActivity and would otherwise carry scenes from the last
		// launch.
		BaseActivity.scenes.clear();
		BaseActivity.currentScene = null;
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// tilt asks for the default accelerometer, which exists only because it is added here.
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Every sound reports 60000 ms long and ready with no delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		waitSeconds(0.1f);
		return controller.get();
	}

	public static ActivityController<HomeActivity> controller() {
		return controller;
	}

	private static View view() {
		// The engine's view is the first child of the content view, and touches go to it.
		return ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Lets s seconds pass on the program's clock, and as much real time for its background work. */
	public static void waitSeconds(float s) {
		// Time passes in whole 50 ms steps, rounded up: 0.12 gives 3 steps, 150 ms, and 0 gives
		// none.
		for (long ms = 0; ms < s * 1000; ms += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				// Real sleep lets threads other than the main looper make progress.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// This runs the tasks due now, even when no step ran.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets time pass until a node showing name is shown, for up to the given seconds. */
	public static void waitFor(String name, float seconds) {
		// This checks before each half-second wait and returns without error when time runs out.
		for (float s = 0; s < seconds && where(name) == null; s += 0.5f) {
			waitSeconds(0.5f);
		}
	}

	public static void tap(float x, float y) {
		press(x, y, x, y);
	}

	/** A touch that goes down at one point and up at another, with a move between. */
	public static void press(float x, float y, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
		waitSeconds(0.05f);
	}

	/** One touch event at x, y in base coordinates, sent to the engine's view. */
	public static void touch(int action, float x, float y) {
		View v = view();
		WYSize s = Director.getInstance().getWindowSize();
		long t = SystemClock.uptimeMillis();
		// Base y points up and the view's y points down. With a window 800 high on a view 1600
		// high, base y 600 becomes 1600 - 1200 = 400.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x * v.getWidth() / s.width, v.getHeight() - y * v.getHeight() / s.height, 0));
	}

	public static void back() {
		// Only the key-down is sent.
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitSeconds(0.05f);
	}

	public static void tilt(float x, float y, float z) {
		SensorManager sm = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { x, y, z }).build());
		waitSeconds(0.05f);
	}

	/** Opens the options menu as the phone does and picks its sound item; returns the item's title. */
	public static String menu() {
		HomeActivity a = controller.get();
		Menu menu = new RoboMenu(a);
		a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		a.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		// Item id 1 is taken as the sound item. A menu without it makes this method throw.
		MenuItem item = menu.findItem(1);
		a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
		waitSeconds(0.05f);
		return item.getTitle().toString();
	}

	/** Taps the centre of the first shown node whose picture path ends with name. */
	public static void tapOn(String name) {
		float[] p = where(name);
		if (p == null) {
			// The message holds the whole listing, to show what was on screen.
			throw new AssertionError(name + " is not shown: " + show());
		}
		tap(p[0], p[1]);
	}

	/** The centre of the first shown node whose picture path ends with name, or null. */
	public static float[] where(String name) {
		for (String line : show()) {
			// The last " at " is used because a label's text may contain one. The two numbers
			// after it are the centre, rounded to whole units.
			int at = line.lastIndexOf(" at ");
			if (at > 0 && line.substring(0, at).endsWith(name)) {
				String[] xy = line.substring(at + 4).split(" ");
				return new float[] { Float.parseFloat(xy[0]), Float.parseFloat(xy[1]) };
			}
		}
		return null;
	}

	/** The part of its picture that a sprite shows (MKSprite.setClipRect), or null for all of it. */
	public static WYRect clip(Node node) {
		if (!(node instanceof MKSprite)) {
			return null;
		}
		try {
			// The field is read by name, so renaming it in MKSprite makes this throw
			// IllegalStateException.
			Field f = MKSprite.class.getDeclaredField("clipRect");
			f.setAccessible(true);
			return (WYRect) f.get(node);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The running scene's visible nodes, then the shown dialog's text and buttons. */
	public static List<String> show() {
		List<String> out = new ArrayList<String>();
		list(Director.getInstance().getRunningScene(), true, out);
		Dialog d = Director.getInstance().getShownDialog();
		if (d != null) {
			out.add("dialog \"" + d.getTitle() + "\" \"" + d.getContent() + "\"");
			list(d, true, out);
		}
		return out;
	}

	private static void list(Node node, boolean enabled, List<String> out) {
		// An invisible node hides its whole subtree.
		if (node == null || !node.isVisible()) {
			return;
		}
		// A disabled node marks everything under it disabled.
		enabled &= node.isEnabled();
		// A Button is listed by the picture of its normal node when that node is a Sprite.
		Texture2D tex = node instanceof Sprite ? ((Sprite) node).getTexture()
				: node instanceof Button && ((Button) node).getNormalNode() instanceof Sprite
						? ((Sprite) ((Button) node).getNormalNode()).getTexture() : null;
		String what = node instanceof Label ? "label \"" + ((Label) node).getText() + "\""
				: tex != null ? (node instanceof Button ? "button " : "sprite ") + tex.getPath() : null;
		if (what != null) {
			// The node's centre, converted from its own space to world space.
			WYPoint p = node.convertToWorldSpace(node.getWidth() / 2, node.getHeight() / 2);
			WYRect part = clip(node);
			out.add(String.format("%s at %.0f %.0f size %.0fx%.0f%s%s", what, p.x, p.y, node.getWidth(), node.getHeight(),
					part == null ? "" : String.format(" showing %.0fx%.0f", part.size.width, part.size.height),
					enabled ? "" : " disabled"));
		}
		for (Node child : node.getChildren()) {
			list(child, enabled, out);
		}
	}
}
