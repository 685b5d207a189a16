/*
 * Builds reusable engine actions: an endless pulse made of three ScaleTo steps, and a slide-in,
 * pause, slide-out move at a fixed height near the top of the design-size screen. Each part is
 * marked autoRelease before being combined into a Sequence.
 */
package com.zalranex.android_milkshakethreekf.uitl;

import com.zenlerix.framework.app.base.BaseApplication;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;

/**
 * 创建各种动作
 */
public class ActionCreate {

	public static Action createScale() {
		
		// Scale runs 1 to 1.1, then 1.1 to 0.9, then 0.9 to 1.0, so one cycle takes 0.4+0.8+0.4 =
		// 1.6 s. It ends where it starts, so the repeat has no jump.
		ScaleTo scale1 = (ScaleTo)ScaleTo.make(0.4f, 1,1.1f).autoRelease();
		ScaleTo scale2 = (ScaleTo)ScaleTo.make(0.8f, 1.1f, 0.9f).autoRelease();
		ScaleTo scale3 = (ScaleTo)ScaleTo.make(0.4f,0.9f,1.0f).autoRelease();
		Sequence sequence =(Sequence)Sequence.make(scale1, scale2,scale3).autoRelease();
		return RepeatForever.make(sequence).autoRelease();
	}
	
	// 从右侧移入屏幕中间，停留后从左侧移出
	public static Action EateAction(){
		
		// Starts 178 units past the right edge and reaches centre x in 0.5 s. y stays
		// BASE_HEIGHT-130 throughout.
		MoveTo moveTo1 = (MoveTo)MoveTo.make(0.5f,
				 BaseApplication.BASE_WIDTH + 178f, 
				 BaseApplication.BASE_HEIGHT - 130f, 
				 BaseApplication.BASE_WIDTH / 2f,  
				 BaseApplication.BASE_HEIGHT - 130f
		).autoRelease();
		DelayTime delayTime = (DelayTime) DelayTime.make(.8f).autoRelease();
		// Leaves from the centre to x = -178. The whole sequence lasts 0.5+0.8+0.5 = 1.8 s.
		MoveTo moveTo2 = (MoveTo)MoveTo.make(0.5f,  
				BaseApplication.BASE_WIDTH / 2f, 
				BaseApplication.BASE_HEIGHT - 130f, 
				-178f,
				BaseApplication.BASE_HEIGHT - 130f
		).autoRelease();
		
		return Sequence.make(
				  moveTo1,
				  delayTime,
				  moveTo2
				  ).autoRelease();
				
	}
	
}
