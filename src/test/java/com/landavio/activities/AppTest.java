/*
 * Tests the app's features as a user meets them: each test starts from StartApp.launch and then
 * drives tabs, touches, clicks and menu items. Sound checks read the private SoundPool of a
 * PlaySound by reflection, clear Robolectric's record of plays, act once, and ask whether the
 * expected raw resource was played. The static helpers are package-visible because LibraryTest
 * imports soundPool. Shared preferences persist from one launch to the next within a test, which
 * is how firstStartOnlyOffersAShortcut sees the welcome box only once.
 */
package com.landavio.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.landavio.StartApp;
import com.landavio.dialogs.MessageBox;
import com.landavio.goodlaugh.R;
import com.landavio.sound.PlaySound;
import com.landavio.soundbutton.SoundButtonActivity;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's features, reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * These are the nine button ids of the second tab; position i lines up with sounds[i] in
	 * proButtonsPlayTheirOwnSounds.
	 */
	private static final int[] PRO_BUTTONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5,
		R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * The cast throws ClassCastException if the shown tab's activity is not a
	 * LandaVioButtonsSoundActivity.
	 */
	static LandaVioButtonsSoundActivity shownTab(TabActivity activity) {
		return (LandaVioButtonsSoundActivity) activity.getLocalActivityManager().getCurrentActivity();
	}

	static ShadowSoundPool soundPool(PlaySound playSound) {
		// The private field is looked up by the name "soundPool", so renaming it in PlaySound
		// breaks these tests and LibraryTest.
		return shadowOf(ReflectionHelpers.<android.media.SoundPool>getField(playSound, "soundPool"));
	}

	static void touch(View view, int action) {
		// The arguments are downTime 0, eventTime 0, the action, x 0, y 0 and metaState 0;
		// dispatching the raw event lets touch listeners see the down and the up separately, which
		// performClick would not do.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	static int background(View view) {
		// getCreatedFromResId gives the drawable resource the background was loaded from, so it
		// can be compared with the ids in the resource arrays.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static MessageBox showingMessageBox() {
		// Returns the first showing MessageBox in the order the dialogs were shown, or null if
		// none is showing.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog instanceof MessageBox) {
				return (MessageBox) dialog;
			}
		}
		return null;
	}

	@Test
	public void startShowsEasyThenProButtons() {
		TabActivity activity = StartApp.launch();
		TabHost tabHost = activity.getTabHost();
		assertEquals(2, tabHost.getTabWidget().getTabCount());
		Activity easy = shownTab(activity);
		assertNotNull(easy.findViewById(R.id.btnSound));
		// btn1 is missing on the first tab because that tab shows a different layout from the
		// second.
		assertNull(easy.findViewById(R.id.btn1));

		tabHost.setCurrentTab(1);
		// Switching tabs can start the second tab's activity and its loading, so the test waits
		// again before looking up views.
		StartApp.waitUntilLoaded();
		Activity pro = shownTab(activity);
		assertNull(pro.findViewById(R.id.btnSound));
		for (int id : PRO_BUTTONS) {
			assertNotNull(pro.findViewById(id));
		}
	}

	@Test
	public void easyButtonPlaysTheShownImagesSoundAndShowsItsClickedImage() {
		LandaVioButtonsSoundActivity easy = shownTab(StartApp.launch());
		// The three arrays are parallel: if the background is buttonImages[2], a touch must play
		// sounds[2] and show buttonClickedImages[2].
		List<Integer> images = Arrays.asList(LandaVioActivity.getIntegerResourceArrayFromResources(easy, R.array.buttonImages));
		Integer[] clickedImages = LandaVioActivity.getIntegerResourceArrayFromResources(easy, R.array.buttonClickedImages);
		Integer[] sounds = LandaVioActivity.getIntegerResourceArrayFromResources(easy, R.array.sounds);
		View button = easy.findViewById(R.id.btnSound);
		ShadowSoundPool pool = soundPool(easy.playSoundPlugin.getPlaySound());
		// Five rounds give the shown image several chances to change between touches.
		for (int touches = 0; touches < 5; touches++) {
			// indexOf returns -1 when the background is not among the images, and sounds[-1] then
			// throws ArrayIndexOutOfBoundsException.
			int index = images.indexOf(background(button));
			pool.clearPlayed();
			touch(button, MotionEvent.ACTION_DOWN);
			assertTrue(pool.wasResourcePlayed(sounds[index]));
			assertEquals(clickedImages[index].intValue(), background(button));
			touch(button, MotionEvent.ACTION_UP);
			// After the release, any image from the array is accepted, so the next round may work
			// with a different index.
			assertTrue(images.contains(background(button)));
		}
	}

	@Test
	public void proButtonsPlayTheirOwnSounds() {
		TabActivity activity = StartApp.launch();
		activity.getTabHost().setCurrentTab(1);
		StartApp.waitUntilLoaded();
		LandaVioButtonsSoundActivity pro = shownTab(activity);
		ShadowSoundPool pool = soundPool(pro.playSoundPlugin.getPlaySound());
		int[] sounds = {R.raw.laugh_1, R.raw.laugh_2, R.raw.laugh_3, R.raw.laugh_4, R.raw.laugh_5,
				R.raw.laugh_6, R.raw.laugh_7, R.raw.laugh_8, R.raw.cheer_1};
		for (int i = 0; i < PRO_BUTTONS.length; i++) {
			pool.clearPlayed();
			touch(pro.findViewById(PRO_BUTTONS[i]), MotionEvent.ACTION_DOWN);
			// The message names the button that failed, as btn1 to btn9.
			assertTrue("btn" + (i + 1), pool.wasResourcePlayed(sounds[i]));
		}
	}

	@Test
	public void shareButtonSharesTheAppName() {
		TabActivity activity = StartApp.launch();
		activity.findViewById(R.id.btnShare).performClick();
		// getNextStartedActivity removes the intent it returns, so each later call sees only newer
		// starts.
		Intent chooser = shadowOf((Activity) activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(app.getString(R.string.share_body, app.getString(R.string.app_name)),
			send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void optionsMenuSharesRatesShowsMoreAppsAndExits() {
		LandaVioActivity easy = shownTab(StartApp.launch());
		Menu menu = new RoboMenu(easy);
		easy.onCreateOptionsMenu(menu);
		// Both the order and the number of menu items are checked.
		int[] items = {R.id.shareMenuItem, R.id.rateMenuItem, R.id.moreMenuItem, R.id.exit2MenuItem};
		assertEquals(items.length, menu.size());
		for (int i = 0; i < items.length; i++) {
			assertEquals(items[i], menu.getItem(i).getItemId());
		}

		ShadowActivity shadow = shadowOf(easy);
		shadow.clickMenuItem(R.id.shareMenuItem);
		assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
		shadow.clickMenuItem(R.id.rateMenuItem);
		assertEquals(Uri.parse(app.getString(R.string.rate_app_url, "com.landavio.goodlaugh")),
			shadow.getNextStartedActivity().getData());
		shadow.clickMenuItem(R.id.moreMenuItem);
		assertEquals(Uri.parse(app.getString(R.string.more_apps_url)), shadow.getNextStartedActivity().getData());

		// With checkActivities on, startActivity throws ActivityNotFoundException when no activity
		// resolves the intent, so the next rate click takes the app's error path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadow.clickMenuItem(R.id.rateMenuItem);
		// The app reacts to the failed start with a dialog whose message is market_not_found.
		Dialog error = ShadowDialog.getLatestDialog();
		assertTrue(error.isShowing());
		assertEquals(app.getString(R.string.market_not_found),
			((TextView) error.findViewById(R.id.lblMessage)).getText().toString());

		shadow.clickMenuItem(R.id.exit2MenuItem);
		assertTrue(easy.isFinishing());
	}

	@Test
	public void firstStartOnlyOffersAShortcut() {
		StartApp.launch();
		MessageBox welcome = showingMessageBox();
		assertEquals(app.getString(R.string.title_welcome), shadowOf(welcome).getTitle());
		// Yes sends exactly one install-shortcut broadcast, which points at LandaVioTabActivity.
		welcome.findViewById(R.id.btnYes).performClick();
		assertFalse(welcome.isShowing());
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(1, broadcasts.size());
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", broadcasts.get(0).getAction());
		Intent shortcut = broadcasts.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(LandaVioTabActivity.class.getName(), shortcut.getComponent().getClassName());
		assertEquals(app.getString(R.string.app_name), broadcasts.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

		// The answer is stored in preferences, so a second launch in the same test shows no
		// welcome box.
		StartApp.launch();
		assertNull(showingMessageBox());

		// commit writes synchronously, so the next launch sees empty preferences and counts as a
		// first start again.
		PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
		StartApp.launch();
		showingMessageBox().findViewById(R.id.btnNo).performClick();
		assertNull(showingMessageBox());
		// No only dismisses the box; the broadcast count stays at the single one from Yes.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
	}

	@Test
	public void soundButtonActivityShowsTheMoPubAdAndNeedsItsTab() {
		assertTrue(shownTab(StartApp.launch()).findViewById(R.id.ad) instanceof MoPubView);
		// SoundButtonActivity built on its own, outside a tab, fails in create with
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> Robolectric.buildActivity(SoundButtonActivity.class).create());
	}
}
