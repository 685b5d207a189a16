/*
 * Robolectric tests that drive the app through the Start helpers, tapping images by name and
 * reading what is shown, to check the eat screen. They cover drinking through the straw, saving a
 * favourite, sharing, deleting saved favourites, and the rules for save failure, platform links
 * and restart. State is shared through static fields and external folders; the one test that
 * changes PLATFORM puts it back in a finally block.
 */
package com.zalranex.android_milkshakethreekf;

import static com.zalranex.android_milkshakethreekf.Start.*;
import static com.zenlerix.framework.app.base.BaseApplication.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.MotionEvent;

import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.zalranex.android_milkshakethreekf.Layer.EatLayer;
import com.zalranex.android_milkshakethreekf.Layer.FavoriteLayer;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.scene.GameScene;
import com.zenlerix.framework.sprtite.extend.MKSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DrinkTest {
	private static void home() {
		launch();
		waitFor("ui02_btn_play.png", 20);
	}

	// home → play → milk, cream, a fruit, on → shake → decoration → next
	private static EatLayer toEat() {
		home();
		for (String s : new String[] { "ui02_btn_play.png", "icon_milk.png", "icon_cream.png", "icon_fruit.png",
				"icon_fruit0.png", "on.png" })
			tapOn(s);
		waitFor("shaker.png", 20);
		tapOn("shaker.png");
		waitFor("ui02_banner.png", 20);
		tapOn("ui02_btn_next.png");
		// The layer current after next must be the eat layer, or the cast fails the test.
		return (EatLayer) BaseActivity.getCurrentScene().getCurrentLayer();
	}

	/**
	 * Holds a touch at one point for s seconds, then waits 0.7 s more so that what follows the
	 * release has happened before any check.
	 */
	private static void hold(float x, float y, float s) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitSeconds(s);
		touch(MotionEvent.ACTION_UP, x, y);
		waitSeconds(0.7f);
	}

	// height of the drink left in the cup (its clip rect)
	private static float left(EatLayer l) throws Exception {
		// in_cup is private in EatLayer, so it is read by reflection.
		Field f = EatLayer.class.getDeclaredField("in_cup");
		f.setAccessible(true);
		WYRect r = clip((MKSprite) f.get(l));
		// A cup with no clip rect yet counts as full, 320 high.
		return r == null ? 320 : r.size.height;
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static String dialog() {
		Dialog d = Director.getInstance().getShownDialog();
		// A dialog with no title gives "null|content", which the tests expect.
		return d == null ? null : d.getTitle() + "|" + d.getContent();
	}

	private static Intent shared() {
		// Sharing starts a chooser; the send intent it wraps is returned.
		Intent c = shadowOf(controller().get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, c.getAction());
		return c.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void holdingTheStrawTopDrinksTheCupEmpty() throws Exception {
		EatLayer l = toEat();
		hold(160, 650, 0.6f);
		// The short press at (160, 650) must not drink anything.
		assertEquals(320, left(l), 0);
		hold(260, 640, 1.6f);
		float h = left(l);
		// Holding the straw for 1.6 s must take at least two steps of 14.5 off the 320, yet leave
		// more than 200.
		assertTrue(h + " left", h <= 320 - 2 * 14.5f && h > 200);
		waitSeconds(0.6f);
		// Once the touch is released the level no longer falls.
		assertEquals(h, left(l), 0);
		hold(260, 640, 9.5f);
		// A long hold empties the cup: its drink image is gone and the straws button shows as
		// disabled.
		assertNull(where("incup_2_0.png"));
		assertTrue(show().toString(), show().stream().anyMatch(s -> s.contains("straws.png") && s.endsWith("disabled")));
	}

	// going back to decorating ends the drinking: the drink left stays as it was
	@Test
	public void leavingTheDrinkEndsTheDrinking() throws Exception {
		EatLayer l = toEat();
		hold(260, 640, 1.6f);
		float h = left(l);
		tapOn("ui02_btn_back.png");
		waitSeconds(0.6f);
		// Going back stops the drinking, so the level is unchanged 0.6 s later.
		assertEquals(h, left(l), 0);
	}

	@Test
	public void favouriteButtonSavesThumbnailAndPicture() {
		toEat();
		tapOn("ui02_btn_fav.png");
		assertEquals("null|" + text(R.string.add_favorite_ok), dialog());
		String[] tn = new File(EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH).list();
		assertEquals(1, tn.length);
		// The thumbnail's name without ".tn" is the name of its ".fvr" picture.
		String name = tn[0].replace(".tn", "");
		assertTrue(new File(EXTERNAL_FOLDER_FAVORITE_PATH, name + ".fvr").isFile());
		Bitmap b = BitmapFactory.decodeFile(EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH + "/" + tn[0]);
		// Width and height are compared as one "WxH" string, so a failure shows both.
		assertEquals(THUMBNAIL_IMAGE_WIDTH + "x" + THUMBNAIL_IMAGE_HEIGHT, b.getWidth() + "x" + b.getHeight());
		assertNotNull(where("ui02_btn_fav.png"));
	}

	@Test
	public void shareSendsThePictureAndThePlayStoreLink() {
		EatLayer l = toEat();
		tapOn("ui02_btn_share.png");
		Intent s = shared();
		assertEquals(Intent.ACTION_SEND, s.getAction());
		assertEquals(text(R.string.email_subject), s.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text(R.string.email_content) + "\nhttps://play.google.com/store/apps/details?id="
				+ "com.zalranex.android_milkshakethreekf", s.getStringExtra(Intent.EXTRA_TEXT));
		File f = new File(((Uri) s.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(f.isFile());
		assertEquals(new File(EXTERNAL_FOLDER_SHARE_PATH), f.getParentFile());
		// The layer is disabled while sharing and enabled again within 1.7 s.
		assertFalse(l.isEnabled());
		waitSeconds(1.7f);
		assertTrue(l.isEnabled());
	}

	/**
	 * Puts a 120x200 JPEG thumbnail and an empty .fvr file in place, so the favourites page has an
	 * entry without a drink being made.
	 */
	private static void favourite(String name) throws Exception {
		new File(EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH).mkdirs();
		try (FileOutputStream o = new FileOutputStream(EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH + "/" + name + ".tn")) {
			Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		new File(EXTERNAL_FOLDER_FAVORITE_PATH, name + ".fvr").createNewFile();
	}

	private static long pages() {
		// One page is counted for each shown line that names myfav_frame.
		return show().stream().filter(s -> s.contains("myfav_frame")).count();
	}

	@Test
	public void favouritesShowSavedPicturesAndDeleteThem() throws Exception {
		favourite("100");
		favourite("200");
		home();
		tapOn("ui02_btn_fav.png");
		assertEquals(2, pages());
		tapOn("ui02_btn_close.png");
		assertEquals(text(R.string.menu_item_delete) + "|" + text(R.string.delete_fav_content), dialog());
		// tap(350, 304) answers no, so both favourites stay.
		tap(350, 304);
		assertEquals(2, pages());
		press(400, 400, 60, 400);
		tapOn("ui02_btn_close.png");
		// tap(130, 304) answers yes; the dialog closes and, as the file checks show, favourite 200
		// is the one removed.
		tap(130, 304);
		assertNull(dialog());
		assertEquals(1, pages());
		assertNotNull(where("ui02_btn_close.png"));
		assertEquals("[100.tn]", Arrays.toString(sorted(EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH)));
		// tbnl_v2 is the thumbnail folder, which sits inside the favourites folder.
		assertEquals("[100.fvr, tbnl_v2]", Arrays.toString(sorted(EXTERNAL_FOLDER_FAVORITE_PATH)));
		tapOn("ui02_btn_back.png");
		assertNotNull(where("ui02_btn_play.png"));
	}

	private static String[] sorted(String dir) {
		String[] a = new File(dir).list();
		Arrays.sort(a);
		return a;
	}

	// the rules, on an eat screen built as DecorationLayer.next builds it
	@Test
	public void storeLinkPerPlatformSaveFailureRestartAndNoFavourites() throws Exception {
		home();
		tapOn("ui02_btn_fav.png");
		assertEquals(0, pages());
		// With no favourites there is no delete button, and deleteClick shows no dialog.
		assertNull(where("ui02_btn_close.png"));
		((FavoriteLayer) BaseActivity.getCurrentScene().getCurrentLayer()).deleteClick();
		assertNull(dialog());
		tapOn("ui02_btn_back.png");
		Texture2D t = Texture2D.make("images/ingredients/cup.png");
		EatLayer l = new EatLayer(Sprite.make(t), Texture2D.make("images/ingredients/ui/eat.png"), t, t, t, t);
		BaseActivity.changeScene(new GameScene(l));
		// A plain file made where the favourites folder should be makes saving fail, which must
		// show save_failed.
		new File(EXTERNAL_FOLDER_FAVORITE_PATH).createNewFile();
		tapOn("ui02_btn_fav.png");
		assertEquals("null|" + text(R.string.save_failed), dialog());
		// tap(240, 304) closes the one-button dialog.
		tap(240, 304);
		assertNull(dialog());
		int was = PLATFORM;
		try {
			// Platform 33 gives the Amazon store link; 34 gives no link, only the mail text.
			PLATFORM = 33;
			tapOn("ui02_btn_share.png");
			assertTrue(shared().getStringExtra(Intent.EXTRA_TEXT)
					.endsWith("\nhttp://www.amazon.com/gp/mas/dl/android?p=com.zalranex.android_milkshakethreekf"));
			// Waits until the layer is enabled again so that the next share tap counts.
			waitSeconds(1.7f);
			PLATFORM = 34;
			tapOn("ui02_btn_share.png");
			assertEquals(text(R.string.email_content), shared().getStringExtra(Intent.EXTRA_TEXT));
		} finally {
			PLATFORM = was;
		}
		waitSeconds(1.7f);
		tapOn("ui02_btn_home.png");
		// Home asks before restarting; tap(130, 304) confirms it and the home screen comes back.
		assertEquals(text(R.string.restart_title) + "|" + text(R.string.restart_message), dialog());
		tap(130, 304);
		assertNotNull(where("ui02_btn_play.png"));
	}
}
