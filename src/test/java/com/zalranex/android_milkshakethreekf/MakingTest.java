package com.zalranex.android_milkshakethreekf;

import static com.zalranex.android_milkshakethreekf.Start.*;
import static org.junit.Assert.*;

import com.common.android.LaunchActivity;
import com.mopub.mobileads.MoPubInterstitial;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Director;
import com.zalranex.android_milkshakethreekf.Layer.DecorationLayer;
import com.zalranex.android_milkshakethreekf.Layer.EatLayer;
import com.zalranex.android_milkshakethreekf.Layer.HomeLayer;
import com.zalranex.android_milkshakethreekf.Layer.OperateLayer;
import com.zalranex.android_milkshakethreekf.advertisement.MoPubViewFull;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.scene.ShopScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test calls launch() first, so it starts on a new HomeActivity with no scenes left from the
 * test before.
 */
@RunWith(RobolectricTestRunner.class)
public class MakingTest {
	private static void play() {
		// Waits up to 15 s of game time for the play button; tapOn fails if it still is not shown.
		waitFor("ui02_btn_play.png", 15);
		tapOn("ui02_btn_play.png");
		waitSeconds(0.3f);
	}

	/**
	 * The four ingredients that step1FillResetMix needs before /on.png is shown enabled.
	 */
	private static void fill() {
		tapOn("icon_milk.png");
		tapOn("icon_cream.png");
		tapOn("icon_fruit.png");
		tapOn("icon_fruit2.png");
	}

	private static void toStep2() {
		play();
		fill();
		tapOn("/on.png");
		// Mixing ends between 6.9 s and 7.5 s after the switch, so 7.5 s lands in step 2.
		waitSeconds(7.5f);
	}

	private static void toDeco() {
		toStep2();
		tapOn("shaker.png");
		// The shake takes about 3.3 s from the tap, as step2TapShakesOnce finds.
		waitSeconds(3.3f);
	}

	private static Object layer() {
		return BaseActivity.getCurrentScene().getCurrentLayer();
	}

	private static Dialog dlg() {
		return Director.getInstance().getShownDialog();
	}

	private static String str(int id) {
		return controller().get().getString(id);
	}

	// null: not shown; else whether shown enabled
	private static Boolean enabled(String name) {
		// This matches names the same way Start.where does, so only the first matching node
		// decides.
		for (String s : show()) {
			int at = s.lastIndexOf(" at ");
			if (at > 0 && s.substring(0, at).endsWith(name))
				return !s.endsWith("disabled");
		}
		return null;
	}

	// Ingredients turn the mixer on, reset asks and clears, mixing ends in step 2 after 7.2 s.
	@Test
	public void step1FillResetMix() {
		launch();
		play();
		tapOn("icon_milk.png");
		tapOn("icon_cream.png");
		assertEquals(false, enabled("ui01_on_t.png"));
		tapOn("icon_fruit.png");
		tapOn("icon_fruit2.png");
		assertNotNull(where("fruit2/fruit2_0.png"));
		assertEquals(true, enabled("/on.png"));
		tapOn("ui02_btn_reset.png");
		assertEquals(str(R.string.reset_title), dlg().getTitle());
		// 130, 304 is the dialog's confirming button: the dialog closes and the fill is undone.
		tap(130, 304);
		assertNull(dlg());
		assertEquals(false, enabled("ui01_on_t.png"));
		assertEquals(false, enabled("ui02_btn_reset.png"));
		assertNull(where("fruit2/fruit2_0.png"));
		fill();
		tapOn("/on.png");
		// The shaker must be absent at 6.9 s and present by 7.5 s, which fixes the end of mixing
		// inside that window.
		waitSeconds(6.9f);
		assertNull(where("shaker.png"));
		waitSeconds(0.6f);
		assertNotNull(where("shaker.png"));
	}

	// A tap shakes for ~3 s, then decoration; a second trigger while shaking does not restart it.
	@Test
	public void step2TapShakesOnce() {
		launch();
		toStep2();
		tapOn("shaker.png");
		waitSeconds(1.5f);
		assertEquals(false, enabled("shaker.png"));
		// A tilt pair and a tap while shaking must neither restart nor end the shake, so
		// decoration still comes about 3.3 s after the first tap.
		tilt(0, 0, 9.8f);
		tilt(5, 0, 9.8f);
		tap(240, 350);
		assertTrue(layer() instanceof OperateLayer);
		waitSeconds(1.7f);
		assertTrue(layer() instanceof DecorationLayer);
	}

	// The tilt rule: pairs of readings, a change past ±3 (scaled) either way shakes, within does not.
	@Test
	public void tiltShakesPastThresholdInPairs() {
		// The first run uses the readings as given and the second mirrors them. Each run launches
		// again.
		for (int s = 1; s >= -1; s -= 2) {
			launch();
			toStep2();
			// The pairs are (0, 2.9) and (-0.2, -3.1), each a change of 2.9, so neither shakes.
			// The 3.1 step from 2.9 to -0.2 falls between two pairs and must not count.
			for (float x : new float[] { 0, 2.9f, -0.2f, -3.1f })
				tilt(s * x, 0, 9.8f);
			waitSeconds(0.3f);
			assertEquals(true, enabled("shaker.png"));
			tilt(0, 0, 9.8f);
			// This pair changes by 3.1 and starts the shake.
			tilt(-3.1f * s, 0, 9.8f);
			assertEquals(false, enabled("shaker.png"));
			waitSeconds(3.2f);
			assertTrue(layer() instanceof DecorationLayer);
		}
	}

