/*
 * Launches the app the way its launcher would, waits for loading to finish, and prints the shown
 * screen as plain text. The other tests also use launch and waitUntilLoaded to reach the app.
 * launch resolves the manifest's launch intent, runs the activity through its full start-up, and
 * then calls waitUntilLoaded. waitUntilLoaded runs the main looper while any dialog other than a
 * MessageBox is showing. start then writes the tab titles, the ids under the shown tab's button
 * layout, and each showing dialog's text and buttons into one string.
 */
package com.landavio;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.landavio.dialogs.MessageBox;
import com.landavio.goodlaugh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher would and prints the screen as text:
 * {@code mvn -q test -Dtest=StartApp}. Also the tests' way in to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/** Starts the MAIN/LAUNCHER activity of the manifest and waits until its shown tab is loaded. */
	public static TabActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when the manifest has no MAIN/LAUNCHER entry, so
		// the getComponent call below would then throw a NullPointerException.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		try {
			Class<? extends Activity> clazz =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup runs create, start, postCreate, resume and visible in order; the cast throws
			// ClassCastException if the launcher activity is not a TabActivity.
			TabActivity activity = (TabActivity) Robolectric.buildActivity(clazz, intent).setup().get();
			// The tab's content can still be loading behind a dialog, so the activity is handed
			// back only after the wait.
			waitUntilLoaded();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until no progress dialog is showing (the sounds are loaded). */
	public static void waitUntilLoaded() {
		// The loop is bounded at 200 rounds of 50 ms, about 10 seconds, and then gives up without
		// failing, so callers see whatever state is shown at that point.
		for (int i = 0; i < 200 && loading(); i++) {
			// idle runs the tasks already posted to the main thread, which is where work finished
			// in the background reaches the UI, for example by dismissing the progress dialog.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// This restores the interrupt flag that sleep cleared, and the loop still keeps
				// its bound.
				Thread.currentThread().interrupt();
			}
		}
		// This last idle also runs tasks posted after the final check, and it runs even when
		// loading() was false from the start.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean loading() {
		// The shown-dialogs list also keeps dialogs that were dismissed since, so each one is
		// checked with isShowing.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// A MessageBox waits for the user's answer, as the welcome box does, so counting it
			// would keep the loop running until its bound ran out.
			if (dialog.isShowing() && !(dialog instanceof MessageBox)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void start() {
		TabActivity activity = launch();
		// The first line is the title, followed by a line such as "Tabs: A (shown) B" with one
		// word per tab.
		StringBuilder screen = new StringBuilder(activity.getTitle()).append('\n');
		TabHost tabHost = activity.getTabHost();
		screen.append("Tabs:");
		for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
			View indicator = tabHost.getTabWidget().getChildTabViewAt(i);
			// The title is read from the indicator's android.R.id.title view; an indicator without
			// that view makes this line throw a NullPointerException.
			screen.append(' ').append(((TextView) indicator.findViewById(android.R.id.title)).getText());
			screen.append(i == tabHost.getCurrentTab() ? " (shown)" : "");
		}
		screen.append("\nButtons:");
		// The shown tab is a separate activity hosted by the LocalActivityManager, so its views
		// are looked up there and not in the TabActivity.
		Activity tab = activity.getLocalActivityManager().getCurrentActivity();
		// If the tab's layout has no soundButtonBodyLayout, the group is null and appendIds
		// throws.
		appendIds(tab, (ViewGroup) tab.findViewById(R.id.soundButtonBodyLayout), screen);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				// The title comes from the shadow because Dialog offers no public getter for it.
				screen.append("\nDialog: ").append(shadowOf(dialog).getTitle()).append(" - ");
				// Newlines are replaced so that each dialog stays on one output line.
				screen.append(((TextView) dialog.findViewById(R.id.lblMessage)).getText().toString().replace('\n', ' '));
				appendButtons((ViewGroup) dialog.findViewById(R.id.mainLayout), screen);
			}
		}
		System.out.println(screen);
	}

	/**
	 * Walks the views depth-first and writes each child's resource entry name before descending
	 * into it; views with no id are skipped, but their children are still visited, and an id that
	 * is not a resource makes getResourceEntryName throw.
	 */
	private static void appendIds(Activity activity, ViewGroup group, StringBuilder screen) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child.getId() != View.NO_ID) {
				screen.append(' ').append(activity.getResources().getResourceEntryName(child.getId()));
			}
			if (child instanceof ViewGroup) {
				appendIds(activity, (ViewGroup) child, screen);
			}
		}
	}

	/**
	 * Only direct children of the group are checked, so a Button inside a nested layout is not
	 * listed.
	 */
	private static void appendButtons(ViewGroup group, StringBuilder screen) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof Button) {
				screen.append(" [").append(((Button) group.getChildAt(i)).getText()).append(']');
			}
		}
	}
}
