package com.zenlerix.framework.io;

import android.content.SharedPreferences;

// The app's settings: whether sound is on, kept in SharedPreferences.
public class AppSettings {
	private static final String KEY_SOUND_ENABLED = "soundEnabled";
	private static AppSettings instance;
	/**
	 * Sound counts as on until load finds otherwise.
	 */
	private boolean soundEnabled = true;

	public static AppSettings getInstance() {
		if (instance == null)
			instance = new AppSettings();
		return instance;
	}

	public void load(SharedPreferences prefs) {
		// A missing key counts as sound on.
		soundEnabled = prefs.getBoolean(KEY_SOUND_ENABLED, true);
	}

	// commit, not apply: the caller kills the process right after saving
	public void save(SharedPreferences prefs) {
		prefs.edit().putBoolean(KEY_SOUND_ENABLED, soundEnabled).commit();
	}

	public boolean getSoundEnabled() {
		return soundEnabled;
	}

	public void toggleSound() {
		// In memory only, until save.
		soundEnabled = !soundEnabled;
	}
}
