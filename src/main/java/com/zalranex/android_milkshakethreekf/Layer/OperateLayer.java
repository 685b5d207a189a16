/*
 * Hosts the step-by-step making screen. The constructor sets blank dialog labels, loads the next
 * sound and starts at Step01, and initNecessaryInfo gives the base class the background, the
 * next-button image and its position. The next button plays its sound before the inherited step
 * advance. Back shows a restart dialog when the base class does not handle it, and destory
 * disposes of the sound before the base teardown.
 */
package com.zalranex.android_milkshakethreekf.Layer;

import com.zalranex.android_milkshakethreekf.HomeActivity;
import com.zalranex.android_milkshakethreekf.R;
import com.zalranex.android_milkshakethreekf.advertisement.MoPubViewManager;
import com.zalranex.android_milkshakethreekf.stepLayer.Step01;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseOperateLayer;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Label;

public class OperateLayer extends BaseOperateLayer {
	private Sound next;
	public OperateLayer() {
		labelOk = Label.make(" ");
		labelCancel= Label.make(" ");
		next = mAudio.newSound("sounds/next.mp3");
		doFirstStep(new Step01(this));
		btn_next.setTouchPriority(Integer.MAX_VALUE);
	}
	@Override
	public void initNecessaryInfo() {
		bgPath = "images/ingredients/ui/ui02_bk.jpg";
		btnPath = "images/homeUI/ui02_btn_next.png";
		btnX = 430;
		btnY = 400;
	}
	@Override
	public void completeAllStep() {
		
	}
	
	@Override
	public boolean onBack(){
		// Both branches return true, so the back key is always consumed.
		if(!super.onBack())
		{
			Dialog d = getDialog(context.getString(R.string.restart_title),
							context.getString(R.string.restart_message), 1);
			d.show(true);
			return true;
		}
		return true;
	}
	
	@Override
	public void resume(boolean isResume) {
		super.resume(isResume);
		MoPubViewManager.getInstance().showAd();
	}
	
	@Override
	public void btnClick() {
		HomeActivity.playSound(next,HomeActivity.soundVoice);
		super.btnClick();
	}
	
	@Override
	protected void destory() {
		next.dispose();
		super.destory();
	}
}