	// Free items apply, toppings stay in the limit, locked opens the shop, reset restores, next drinks.
	@Test
	public void decoration() {
		launch();
		toDeco();
		tapOn("ui02_btn_cup.png");
		tapOn("icon_cup1.png");
		assertNotNull(where("images/cup/cup1.png"));
		tapOn("ui02_btn_candy.png");
		tapOn("icon_candy0.png");
		// Drags far past the limit's corner. 470 leaves x at 380 - 50 = 330, and 60 leaves y at
		// 320 + 50 = 370.
		press(240, 500, 470, 60);
		// limit x 100..380, y from 320; the candy is 100x100
		assertArrayEquals(new float[] { 330, 370 }, where("candy/candy0.png"), 0.5f);
		tapOn("ui02_btn_cup.png");
		tapOn("icon_cup3.png");
		assertTrue(Director.getInstance().getRunningScene() instanceof ShopScene);
		back();
		assertTrue(layer() instanceof DecorationLayer);
		tap(330, 733);
		tapOn("icon_cup2.png");
		assertNotNull(where("images/cup/cup2.png"));
		tapOn("ui02_btn_reset.png");
		assertEquals(str(R.string.reset_title), dlg().getTitle());
		tap(130, 304);
		assertTrue(layer() instanceof DecorationLayer);
		assertNotNull(where("ingredients/cup.png"));
		// Ends-with matching means this also catches candy/candy0.png.
		assertNull(where("candy0.png"));
		tapOn("ui02_btn_next.png");
		assertTrue(layer() instanceof EatLayer);
	}

	// The offer shows, buying is refused, an owned package makes locked items free and ends the full-screen ads.
	@Test
	public void shop() {
		launch();
		String sku = controller().get().getResources().getStringArray(R.array.showPacakgeNames)[0];
		toDeco();
		tapOn("ui02_btn_cup.png");
		tapOn("icon_cup3.png");
		assertNotNull(where("ui03_unlockall.png"));
		tapOn("ui03_btn_buy.png");
		assertEquals(str(R.string.purchase_failed), dlg().getContent());
		tap(240, 304);
		assertNull(dlg());
		// owned in LaunchActivity is static and outlives this test. The finally unmarks the sku
		// and restores again, so later tests own nothing.
		try {
			LaunchActivity.setOwnedForTest(sku, true);
			InAppBilling.getInstance().restore(false);
			// restore answers through a Runnable posted to the main looper, which runs only while
			// time is let pass.
			waitSeconds(0.1f);
			back();
			tap(330, 733);
			assertNull(where("ui02_lock.png"));
			tapOn("icon_cup3.png");
			assertTrue(layer() instanceof DecorationLayer);
			assertNotNull(where("images/cup/cup3.png"));
			// an owner gets no full-screen ad: not on next, start or a later resume
			MoPubInterstitial ad = MoPubViewFull.getInstance().getMopubInterstitial();
			tapOn("ui02_btn_next.png");
			back();
			tap(130, 304);
			tapOn("ui02_btn_play.png");
			controller().pause().resume();
			waitSeconds(5.1f);
			// The check is only that the interstitial object was never replaced.
			assertSame(ad, MoPubViewFull.getInstance().getMopubInterstitial());
		} finally {
			LaunchActivity.setOwnedForTest(sku, false);
			InAppBilling.getInstance().restore(false);
			waitSeconds(0.1f);
		}
	}

	// Back while making and Back/home while drinking ask before going home; the back button returns to decorating.
	@Test
	public void restart() {
		launch();
		play();
		back();
		assertEquals(str(R.string.restart_title), dlg().getTitle());
		// 350, 304 is the cancelling button: making goes on.
		tap(350, 304);
		assertNull(dlg());
		assertTrue(layer() instanceof OperateLayer);
		back();
		// 130, 304 confirms and goes home.
		tap(130, 304);
		assertTrue(layer() instanceof HomeLayer);
		toDeco();
		tapOn("ui02_btn_next.png");
		tapOn("ui02_btn_back.png");
		assertTrue(layer() instanceof DecorationLayer);
		tapOn("ui02_btn_next.png");
		tapOn("ui02_btn_home.png");
		assertEquals(str(R.string.restart_title), dlg().getTitle());
		tap(350, 304);
		assertTrue(layer() instanceof EatLayer);
		back();
		assertEquals(str(R.string.restart_title), dlg().getTitle());
		tap(130, 304);
		assertTrue(layer() instanceof HomeLayer);
		assertNotNull(where("ui02_btn_play.png"));
	}
}
