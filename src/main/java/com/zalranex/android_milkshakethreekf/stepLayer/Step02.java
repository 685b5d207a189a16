/*
 * Second step, in which a shaker sprite waits for a tap or a quick change in the accelerometer's x
 * reading. jOnEnter builds the audio, the movement path and the sprites. Either trigger calls
 * shaking(), which turns off further accelerometer input, runs the path and plays the shaking
 * music. When the path stops, the music stops and the layer moves on to DecorationLayer with the
 * fruit index received from Step01.
 */
package com.zalranex.android_milkshakethreekf.stepLayer;

import android.view.MotionEvent;

import com.zalranex.android_milkshakethreekf.HomeActivity;
import com.zalranex.android_milkshakethreekf.Layer.DecorationLayer;
import com.zenlerix.framework.audio.Music;
import com.zenlerix.framework.layers.BaseOperateLayer;
import com.zenlerix.framework.layers.StepLayer;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveByPath;
import com.wiyun.engine.opengl.Texture2D;

public class Step02 extends StepLayer {
    /**
     * True when the next accelerometer reading becomes the baseline x1; false when the next
     * reading is compared against x1.
     */
    private boolean x1Flag = true;
    private float x1;
    private float x2;
    private String fruit_str;
    private Music shake;
    private MoveByPath shakeAction;

    public Step02(BaseOperateLayer operateParent, String fruit_str) {
        super(operateParent);
        this.fruit_str = fruit_str;
    }

    @Override
    public void jOnEnter() {
        this.setAccelerometerEnabled(true);

        shake = mAudio.newMusic("sounds/Milkshake_Shaking.mp3");

        shakeAction = MoveByPath.make();
        // Three passes of five points at 0.2 s each make 15 segments, 3 s in all; each pass ends
        // at 240,350, where the shaker starts.
        for (int i = 0; i < 3; i++) {

            shakeAction.addPoint(360, 350, 0.2f);
            shakeAction.addPoint(120, 450, 0.2f);

            shakeAction.addPoint(240, 270, 0.2f);
            shakeAction.addPoint(360, 450, 0.2f);

            shakeAction.addPoint(240, 350, 0.2f);

        }
        shakeAction.setCallback(new Action.Callback() {

            @Override
            public void onUpdate(int arg0, float arg1) {

            }

            @Override
            public void onStop(int arg0) {
                if (shake != null && shake.isPlaying()) {
                    shake.stop();
                }

                OperateEndToDecoration(new DecorationLayer(fruit_str));

            }

            @Override
            public void onStart(int arg0) {

            }
        });

        MKSprite shaker = (MKSprite) new MKSprite(Texture2D.make("images/ingredients/shaker.png"))
                .autoRelease();
        shaker.setPosition(240, 350);
        // Tag 1 lets shaking() find this sprite through getChild(1) and lets onClickDownSprite
        // recognize a touch on it.
        shaker.setTag(1);
        shaker.setOnMKSpriteTouchListener(this);
        this.addChild(shaker);

        MKSprite title = (MKSprite) new MKSprite(Texture2D.make("images/ingredients/ui/stm.png"))
                .autoRelease();
        title.setPosition(240, 700);
        this.addChild(title, 29, 2);

    }

    @Override
    public void jOnExit() {
        if (shake != null && shake.isPlaying()) {
            shake.stop();
        }

        if (shake != null) {
            shake.dispose();
        }
        shakeAction.autoRelease();
    }

    private void shaking() {
        getChild(1).setEnabled(false);
        // Turning off the accelerometer stops further readings from starting the shake again.
        this.setAccelerometerEnabled(false);
        getChild(1).runAction(shakeAction);
        HomeActivity.playMusic(shake, false, HomeActivity.soundVoice);
    }

    @Override
    public void wyAccelerometerChanged(float x, float y, float z) {
        // Readings are compared in pairs. Raw x values of 0.1 then 0.5 give x1 = -1 and x2 = -5, a
        // difference of -4, which is beyond ±3, so shaking starts. A calmer pair such as 0.1 then
        // 0.2 (difference -1) sets x1Flag again, so the next reading becomes the new baseline.
        x = -10.0f * x;
        if (x1Flag) {
            x1 = x;
            x1Flag = false;
        } else {
            x2 = x;
            if (x2 - x1 > 3.0f || x2 - x1 < -3.0f) {

                shaking();
            } else {
                x1Flag = true;
            }
        }
    }

    @Override
    public void onClickDownSprite(MKSprite sprite, int tag, MotionEvent event) {
        switch (tag) {

            case 1:
                shaking();
                break;
        }
    }

    @Override
    public void pause() {
        if (shake != null && shake.isPlaying()) {
            shake.pause();
        }
    }

    @Override
    public void resume(boolean isResume) {
        super.resume(isResume);

        if (shake != null && shake.isPause()) {
            shake.play();
        }
    }

    @Override
    public void End() {

    }

}
