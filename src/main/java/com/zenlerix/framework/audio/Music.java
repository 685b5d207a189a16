package com.zenlerix.framework.audio;

import java.io.IOException;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

// A music track from assets on a MediaPlayer; its volume is scaled by the background volume.
public class Music {
	private MediaPlayer player = new MediaPlayer();
	/**
	 * Stays false when the source could not be set or prepare failed; play then does nothing.
	 */
	private boolean prepared;
	private boolean paused;
	private float volume = 1;

	Music(AssetManager assets, String assetPath) {
		try (AssetFileDescriptor fd = assets.openFd(assetPath)) {
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			prepare();
		} catch (IOException | IllegalArgumentException e) {
			// no playable source (Robolectric refuses one it has no media info for): stays silent
		}
		// Runs even without a source, so the background volume applies to every Music made.
		applyVolume();
		MKAudioManager.musics.add(this);
	}

	private void prepare() {
		prepared = false;
		try {
			player.prepare();
			prepared = true;
		} catch (IOException e) {
		}
	}

	void applyVolume() {
		// Volume 0.5 with background 0.8 gives 0.4 on both channels.
		float v = volume * MKAudioManager.backgroundVolume;
		player.setVolume(v, v);
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	// Paused after having played
	public boolean isPause() {
		return paused;
	}

	public void play() {
		if (prepared)
			player.start();
		// Cleared even when nothing could start.
		paused = false;
	}

	public void pause() {
		// Only a playing track becomes paused, so a track that never started never reports
		// isPause.
		if (player.isPlaying()) {
			player.pause();
			paused = true;
		}
	}

	// Stops and prepares again, so that play starts over from the beginning
	public void stop() {
		if (prepared) {
			player.stop();
			// A stopped MediaPlayer has to be prepared before it can start again.
			prepare();
		}
		paused = false;
	}

	public void setVolume(float volume) {
		this.volume = volume;
		applyVolume();
	}

	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}

	public void dispose() {
		// Unregistered before release, so a later background volume change never reaches a
		// released player.
		MKAudioManager.musics.remove(this);
		player.release();
		prepared = false;
	}
}
