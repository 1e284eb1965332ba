/*
 * Owns its own PlaySound, created once in the constructor, and ties playback to the activity
 * lifecycle: all sounds stop on pause and stop, and the player is destroyed on destroy.
 */
package com.landavio.activities.plugins;

import android.content.Context;

import com.landavio.sound.PlaySound;

import java.util.Map;

public class PlaySoundNoSingletonPlugin implements LandaVioActivityPlugin {

	private PlaySound playSound;

	public PlaySoundNoSingletonPlugin(Context appContext,
			Integer[] soundResourceIds) {
		this(appContext, soundResourceIds, PlaySound.DEFAULT_NUM_OF_CONCURRENT_SOUNDS);
	}

	public PlaySoundNoSingletonPlugin(Context appContext,
			Integer[] soundResourceIds, int numOfConcurrentSounds) {
		playSound = new PlaySound(appContext, soundResourceIds, numOfConcurrentSounds);
	}

	/**
	 * Map variant: no concurrent-sound count is passed, so that choice is left to PlaySound's map
	 * constructor.
	 */
	public PlaySoundNoSingletonPlugin(Context appContext,
			Map<Integer, Integer[]> soundResourceIds) {
		playSound = new PlaySound(appContext, soundResourceIds);
	}

	/**
	 * Returns the same object for the plugin's whole life.
	 */
	public PlaySound getPlaySound() {
		return playSound;
	}

	public void soundsOn(boolean isSoundsOn) {
		getPlaySound().soundsOn(isSoundsOn);
	}

	@Override
	public void onPause() {
		getPlaySound().stopAll();
	}

	@Override
	public void onResume() {
		// do nothing
	}

	@Override
	public void onDestroy() {
		getPlaySound().destroy();
	}

	@Override
	public void onStop() {
		getPlaySound().stopAll();
	}

}
