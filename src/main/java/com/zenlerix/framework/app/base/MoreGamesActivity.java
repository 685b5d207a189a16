package com.zenlerix.framework.app.base;

import android.app.Activity;
import android.os.Bundle;

import com.zenlerix.framework.R;

// The screen that the home screen's more-games button opens.
public class MoreGamesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All of this screen comes from the layout; nothing else is set up here.
		setContentView(R.layout.activity_more_game);
	}

}
