package com.landavio.activities;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

import com.landavio.activities.plugins.PlaySoundNoSingletonPlugin;
import com.landavio.sound.PlaySound;
import com.landavio.utils.ExecuteWithProgressTask;
import com.landavio.utils.ProgressDrawTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This Activity will build a button sound activity from reading a collection
 * of resources (sound resources and image resources).
 * 
 * Each activity may have multiple groups of resources. In order to add a new 
 * group, you can use {@link LandaVioButtonsSoundActivity#addSoundsViewsGroup(Integer[], Integer[], Integer[], Integer[], Mode)}
 * method. You will have to add such group before calling {@link #create()} method (for example : in
 * your {@code LandaVioActivity.onCreateWithAllAds(Bundle savedInstanceState, Map<String,Integer>)} 
 * method. 
 * 
 * The reason for creating groups of resources, is to have more than one group of images and sounds with
 * different modes.
 *
 */
public class LandaVioButtonsSoundActivity
	extends LandaVioActivity {
	protected PlaySoundNoSingletonPlugin playSoundPlugin;

	/**
	 * When {@link #create()} is called this data structure will be traversed, creating
	 * the required buttons and assigning the sound from the sound resources.
	 */
	private Map<Integer, Resources> resources = new ConcurrentHashMap<Integer, Resources>();
	/**
	 * Group IDs start at 1 and go up by one per added group. They are the keys handed to PlaySound
	 * as the group index.
	 */
	private int resourceGroupIdCounter = 1;

	/**
	 * The sound mode - when playing a sound
	 */
	public enum Mode {
		/**
		 * One button for playing random sound.
		 */
		ONE_BUTTON_RANDOM_SOUND,

		/**
		 * Button per sound. This mode means that a button is assigned to each sound.
		 */
		BUTTON_PER_SOUND,

		/**
		 * One button showing a randomly chosen image from a set of images and playing a random sound.
		 */
		ONE_BUTTON_RANDOM_SOUND_RANDOM_IMAGE;
	}

	/**
	 * Create buttons for playing each sound with the given resource ID.
	 * 
	 * This method is similar to calling {@link #addSoundsViewsGroup(Integer[], Integer[], Integer[], Integer[], Mode)}
	 * for adding a group of resources and then calling {@link #create()}.
	 * 
	 * @param soundResourceIds - an array of sounds. 
	 * @param imageResourceIds - an array of images (one button per image).
	 */
	protected void create(Integer[] soundResourceIds, Integer[] imageResourceIds) {
		create(soundResourceIds, imageResourceIds, Mode.BUTTON_PER_SOUND);
	}

	/**
	 * Create buttons for playing each sound with the given resource ID.
	 * 
	 * This method is similar to calling {@link #addSoundsViewsGroup(Integer[], Integer[], Integer[], Integer[], Mode)}
	 * for adding a group of resources and then calling {@link #create()}.
	 * 
	 * @param soundResourceIds - The sound resource IDs.
	 * @param viewResourceIds - The view resource IDs.
	 * @param mode - the sound mode.
	 */
	protected void create(Integer[] soundResourceIds,
		                   Integer[] viewResourceIds,
		                   Mode mode) {
		create(soundResourceIds, viewResourceIds, null, null, mode);
	}

	/**
	 * Create buttons for playing each sound with the given resource ID.
	 * 
	 * This method is similar to calling {@link #addSoundsViewsGroup(Integer[], Integer[], Integer[], Integer[], Mode)}
	 * for adding a group of resources and then calling {@link #create()}.
	 * 
	 * @param soundResourceIds - The sound resource IDs.
	 * @param viewResourceIds - the view resource IDs.
	 * @param imagesResourceIds - the image IDs that will be set into the viewResourceIds when 
	 *                            {@code mode} is set to {@code Mode#ONE_BUTTON_RANDOM_SOUND_RANDOM_IMAGE}
	 * @param imagesClickedResourceId - the image IDs that will be set into the viewResourceIds when 
	 *                                  {@code mode} is set to {@code Mode#ONE_BUTTON_RANDOM_SOUND_RANDOM_IMAGE}
	 *                                  and the button was clicked.
	 * @param mode - the sound mode.
	 */
	protected void create(Integer[] soundResourceIds,
		                   Integer[] viewResourceIds,
		                   Integer[] imagesResourceIds,
		                   Integer[] imagesClickedResourceId,
		                   Mode mode) {
		// Add this group to the loaded resources:
		addSoundsViewsGroup(soundResourceIds, viewResourceIds,
				            imagesResourceIds, imagesClickedResourceId,
				            mode);

		create();
	}

	/**
	 * Load and create all sounds and create buttons as in the resources
	 * added previously (i.e.) calls to {@code addSoundsViewsGroup} that can be found 
	 * in your {@link LandaVioActivity#onCreateWithAllAds(Bundle, Map)} method.
	 */
	public void create() {
		ProgressDrawTask progressDrawTask = new ProgressDrawTask(this);
		progressDrawTask.execute(0);
		// The progress task starts first and is passed to InitTask, which is expected to end it
		// when loading finishes.
		new InitTask(progressDrawTask).execute(0);
	}

	/**
	 * Call this method to add a sound / view resources group to be loaded into the current activity.
	 * After this method has been called, you will have to call {@link #create()} method 
	 * in order to add button to your activity. Of-course multiple calls to this method is allowed.
	 * 
	 * The parameters are all the same as {@code #create(Integer[], Integer[], Integer[], Integer[], Mode)} method -
	 * except that this method does not call the {@code #create()} method.
	 * 
	 * Important - Make sure to call this method ONLY on your Activity.onCreate method.
	 * 
	 * @see #create(Integer[], Integer[], Mode) for explanation on arguments.
	 * 
	 * @param soundResourceIds - The sound resource IDs.
	 * @param viewResourceIds - the view resource IDs. 
	 * @param imagesResourceIds - the image IDs that will be set into the viewResourceIds when 
	 *                            {@code mode} is set to {@code Mode#ONE_BUTTON_RANDOM_SOUND_RANDOM_IMAGE}
	 * @param imagesClickedResourceId - the image IDs that will be set into the viewResourceIds when 
	 *                                  {@code mode} is set to {@code Mode#ONE_BUTTON_RANDOM_SOUND_RANDOM_IMAGE}
	 *                                  and the button was clicked.
	 * @param mode - the mode to assign the sounds to the buttons (or single button)
	 */
	public void addSoundsViewsGroup(Integer[] soundResourceIds,
			                        Integer[] viewResourceIds,
			                        Integer[] imagesResourceIds,
			                        Integer[] imagesClickedResourceId,
			                        Mode mode) {
		resources.put(resourceGroupIdCounter++,
				      new Resources(soundResourceIds, viewResourceIds,
				    		        imagesResourceIds, imagesClickedResourceId,
				    		        mode));
	}
	
	/**
	 * The task that will init the activity, i.e : create the required buttons and 
	 * create the PlaySoundPlugin that will be used to play the sounds.
	 *
	 */
	private class InitTask extends ExecuteWithProgressTask<Integer> {

		public InitTask(ProgressDrawTask progressDrawTask) {
			super(progressDrawTask);
		}

		@Override
		protected Void doInBackground(Integer... params) {
			
			// Hardware volume keys then adjust the music stream that the sounds play on.
			LandaVioButtonsSoundActivity.this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			
			// Building a parameter for creating a sound plugin. 
			Map<Integer, Integer[]> soundResourceIdsMap = new ConcurrentHashMap<Integer, Integer[]>(resources.size());
			for (Map.Entry<Integer, Resources> entry : resources.entrySet()) {
				soundResourceIdsMap.put(entry.getKey(), entry.getValue().soundResourceIds);
			}
			
			// Create the play sound plugin:
			playSoundPlugin =
				new PlaySoundNoSingletonPlugin(getApplicationContext(), soundResourceIdsMap);
			
			// This runs on a background thread and relies on addPlugin's lock. The plugin joins
			// after onCreate, so it misses any lifecycle callback that has already happened.
			addPlugin(playSoundPlugin);
			return null;
		}
		
		/**
		 * {@inheritDoc}
		 * 
		 * @see android.os.AsyncTask#onPostExecute(Object)
		 */
		@Override
		protected void onPostExecute(Void result) {
			// This runs on the UI thread after doInBackground, so playSoundPlugin is already set
			// before any listener can fire. Every view ID must exist in the current layout, or
			// findViewById returns null and the call fails.
			for (Map.Entry<Integer, Resources> entry : resources.entrySet()) {
				int groupIndexId = entry.getKey().intValue();
				Resources res = entry.getValue();
				
				// Take the resource view IDs. We will need to set a click event on each one of them.
				for (int i = 0; i < res.viewResourceIds.length; ++i) {
					View view = findViewById(res.viewResourceIds[i]);
					
					// A null mode makes this switch throw NullPointerException. Only the
					// random-image mode needs the image arrays.
					switch (res.mode) {
						case ONE_BUTTON_RANDOM_SOUND:
							view.setOnClickListener(new RandomSoundOnClickListener(groupIndexId));
							break;
							
						case ONE_BUTTON_RANDOM_SOUND_RANDOM_IMAGE:
							view.setOnTouchListener(
								new RandomSoundRandomImageOnTouchListener(groupIndexId,
									res.imagesResourceIds, res.imagesClickedResourceId,
									view));
							break;
							
						case BUTTON_PER_SOUND:
						default:
							// The view's position in the array doubles as its sound index, so view
							// i plays sound i of the group.
							view.setOnClickListener(new PlaySoundOnClickListener(groupIndexId, i));
							break;
					}
				}
			}
			
			super.onPostExecute(result);
		}	
	}

	/**
	 * Simple on click listener that will handle playing a sound from the play sound plugin
	 * with the given sound index.
	 * 
	 */
	private class PlaySoundOnClickListener
		implements View.OnClickListener {
		private int groupIndexId;
		private int soundIndex;

		PlaySoundOnClickListener(int groupIndexId, int soundIndex) {
			this.groupIndexId = groupIndexId;
			this.soundIndex = soundIndex;
		}

		@Override
		public void onClick(View v) {
			playSoundPlugin.getPlaySound().play(groupIndexId, soundIndex);
		}
	}

	/**
	 * Simple on click listener that will handle playing a sound from the play sound plugin
	 * with a random sound index.
	 * 
	 * Use this click listener only if 1 button is set to play a random sound!
	 */
	private class RandomSoundOnClickListener implements View.OnClickListener {
		private int groupIndexId;

		RandomSoundOnClickListener(int groupIndexId) {
			this.groupIndexId = groupIndexId;
		}

		@Override
		public void onClick(View v) {
			PlaySound playSound = playSoundPlugin.getPlaySound();
			// Math.random() is in [0, 1), so the index stays in 0..n-1. For example, with 4
			// sounds, 0.99 * 4 = 3.96 gives 3.
			int soundIndex = (int) (Math.random() * playSound.getNumOfSounds(groupIndexId));
			playSound.play(groupIndexId, soundIndex);
		}
	}

	private class RandomSoundRandomImageOnTouchListener
		implements View.OnTouchListener {
		private int groupIndexId;
		private Integer[] imagesResourceIds;
		private Integer[] imagesClickedResourceId;

		/**
		 * One index is used for the sound, the normal image and the pressed image. The group's
		 * sounds and imagesClickedResourceId need at least as many entries as imagesResourceIds.
		 */
		private int nextIndex = -1;

		RandomSoundRandomImageOnTouchListener(int groupIndexId,
				                              Integer[] imagesResourceIds,
				                              Integer[] imagesClickedResourceId,
				                              View view) {
			this.groupIndexId = groupIndexId;
			this.imagesResourceIds = imagesResourceIds;
			this.imagesClickedResourceId = imagesClickedResourceId;

			// The constructor draws the first image, so the button shows a random picture before
			// it is first touched.
			updateNextState(view);
		}

		private void updateNextState(View v) {
			nextIndex = (int) (Math.random() * imagesResourceIds.length);
			v.setBackgroundResource(imagesResourceIds[nextIndex]);
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			boolean consumed = true;

			switch (event.getAction()) {
			// Returning true on ACTION_DOWN is what makes the view receive the matching ACTION_UP.
			case MotionEvent.ACTION_DOWN:
				PlaySound playSound = playSoundPlugin.getPlaySound();
				playSound.play(groupIndexId, nextIndex);
				view.setBackgroundResource(imagesClickedResourceId[nextIndex]);
				break;

			case MotionEvent.ACTION_UP:
				// A new index is drawn only on release, so the pressed image stays until the
				// finger lifts.
				updateNextState(view);
				break;

			default:
				consumed = false;
			}

			return consumed;
		}
	}

	/**
	 * A sub class for handling a single set of resources (ids, mode).
	 */
	private static class Resources {
		/**
		 * The arrays are kept by reference as the caller passed them.
		 */
		Integer[] soundResourceIds;
		Integer[] viewResourceIds;

		Integer[] imagesResourceIds;
		Integer[] imagesClickedResourceId;

		Mode mode;

		Resources(Integer[] soundResourceIds, Integer[] viewResourceIds,
				      Integer[] imagesResourceIds, Integer[] imagesClickedResourceId,
				      Mode mode) {
			this.soundResourceIds = soundResourceIds;
			this.viewResourceIds = viewResourceIds;
			this.imagesResourceIds = imagesResourceIds;
			this.imagesClickedResourceId = imagesClickedResourceId;
			this.mode = mode;
		}
	}
}
