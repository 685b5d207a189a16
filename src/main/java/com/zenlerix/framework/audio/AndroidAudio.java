/*
 * Gives the framework a single Audio, whose Music and Sound objects read from the assets of the
 * activity that first asks for it.
 */
package com.zenlerix.framework.audio;

import android.app.Activity;
import android.content.res.AssetManager;
import android.media.SoundPool;

// Audio on Android's players: MediaPlayer for music, one shared SoundPool for effects.
public class AndroidAudio implements Audio {
	private static AndroidAudio instance;
	private AssetManager assets;
	private SoundPool soundPool;

	private AndroidAudio(Activity activity) {
		assets = activity.getAssets();
		soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	/**
	 * Later calls return that first instance and ignore the activity they pass.
	 */
	public static AndroidAudio getInstance(Activity activity) {
		if (instance == null)
			instance = new AndroidAudio(activity);
		return instance;
	}

	@Override
	public Music newMusic(String assetPath) {
		return new Music(assets, assetPath);
	}

	@Override
	public Sound newSound(String assetPath) {
		return new Sound(assets, soundPool, assetPath);
	}
}
