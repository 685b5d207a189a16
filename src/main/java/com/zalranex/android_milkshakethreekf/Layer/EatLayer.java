/*
 * Runs the final drinking screen, where a worker thread slowly shortens the drink sprite's clip
 * rectangle while the player keeps a touch on the straw area. The straws' touch-down handler
 * clears waitFlag and notifies lock, which lets the thread run. Touch-up stops the drinking music
 * and sets waitFlag again, so the thread waits at its next check. jOnEnter starts the thread, and
 * jOnExit stops it before the sounds are disposed. Because a Thread can only be started once,
 * jOnEnter may run only once per instance.
 */
package com.zalranex.android_milkshakethreekf.Layer;

import android.view.MotionEvent;

import com.zalranex.android_milkshakethreekf.HomeActivity;
import com.zalranex.android_milkshakethreekf.R;
import com.zalranex.android_milkshakethreekf.advertisement.MoPubViewManager;
import com.zenlerix.framework.audio.Music;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseEatLayer;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.sprtite.extend.OnMKSpriteTouchListener;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

@SuppressWarnings("unused")
public class EatLayer extends BaseEatLayer {
	// 喝饮料区域
	WYRect limitRect = WYRect.make(185, 580, 150, 130);
	// 被加入的精灵
	MKSprite in_cup;
	// 喝饮料的线程锁
	private Object lock = new Object();
	// 为true时喝饮料线程等待触摸吸管
	private volatile boolean waitFlag = true;
	/**
	 * Cleared only by jOnExit; the drink thread checks it before waiting and again after waking.
	 */
	private volatile boolean running = true;
	// 处理喝牛奶的线程
	private Thread drinkThread = new Thread() {
		// Number of half-second drinking steps already done, from 0 up to 20.
		private int count = 0;

		@Override
		public void run() {
			// Ends either when running is cleared by jOnExit or after 20 half-second steps, so about
			// 10 seconds of touching in total.
			while (running && count != 20) {
				try {
					// The flags are read holding lock, so a notify sent before wait begins is not
					// lost.
					synchronized (lock) {
						if (waitFlag && running) {
							lock.wait();
						}
					}
				} catch (InterruptedException e) {
					System.out.println("wait erro");
				}
				// After jOnExit has woken the thread to end it, it leaves the removed sprites alone.
				if (!running)
					break;
				if (!drink.isPlaying())
					HomeActivity.playMusic(drink, false, HomeActivity.soundVoice);
				// The visible height drops by 14.5 per step: count 0 gives 320, count 10 gives
				// 175, and the last call, at count 19, gives 44.5.
				in_cup.setClipRect(
						WYRect.make(0, 0, 381, 320 - count * 290f / 20), true);
				try {
					sleep(500);
				} catch (InterruptedException e) {
					System.out.println("sleepErro");
				}
				count++;
				// The straws sprite carries tag 10, so disabling it stops further straw touches
				// once the drink sprite is gone.
				if (count == 20) {
					getChild(10).setEnabled(false);
					removeChild(in_cup, true);
				}
			}
		}

	};

	/**
	 * milkTex must hold at least four textures: [0] background, [1] straws, [2] cup, [3] drink
	 * fill. The sound fields below are initialised before this body runs.
	 */
	public EatLayer(Sprite eatSprite, Texture2D eatShape, Texture2D... milkTex) {
		super(eatSprite, eatShape);
		setTouchEnabled(true);
		eatSpriteLayer.setTouchPriority(Integer.MAX_VALUE);
		initSprite(milkTex);
		labelOk = Label.make(" ");
		labelCancel = Label.make(" ");
	}

	private Sound eat = mAudio.newSound("sounds/eat.mp3");
	private Music drink = mAudio.newMusic("sounds/Milkshake_Drinkking.mp3");
	private Sound nextS = mAudio.newSound("sounds/next.mp3");

