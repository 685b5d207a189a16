package com.zenlerix.framework.audio;

import java.io.IOException;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;

// A sound effect from assets loaded into a SoundPool; played at volume x the effect volume.
public class Sound {
	private SoundPool soundPool;
	private int soundId;

	Sound(AssetManager assets, SoundPool soundPool, String assetPath) {
		this.soundPool = soundPool;
		try (AssetFileDescriptor fd = assets.openFd(assetPath)) {
			// Loading is asynchronous; a play right after may be silent. On failure soundId stays
			// 0.
			soundId = soundPool.load(fd, 1);
		} catch (IOException e) {
			// not loaded: play does nothing
		}
	}

	public void play(float volume) {
		float v = volume * MKAudioManager.effectVolume;
		// Priority 0, no loop, normal rate.
		soundPool.play(soundId, v, v, 0, 0, 1);
	}

	public void dispose() {
		// Unloads from the pool shared by all sounds.
		soundPool.unload(soundId);
	}
}
