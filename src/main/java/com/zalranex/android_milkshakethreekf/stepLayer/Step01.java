/*
 * Runs the first milkshake step, where cream, milk and one of nine fruits go into the cup before
 * the mixer starts. The constructor builds the buttons, the cup sprites and a hidden 3x3 fruit
 * grid. Button clicks reach btn_onClick with an int code, and grid picks reach the item listener.
 * Both update the shared counter count, which unlocks the on and reset buttons when it reaches 3.
 * Pressing on plays a mixing animation, counts its stops in mixCount, and at six hands the fruit
 * index to Step02.
 */
package com.zalranex.android_milkshakethreekf.stepLayer;

import com.zalranex.android_milkshakethreekf.HomeActivity;
import com.zalranex.android_milkshakethreekf.R;
import com.zalranex.android_milkshakethreekf.uitl.FruitAdapter;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.audio.Music;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseOperateLayer;
import com.zenlerix.framework.layers.StepLayer;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.widget.MKGridView;
import com.zenlerix.framework.widget.MKScrollView;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class Step01 extends StepLayer {
	/**
	 * Number of ingredients added so far. Cream, milk and the grid pick each increment it, and
	 * reaching exactly 3 unlocks the on and reset buttons; reset() puts it back to 0.
	 */
	private int count = 0;
	private Button on;
	private Button fruit;
	private Button resetBtn;
	private Button milk;
	private Button cream;
	private Music mix;
	private Sound add;
	private Sound reset;
	/**
	 * Counts onStop calls from the mixing animation; the step advances when it reaches 6, the same
	 * number passed to runActionRepeat.
	 */
	private int mixCount = 0;
	private MKGridView mGridView;
	private MKSprite milk_in_cup;
	private MKSprite fruit_in_cup;
	private MKSprite cream_in_cup;
	private final String fruit_path = "images/ingredients/mixing/";
	/**
	 * Grid position of the picked fruit as text, such as "4". It selects the fruit folder for the
	 * cup and mixing frames and is passed on to Step02.
	 */
	private String fruit_str;

	public Step01(BaseOperateLayer operateParent) {
		super(operateParent);

		labelOk = Label.make(" ");
		labelCancel = Label.make(" ");

		mix = mAudio.newMusic("sounds/Milkshake_Blending.mp3");
		add = mAudio.newSound("sounds/add.mp3");
		reset = mAudio.newSound("sounds/reset.mp3");

		resetBtn = (Button) Button
				.make(Sprite.make(Texture2D
						.make("images/homeUI/ui02_btn_reset.png")), null, null,
						null, new TargetSelector(this, "btn_onClick(int)",
								new Object[] { -2 })).autoRelease();
		resetBtn.setEnabled(false);
		resetBtn.setAnchor(1.0F, 0.5F);
		resetBtn.setPosition(BaseApplication.BASE_WIDTH - 10, 120);
		this.addChild(resetBtn, 30);

		// Cup contents start hidden and are shown as each ingredient is added; their z-orders 2 to
		// 4 keep them under the mixer at 5.
		cream_in_cup = (MKSprite) new MKSprite(
				Texture2D.make("images/ingredients/icon_cream.png"))
				.autoRelease();
		cream_in_cup.setPosition(218, 400);
		cream_in_cup.setVisible(false);
		this.addChild(cream_in_cup, 3);

		milk_in_cup = (MKSprite) new MKSprite(
				Texture2D.make("images/ingredients/milk_effect.png"))
				.autoRelease();
		milk_in_cup.setPosition(218, 380);
		milk_in_cup.setScaleX(0.9f);
		milk_in_cup.setVisible(false);
		this.addChild(milk_in_cup, 2);

		fruit_in_cup = (MKSprite) new MKSprite(
				Texture2D.make("images/ingredients/mixing/fruit0/fruit0_0.png"))
				.autoRelease();
		fruit_in_cup.setPosition(220, 378);
		fruit_in_cup.setVisible(false);
		this.addChild(fruit_in_cup, 4);

		MKSprite mixer = (MKSprite) new MKSprite(
				Texture2D.make("images/ingredients/mixer.png")).autoRelease();
		System.out.println("images/ingredients/mixer.png");

		mixer.setAnchorY(0);
		mixer.setPosition(240, 100);
		this.addChild(mixer, 5);

		// Code -1 starts mixing. Like the reset button (code -2), it stays disabled until count
		// reaches 3, when its texture switches to on.png.
		on = (Button) Button.make(
				Sprite.make(Texture2D
						.make("images/ingredients/ui01_on_t.png")), null, null,
				null, new TargetSelector(this, "btn_onClick(int)",
						new Object[] { -1 })).autoRelease();
		on.setAnchorY(0);
		on.setEnabled(false);
		on.setPosition(218, 145);
		this.addChild(on, 6);

		Sprite creamSprite = Sprite.make(Texture2D
				.make("images/ingredients/icon_cream.png"));

		// Codes 0, 1 and 2 identify cream, milk and fruit in btn_onClick.
		cream = Button.make(creamSprite, null, null, null,
				new TargetSelector(this, "btn_onClick(int)", new Object[] { 0 }));
		cream.autoRelease();
		cream.setAnchorY(0);
		cream.setPosition(240, 610);
		this.addChild(cream, 8);

		Sprite milkSprite = Sprite.make(Texture2D
				.make("images/ingredients/icon_milk.png"));
		milk = Button.make(milkSprite, null, null, null,
				new TargetSelector(this, "btn_onClick(int)", new Object[] { 1 }));
		milk.autoRelease();
		milk.setAnchorY(0);
		milk.setPosition(100, 610);
		this.addChild(milk, 9);

		Sprite fruitSprite = Sprite.make(Texture2D
				.make("images/ingredients/icon_fruit.png"));
		fruit = Button.make(fruitSprite, null, null, null,
				new TargetSelector(this, "btn_onClick(int)", new Object[] { 2 }));
		fruit.autoRelease();
		fruit.setAnchorY(0);
		fruit.setPosition(380, 610);
		this.addChild(fruit, 10);

		mGridView = new MKGridView();
		mGridView.setRelativeAnchorPoint(true);
		mGridView.setVertical(true);
		ArrayList<Texture2D> currentTexs = new ArrayList<Texture2D>();
		// icon_fruit0 to icon_fruit8 fill the nine cells in order, so a clicked position 0..8
		// equals the fruit number used in the mixing paths.
		for (int i = 0; i < 9; i++) {
			currentTexs.add(Texture2D.make("images/ingredients/icon_fruit" + i
					+ ".png"));
		}

		Texture2D cell = mTextureManagerUtil.createTexture("images/homeUI/ui02_unit_bg.png", null);
		FruitAdapter gvAdapter = new FruitAdapter(currentTexs, null, cell,
				null);

		mGridView.setSize(365, 350);
		mGridView.setSpace(15);
		mGridView.setH_space(15);
		mGridView.setColumn(3);
		mGridView.setRow(3);
		mGridView.setPosition(246, 366);
		mGridView.setVisible(false);
		mGridView.setAdapter(gvAdapter);
		mGridView.setOnVewItemClick(new MKScrollView.MKOnViewItemClick() {
			@Override
			public void onItemClick(int position, Button convertView) {
				fruit_str = position + "";
				// A fruit pick is one of the three counted ingredients; the fruit button itself
				// adds nothing to count.
				count++;
				if (count == 3) {
					on.setTexture(Texture2D.make("images/ingredients/on.png"),
							null, null, null);
					resetBtn.setEnabled(true);
					on.setEnabled(true);
				}

				// For position 4 this loads images/ingredients/mixing/fruit4/fruit4_0.png, frame 0
				// of that fruit in the cup.
				fruit_in_cup.setTexture(Texture2D.make(fruit_path + "fruit"
						+ position + "/fruit" + position + "_0.png"));
				fruit_in_cup.setVisible(true);
				// Disabling and dimming the fruit button to alpha 115 of 255 removes the only way
				// to show the grid again, so one fruit is picked.
				fruit.setEnabled(false);
				fruit.setAlpha(115);
				mGridView.setVisible(false);
				HomeActivity.playSound(add, HomeActivity.soundVoice);
			}
		});

		this.addChild(mGridView, 40);
	}

	/**
	 * Handles the codes bound in the constructor: -2 opens the reset dialog, -1 mixes, 0 adds
	 * cream, 1 adds milk and 2 toggles the fruit grid. Any other value does nothing.
	 */
	public void btn_onClick(int index) {
		switch (index) {
		default:
			break;
		case -1:
			// Only the fruit sprite stays visible to show the blend. Reset and on are disabled so
			// mixing cannot be restarted partway through.
			cream_in_cup.setVisible(false);
			milk_in_cup.setVisible(false);
			resetBtn.setEnabled(false);
			on.setEnabled(false);
			Animation anim = new Animation(0, 0);

			// Uses frames 3 to 5 of the chosen fruit at 0.4 s each. For fruit_str "4" each pass
			// plays fruit4_3, fruit4_4 and fruit4_5 over 1.2 s.
			for (int i = 3; i < 6; i++) {
				anim.addFrame(0.4f,
						Texture2D.make(fruit_path + "fruit" + fruit_str
								+ "/fruit" + fruit_str + "_" + i + ".png"));
			}

			Animate animate = (Animate) Animate.make(anim).autoRelease();
			animate.setCallback(new Action.Callback() {

				@Override
				public void onUpdate(int arg0, float arg1) {

				}

				@Override
				public void onStop(int arg0) {
					// Step02 is created only on the sixth stop, carrying fruit_str so that later
					// steps show the same fruit.
					mixCount++;
					System.out.println("mixCount" + mixCount);
					if (mixCount == 6) {
						OperateEnd(new Step02(mOperateParent, fruit_str));
					}
				}

				@Override
				public void onStart(int arg0) {

				}
			});
			fruit_in_cup.runActionRepeat(animate, 6);
			HomeActivity.playMusic(mix, false, HomeActivity.soundVoice);
			break;
		case 0:
			// Cream, milk and the fruit pick run the same check, so the third addition unlocks
			// mixing, whichever ingredient it is.
			count++;
			if (count == 3) {
				on.setTexture(Texture2D.make("images/ingredients/on.png"),
						null, null, null);
				resetBtn.setEnabled(true);
				on.setEnabled(true);
			}
			mGridView.setVisible(false);
			cream_in_cup.setVisible(true);
			cream.setEnabled(false);
			cream.setAlpha(115);
			HomeActivity.playSound(add, HomeActivity.soundVoice);
			break;
		case 1:
			count++;
			if (count == 3) {
				on.setTexture(Texture2D.make("images/ingredients/on.png"),
						null, null, null);
				resetBtn.setEnabled(true);
				on.setEnabled(true);
			}
			milk_in_cup.setVisible(true);
			mGridView.setVisible(false);
			milk.setAlpha(115);
			milk.setEnabled(false);
			HomeActivity.playSound(add, HomeActivity.soundVoice);
			break;
		case 2:
			HomeActivity.playSound(add, HomeActivity.soundVoice);
			// Only shows or hides the grid; nothing is counted until a cell is picked.
			mGridView.setVisible(mGridView.isVisible() ? false : true);

			break;
		case -2:
			// Shows a confirmation built from the reset_title and reset_message strings and
			// changes no state here.
			Dialog d = getDialog(context.getString(R.string.reset_title),
					context.getString(R.string.reset_message),
					2);
			d.show(true);
		}
	}

	@Override
	public void reset() {
		on.setTexture(Texture2D.make("images/ingredients/ui01_on_t.png"), null,
				null, null);
		milk.setEnabled(true);
		milk.setAlpha(255);
		fruit.setEnabled(true);
		fruit.setAlpha(255);
		cream.setEnabled(true);
		cream.setAlpha(255);
		on.setEnabled(false);
		count = 0;
		resetBtn.setEnabled(false);
		milk_in_cup.setVisible(false);
		fruit_in_cup.setVisible(false);
		cream_in_cup.setVisible(false);
		HomeActivity.playSound(reset, HomeActivity.soundVoice);
	}

	@Override
	public void jOnExit() {
		// Stops the blender music if it is still playing, then disposes it; both sounds are
		// disposed as well.
		if (mix != null && mix.isPlaying()) {
			mix.stop();
		}
		if (mix != null) {
			mix.dispose();
		}
		add.dispose();
		reset.dispose();
	}

	@Override
	public void resume(boolean isResume) {
		super.resume(isResume);
		if (mix != null && mix.isPause())
			mix.play();
	}

	@Override
	public void pause() {
		if (mix != null && mix.isPlaying()) {
			mix.pause();
		}
	}

	@Override
	public void End() {

	}

}