	/**
	 * The z orders are bg 1, straws 2, fill 3 and cup 7, so the cup is drawn over the drink.
	 */
	@SuppressWarnings("unused")
	private void initSprite(Texture2D... milkTex) {
		MKSprite bg = (MKSprite) new MKSprite(milkTex[0]).autoRelease();
		bg.setPosition(240, 400);
		addChild(bg, 1);
		in_cup = (MKSprite) new MKSprite(milkTex[3]).autoRelease();
		in_cup.setPosition(240, 300);
		addChild(in_cup, 3);
		MKSprite straws = (MKSprite) new MKSprite(milkTex[1]).autoRelease();
		straws.setPosition(240, 400);
		straws.setTag(10);
		straws.setOnMKSpriteTouchListener(new OnMKSpriteTouchListener() {
			@Override
			public void onClickDownSprite(MKSprite sprite, int tag,
					MotionEvent event) {
				System.out.println("eatTag->" + tag);
				switch (tag) {
				case 10:
					// 触点在吸管区域内时唤醒喝饮料线程
					WYPoint p = Director.getInstance().convertToGL(
							event.getX(), event.getY());
					System.out.println("x->" + p.x);
					System.out.println("y->" + p.y);
					// limitRect is in GL coordinates and spans x 185–335 and y 580–710, so a touch
					// converting to (240, 650) wakes the thread.
					if (limitRect.containsPoint(p)) {
						// waitFlag is cleared before the notify, so a thread that has not reached
						// its wait yet sees false and does not block.
						waitFlag = false;
						try {
							synchronized (lock) {
								lock.notify();
							}
						} catch (Exception e) {
							System.out.println("notify erro");
						}
					}
					break;
				}
			}

			@Override
			public void onMoveSprite(MKSprite sprite, int tag, int count,
					MotionEvent event) {

			}

			@Override
			public void onClickUpSprite(MKSprite sprite, int tag,
					MotionEvent event) {
				if (drink != null) {
					if (drink.isPlaying())
						drink.stop();
				}
				// The thread still finishes its current step (sleep and count++) before it waits
				// again.
				waitFlag = true;
			}
		});
		addChild(straws, 2);
		MKSprite cup = (MKSprite) new MKSprite(milkTex[2]).autoRelease();
		cup.setPosition(240, 300);
		addChild(cup, 7);
	}

	@Override
	public void initNecessaryInfo() {
		// The two position arrays line up with these paths by index; the third slot has no texture
		// and a zero position.
		this.texturePaths = new String[] { "images/ui/ui02_btn_prefix.png",
				"images/ui/ui02_btn_share.png", null,
				"images/ui/ui02_btn_save.png",
				"images/ui/ui02_btn_home.png", };
		btnsX = new float[] { 10, 230, 0, 100, 350 };
		btnsY = new float[] { 100, 100, 0, 100, 100 };
		labelOk = Label.make(" ");
		labelCancel = Label.make(" ");
	}

	@Override
	public void onShareClick() {
		// Stays disabled until the OPERATE_SHARE branch of completeOperate enables it again.
		this.setEnabled(false);
		sharePicture(context.getString(R.string.email_subject),
				context.getString(R.string.email_content));
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		HomeActivity.playSound(eat, HomeActivity.soundVoice);
		return true;
	}

	@Override
	public void completeOperate(int operateType, boolean isOk) {
		switch (operateType) {
		// Saving to the favourites shows its result, using the same single OK button whether it
		// worked or failed.
		case OPERATE_FAVORITE:
			if (isOk) {
				Dialog d = MKDialogFactory.getInstance().createDialog(
						null,
						context.getString(R.string.add_favorite_ok));
				d.addButton(btnYes, labelOk, null);
				d.show(true);
			} else {
				Dialog d = MKDialogFactory.getInstance().createDialog(
						null, context.getString(R.string.save_failed));

				d.addButton(btnYes, labelOk, null);
				d.show(true);
			}
			break;
		// Sharing enables the layer again 1.5 seconds later, undoing the disable done in
		// onShareClick.
		case OPERATE_SHARE:
			new Thread() {
				@Override
				public void run() {
					try {
						sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					setEnabled(true);
				}
			}.start();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onBack() {
		Dialog d = getDialog(context.getString(R.string.restart_title),
				context.getString(R.string.restart_message), 1);
		d.show(true);
		// Returning true consumes the back key after the restart dialog is shown.
		return true;
	}

	@Override
	public void jOnEnter() {
		this.drinkThread.start();
	}

	@Override
	public void jOnExit() {
		// Clearing running and then notifying lets a waiting drink thread wake up and leave its loop
		// before the sounds are disposed.
		running = false;
		try {
			synchronized (lock) {
				lock.notify();
			}
		} catch (Exception e) {
			System.out.println("stop erro");
		}
		// Runs after running is cleared and the thread is notified.
		if (drink != null) {
			drink.dispose();
		}
		eat.dispose();
		nextS.dispose();
		removeAllChildren(true);
	}

	@Override
	public void startNewOne() {
		Dialog d = getDialog(context.getString(R.string.restart_title),
				context.getString(R.string.restart_message), 1);
		d.show(true);
	}
	@Override
	public void resume(boolean isResume) {
		super.resume(isResume);
		MoPubViewManager.getInstance().showAd();
	}
}
