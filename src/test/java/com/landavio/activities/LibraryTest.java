/*
 * Tests the LandaVio library's base activities and plugins through small activity subclasses
 * declared here, each calling the library the way a caller's own activity would. Each test builds
 * its activity with Robolectric.buildActivity and then drives message boxes, sound groups, the
 * life cycle, sensors, menus, ad layouts and helper methods. StreamsSoundPool replaces
 * Robolectric's SoundPool shadow only in playSoundRules, through @Config, so that stream ids and
 * stops can be counted. Sound results are read through AppTest.soundPool; the shaker test relies
 * on real time and sleeps past a second twice.
 */
package com.landavio.activities;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebView;

import com.landavio.StartApp;
import com.landavio.activities.plugins.LandaVioActivityPlugin;
import com.landavio.activities.plugins.LandaVioTwoScreensMenuPlugin;
import com.landavio.activities.plugins.PlaySoundNoSingletonPlugin;
import com.landavio.activities.plugins.PlaySoundPlugin;
import com.landavio.activities.plugins.ScreenNoDimPlugin;
import com.landavio.activities.plugins.ShakerPlugin;
import com.landavio.dialogs.MessageBox;
import com.landavio.goodlaugh.R;
import com.landavio.model.Pair;
import com.landavio.sound.PlaySound;
import com.landavio.soundbutton.MultiPlayActivity;
import com.landavio.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.landavio.activities.AppTest.soundPool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The LandaVio library's features, reached as a caller's activity reaches them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/** A caller's activity with a plugin that records the life cycle, and the no-dim plugin. */
	public static class Plain extends LandaVioActivity {
		/**
		 * Records only the callbacks below, in the order they arrive;
		 * lifeCycleReachesPluginsAndTheWakeLockFollowsIt compares the whole list after destroy.
		 */
		final List<String> events = new ArrayList<String>();

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			onCreateWithoutAd(savedInstanceState, R.layout.soundbutton);
			// The plugin is added inside onCreate and records no create event, so the recorded
			// list starts with "resume".
			addPlugin(new LandaVioActivityPlugin() {
				public void onPause() { events.add("pause"); }
				public void onResume() { events.add("resume"); }
				public void onStop() { events.add("stop"); }
				public void onDestroy() { events.add("destroy"); }
			});
			addPlugin(new ScreenNoDimPlugin(getApplicationContext()));
		}
	}

	/** Group 1: one sound; group 2: three sounds, a button each; group 3: two sounds on one random button. */
	public static class Groups extends LandaVioButtonsSoundActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			onCreateWithoutAd(savedInstanceState, R.layout.pro_body);
			// BUTTON_PER_SOUND pairs sound i with button i, so btn1 plays laugh_1 and btn3 plays
			// laugh_3.
			addSoundsViewsGroup(new Integer[] {R.raw.laugh_1}, new Integer[] {R.id.btn1}, null, null, Mode.BUTTON_PER_SOUND);
			addSoundsViewsGroup(new Integer[] {R.raw.laugh_2, R.raw.laugh_3, R.raw.laugh_4},
				new Integer[] {R.id.btn2, R.id.btn3, R.id.btn4}, null, null, Mode.BUTTON_PER_SOUND);
			// ONE_BUTTON_RANDOM_SOUND puts both sounds on btn5, and
			// soundGroupsPlayTheirOwnSoundsInEachMode expects each click to play one of them.
			addSoundsViewsGroup(new Integer[] {R.raw.laugh_5, R.raw.laugh_6}, new Integer[] {R.id.btn5},
				null, null, Mode.ONE_BUTTON_RANDOM_SOUND);
			create();
		}
	}

	public static class Screen1 extends LandaVioActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			onCreateWithoutAd(savedInstanceState, R.layout.easy_body);
			// twoScreensMenuSwitchesToTheOtherScreen shows that both the screen2 menu item and a
			// click on btnSound start Screen2.
			setMenuPlugin(new LandaVioTwoScreensMenuPlugin<Screen1, Screen2>(Screen1.class, Screen2.class,
				R.id.btnSound, this, Screen2.class));
		}
	}

	/**
	 * Screen2 is used only as a start target; the tests check nothing but its class name.
	 */
	public static class Screen2 extends LandaVioActivity {
	}

	public static class LandaVioAd extends LandaVioActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			onCreateWithLandaVioAd(savedInstanceState, R.layout.landavio_ad_view);
		}
	}

	public static class NoLayoutForNetwork extends LandaVioActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// With an empty map, create throws IllegalStateException, as
			// landaVioAdLoadsItsUrlAndAnUnmappedNetworkThrows expects.
			onCreateWithAllAds(savedInstanceState, Collections.<String, Integer>emptyMap());
		}
	}

	/**
	 * Besides clicking, this checks that every button of a MessageBox also dismisses it.
	 */
	private static void clickInLatestDialog(int buttonId) {
		MessageBox box = (MessageBox) ShadowDialog.getLatestDialog();
		box.findViewById(buttonId).performClick();
		assertFalse(box.isShowing());
	}

	@Test
	public void messageBoxesReportTheirButtonAndDismiss() {
		Plain activity = Robolectric.buildActivity(Plain.class).setup().get();
		final List<Integer> clicks = new ArrayList<Integer>();
		// Collects the which value of each click, so the order of the list is the order of the
		// clicks.
		DialogInterface.OnClickListener listener = (dialog, which) -> clicks.add(which);
		activity.messageBox("title", "message", "OK", listener);
		clickInLatestDialog(R.id.btnOk);
		activity.messageBoxYesNo("title", "message", listener);
		clickInLatestDialog(R.id.btnYes);
		activity.messageBoxYesNo("title", "message", listener);
		clickInLatestDialog(R.id.btnNo);
		for (int id : new int[] {R.id.btn1, R.id.btn2, R.id.btn3}) {
			// A MENU3 box has three labelled buttons; btn1, btn2 and btn3 report BTN_1, BTN_2 and
			// BTN_3.
			new MessageBox(activity, "title", "message", new String[] {"1", "2", "3"}, MessageBox.Type.MENU3, listener).show();
			clickInLatestDialog(id);
		}
		// The back key is sent straight to onKeyDown without showing the box, and the listener
		// receives BTN_BACK.
		new MessageBox(activity, "title", "message", MessageBox.Type.YES_NO, listener)
			.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Arrays.asList(MessageBox.BTN_OK, MessageBox.BTN_YES, MessageBox.BTN_NO,
			MessageBox.BTN_1, MessageBox.BTN_2, MessageBox.BTN_3, MessageBox.BTN_BACK), clicks);

		// This variant needs no listener: pressing OK finishes the activity.
		activity.messageBoxOnClickFinish("title", "message", "OK");
		clickInLatestDialog(R.id.btnOk);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void soundGroupsPlayTheirOwnSoundsInEachMode() {
		Groups activity = Robolectric.buildActivity(Groups.class).setup().get();
		// The sounds load in the background, so clicks before the wait could find them not ready.
		StartApp.waitUntilLoaded();
		ShadowSoundPool pool = soundPool(activity.playSoundPlugin.getPlaySound());
		int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
		int[] sounds = {R.raw.laugh_1, R.raw.laugh_2, R.raw.laugh_3, R.raw.laugh_4};
		for (int i = 0; i < buttons.length; i++) {
			pool.clearPlayed();
			activity.findViewById(buttons[i]).performClick();
			assertTrue("btn" + (i + 1), pool.wasResourcePlayed(sounds[i]));
		}

		pool.clearPlayed();
		Set<Integer> played = new HashSet<Integer>();
		// Forty clicks over two sounds: with an even pick, all forty landing on one sound has a
		// chance of 2 in 2^40, about 1.8e-12.
		for (int i = 0; i < 40; i++) {
			activity.findViewById(R.id.btn5).performClick();
		}
		int plays = 0;
		for (int sound : new int[] {R.raw.laugh_5, R.raw.laugh_6}) {
			plays += pool.getResourcePlaybacks(sound).size();
			if (pool.wasResourcePlayed(sound)) {
				played.add(sound);
			}
		}
		// The sum checks that each click plays exactly one sound, never none and never two.
		assertEquals(40, plays);
		assertEquals(2, played.size());
	}

	/** Robolectric's SoundPool that also keeps its stream count and the streams stopped, and gives each play a stream of its own. */
	@Implements(SoundPool.class)
	public static class StreamsSoundPool extends ShadowSoundPool {
		/**
		 * Holds the maxStreams value that PlaySound passed when it created its pool.
		 */
		int maxStreams;
		int streams;
		final Set<Integer> stopped = new HashSet<Integer>();

		@Implementation
		protected int native_setup(int maxStreams, Object attributes, String opPackageName) {
			this.maxStreams = maxStreams;
			return 0;
		}

		@Override
		protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate) {
			super._play(soundID, leftVolume, rightVolume, priority, loop, rate);
			// Each play gets the next id, 1, 2, 3 and so on, so twelve plays stopped by stopAll
			// leave twelve distinct entries in the set; with a constant id the set would hold one.
			return ++streams;
		}

		@Implementation
		protected void stop(int streamID) {
			// Only the id is recorded, and a set collapses repeated stops of the same stream.
			stopped.add(streamID);
		}
	}

	@Test
	@Config(shadows = StreamsSoundPool.class)
	public void playSoundRules() {
		Integer[] sounds = {R.raw.laugh_1};
		PlaySoundNoSingletonPlugin plugin = new PlaySoundNoSingletonPlugin(app, sounds);
		PlaySound playSound = plugin.getPlaySound();
		ShadowSoundPool pool = soundPool(playSound);
		// Only index 0 exists here, so both index 1 and index -1 fall outside the list and return
		// UNDEFINED_STREAM_ID.
		assertEquals(PlaySound.UNDEFINED_STREAM_ID, playSound.play(1));
		assertEquals(PlaySound.UNDEFINED_STREAM_ID, playSound.play(-1));
		// While sounds are off, play returns UNDEFINED_STREAM_ID and nothing is recorded in the
		// pool.
		plugin.soundsOn(false);
		assertEquals(PlaySound.UNDEFINED_STREAM_ID, playSound.play(0));
		assertFalse(pool.wasResourcePlayed(R.raw.laugh_1));
		plugin.soundsOn(true);
		assertNotEquals(PlaySound.UNDEFINED_STREAM_ID, playSound.play(0));
		// play records loop 0 and playInLoop records loop -1, the SoundPool value for repeating
		// without end.
		playSound.playInLoop(0);
		List<ShadowSoundPool.Playback> playbacks = pool.getResourcePlaybacks(R.raw.laugh_1);
		assertEquals(2, playbacks.size());
		assertEquals(0, playbacks.get(0).loop);
		assertEquals(-1, playbacks.get(1).loop);

		// The no-singleton plugin builds a new PlaySound each time, while PlaySoundPlugin hands
		// every caller the same instance.
		assertNotSame(playSound, new PlaySoundNoSingletonPlugin(app, sounds).getPlaySound());
		assertSame(new PlaySoundPlugin(app, sounds).getPlaySound(), new PlaySoundPlugin(app, sounds).getPlaySound());

		// The third argument reaches the pool as maxStreams, which the shadow records.
		PlaySound twelve = new PlaySoundNoSingletonPlugin(app, sounds, 12).getPlaySound();
		// The cast works only because @Config installed StreamsSoundPool for this test.
		StreamsSoundPool streams = (StreamsSoundPool) soundPool(twelve);
		assertEquals("streams asked for", 12, streams.maxStreams);
		for (int i = 0; i < 12; i++) {
			twelve.play(0);
		}
		twelve.stopAll();
		assertEquals("streams stopped", 12, streams.stopped.size());
	}

	@Test
	public void lifeCycleReachesPluginsAndTheWakeLockFollowsIt() {
		// Only create runs here, so the wake lock taken at creation can be captured before resume.
		ActivityController<Plain> controller = Robolectric.buildActivity(Plain.class).create();
		PowerManager.WakeLock created = ShadowPowerManager.getLatestWakeLock(); // only the newest is kept
		controller.start().resume();
		PowerManager.WakeLock resumed = ShadowPowerManager.getLatestWakeLock();
		assertTrue(resumed.isHeld());
		controller.pause();
		assertFalse(resumed.isHeld());
		// The lock taken at creation may be null or a different lock; either way it must not be
		// held after pause.
		assertFalse("the lock taken at creation is held", created != null && created.isHeld());
		controller.resume();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("resume", "pause", "resume", "pause", "stop", "destroy"), controller.get().events);
		// a device throws SuperNotCalledException when this flag, set by Activity.onCreate, is false after onCreate; Robolectric does not
		assertTrue(ReflectionHelpers.<Boolean>getField(Robolectric.buildActivity(MultiPlayActivity.class).create().get(), "mCalled"));
	}

	@Test
	public void shakerCallsOnShakeForAJoltPastTheThresholdOncePerSecond() {
		// A one-element array lets the anonymous listener change the count.
		final int[] shakes = {0};
		SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager sensors = shadowOf(sensorManager);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		// 5f is the threshold passed to DefaultSensorEventListener, and every jolt below is set
		// relative to gravity.
		new ShakerPlugin(app, new ShakerPlugin.DefaultSensorEventListener(5f) {
			@Override
			protected void onShake() {
				shakes[0]++;
			}
		});
		float gravity = SensorManager.GRAVITY_EARTH;
		sleepPastASecond(); // the listener counts a second from its creation, on the real clock
		// expected[i] is the total shake count after jolt i has been sent.
		int[] expected = {0, 1, 1};
		float[] jolts = {gravity + 4f, gravity + 20f, gravity - 10f}; // under, past, past within the second
		for (int i = 0; i < jolts.length; i++) {
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, jolts[i]}).build());
			assertEquals("jolt " + i, expected[i], shakes[0]);
		}
		// After a further second, the same strong jolt counts again, raising the total to 2.
		sleepPastASecond();
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, gravity + 20f}).build());
		assertEquals(2, shakes[0]);
	}

	private static void sleepPastASecond() {
		try {
			// 1100 ms leaves a 100 ms margin over the one-second window measured on the real
			// clock.
			Thread.sleep(1100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Test
	public void twoScreensMenuSwitchesToTheOtherScreen() {
		Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
		Menu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		// The first menu item must be the screen1 item.
		assertEquals(6, menu.size());
		assertEquals(R.id.screen1MenuItem, menu.getItem(0).getItemId());

		ShadowActivity shadow = shadowOf(screen);
		shadow.clickMenuItem(R.id.screen1MenuItem);
		// Choosing the screen already shown starts no activity.
		assertNull(shadow.getNextStartedActivity());
		shadow.clickMenuItem(R.id.screen2MenuItem);
		assertEquals(Screen2.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(R.id.btnSound).performClick();
		// btnSound is the view id given to the plugin, and clicking it starts Screen2 as the menu
		// item does.
		assertEquals(Screen2.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		shadow.clickMenuItem(R.id.exit2MenuItem);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void landaVioAdLoadsItsUrlAndAnUnmappedNetworkThrows() {
		WebView ad = Robolectric.buildActivity(LandaVioAd.class).setup().get().findViewById(R.id.ad);
		// JavaScript must be on for the ad page, and the loaded URL must be the landavio_ad_url
		// string.
		assertTrue(ad.getSettings().getJavaScriptEnabled());
		assertEquals(app.getString(R.string.landavio_ad_url), shadowOf(ad).getLastLoadedUrl());
		assertThrows(IllegalStateException.class, () -> Robolectric.buildActivity(NoLayoutForNetwork.class).create());
	}

	@Test
	public void helpersPassExtrasAndBuildUrls() {
		Plain activity = Robolectric.buildActivity(Plain.class).setup().get();
		// Each map entry arrives as a string extra on the started intent.
		activity.startActivity(Plain.class, Collections.singletonMap("key", "value"));
		assertEquals("value", shadowOf(activity).getNextStartedActivity().getStringExtra("key"));
		// The request code is kept both as the result request code and as the REQUEST_CODE extra,
		// and -1 is only the default used when the extra is missing.
		activity.startActivityForResult(Plain.class, 7);
		ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(7, forResult.requestCode);
		assertEquals(7, forResult.intent.getIntExtra(LandaVioActivity.REQUEST_CODE, -1));
		assertEquals("file:///android_res/drawable/ic_launcher.png", activity.getResourceURL(R.drawable.ic_launcher, "png"));

		// With the app's own resources, the result equals the more_apps_url string exactly.
		assertEquals(app.getString(R.string.more_apps_url), Utils.getMoreAppsUrl(app, "pkg"));
		final Resources resources = app.getResources();
		// This context serves amazon_more_apps_url wherever more_apps_url is asked for, and every
		// other id is passed through unchanged.
		Context amazon = new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
					@Override
					public String getString(int id) {
						return super.getString(id == R.string.more_apps_url ? R.string.amazon_more_apps_url : id);
					}
				};
			}
		};
		// The replacement URL is formatted with the package name, so "pkg" fills its placeholder.
		assertEquals(String.format(app.getString(R.string.amazon_more_apps_url), "pkg"), Utils.getMoreAppsUrl(amazon, "pkg"));
	}

	@Test
	public void pairsAreEqualByBothValuesNullsIncluded() {
		assertEquals(Pair.create("a", 1), Pair.create("a", 1));
		// Equal pairs must also have equal hash codes, or hash-based collections would not find
		// them.
		assertEquals(Pair.create("a", 1).hashCode(), Pair.create("a", 1).hashCode());
		assertEquals(Pair.create(null, null), Pair.create(null, null));
		assertNotEquals(Pair.create("a", null), Pair.create("a", 1));
		assertNotEquals(Pair.create(null, 1), Pair.create("a", 1));
		assertNotEquals(Pair.create("a", 1), Pair.create("b", 1));
		assertNotEquals(Pair.create("a", 1), Pair.create("a", 2));
		assertNotEquals(Pair.create("a", 1), "a");
		// The lookup succeeds only if equals and hashCode both handle a null in either position.
		assertTrue(new HashSet<Object>(Arrays.asList(Pair.create(null, 1), Pair.create("a", null))).contains(Pair.create("a", null)));
	}
}
