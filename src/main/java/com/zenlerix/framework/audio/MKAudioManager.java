package com.zenlerix.framework.audio;

import java.util.ArrayList;

// Global volumes: background scales every live music, effect scales every sound played.
public class MKAudioManager {
	static float backgroundVolume = 1;
	static float effectVolume = 1;
	/**
	 * Music adds itself here when made and leaves only on dispose.
	 */
	static final ArrayList<Music> musics = new ArrayList<Music>();

	public static void setBackgroundVolume(float volume) {
		backgroundVolume = volume;
		for (Music music : musics)
			music.applyVolume();
	}

	public static void setEffectVolume(float volume) {
		// Applies to later plays only; sounds already playing keep their volume.
		effectVolume = volume;
	}
}
