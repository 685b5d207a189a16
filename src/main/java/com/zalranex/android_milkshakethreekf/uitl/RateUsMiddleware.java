/*
 * Keeps one shared instance that forwards rate-us requests to the most recently supplied
 * HomeActivity.
 */
package com.zalranex.android_milkshakethreekf.uitl;

import com.zalranex.android_milkshakethreekf.HomeActivity;

/**
 * 通过HomeActivity来调用RateUs方法
 */
public class RateUsMiddleware {
	
	private static RateUsMiddleware rateus;
	private HomeActivity home;
	
	private RateUsMiddleware(HomeActivity home){
		this.home = home;
	}
	
	/**
	 * Each call stores home, so the instance follows a recreated home screen.
	 */
	public static RateUsMiddleware getSingleton(HomeActivity home){
		if(rateus==null){
			rateus =new RateUsMiddleware(home);
		}
		rateus.home = home;
		return rateus;
	}
	
	/**
	 * Returns null until the one-argument overload has run at least once.
	 */
	public static RateUsMiddleware getSingleton(){
		return rateus;
	}
	
	/**
	 * Does nothing while home is null.
	 */
	public void showRateUs(){
		if(home!=null)
			home.showRateUsDialog();
		
	}
	
}
