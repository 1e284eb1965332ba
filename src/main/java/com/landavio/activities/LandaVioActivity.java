package com.landavio.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.mopub.mobileads.MoPubView;
import com.landavio.activities.plugins.LandaVioActivityPlugin;
import com.landavio.activities.plugins.LandaVioDefaultMenuPlugin;
import com.landavio.activities.plugins.LandaVioMenuPlugin;
import com.landavio.dialogs.MessageBox;
import com.landavio.utils.R;
import com.landavio.utils.Utils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base class for activities in the app.
 * 
 * This class contains lots of useful methods for handling all kind of stuff. For example: See messageBox
 * for displaying a nice dialog to the user, showRateApp for sending a user to the app rating URL
 * and many others.
 * 
 * You can add plugins (listeners) to the activity that will give you call backs for some activity methods.
 * 
 */
public class LandaVioActivity extends Activity {

	protected final static int NO_REQUEST_CODE = -1;
	
	/**
	 * The intent extra key holding the request code used when calling an activity and expecting to get a result.
	 */
	protected static final String REQUEST_CODE = "REQUEST_CODE";
	private static final String PREFERENCE_FIRST_RUN = "PREFERENCE_FIRST_RUN";
	
	public final static String PARENT_ACTIVITY = "PARENT_ACTIVITY";

	private List<LandaVioActivityPlugin> plugins = new LinkedList<LandaVioActivityPlugin>();
	private LandaVioMenuPlugin menuPlugin = new LandaVioDefaultMenuPlugin();
	
	private MoPubView moPubAdView = null;
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * This method will select the required layout according to the ad network string resource.
	 * 
	 * In order to use this method do all your tasks that should be done before initializing your activity
	 * (except for any call to setContentView) and then call this method with the layout resource IDs that
	 * obtain all the Ad networks supported.
	 * 
	 * @see R.string.ad_network
	 * @param savedInstanceState - the requested state.
	 * @param layoutResourceIds - map between the string values in the {@link R.string.ad_network} string
	 *                            and the layout resource ID.
	 * @throws IllegalStateException - if the current selected Ad network is not mapped to the resource
	 *                                 layout map.
	 */
	protected void onCreateWithAllAds(Bundle savedInstanceState, Map<String, Integer> layoutResourceIds) {
		// The map is keyed by the string values of R.string.ad_network. A missing key throws
		// before any layout is set. A mapped value that matches none of the three network strings
		// reaches none of the onCreate variants below.
		String adNetwork = getString(R.string.ad_network);
		Integer layoutResourceId = layoutResourceIds.get(adNetwork);
		if (layoutResourceId == null) {
			throw new IllegalStateException("No layout was defined for network: " + adNetwork);
		}
		if (getString(R.string.MOPUB_AD_NETWORK).equals(adNetwork)) {
			onCreateWithMoPubAd(savedInstanceState, layoutResourceId);
		}
		else if (getString(R.string.NO_AD_NETWORK).equals(adNetwork)) {
			onCreateWithoutAd(savedInstanceState, layoutResourceId);
		}
		else if (getString(R.string.LANDAVIO_AD_NETWORK).equals(adNetwork)) {
			onCreateWithLandaVioAd(savedInstanceState, layoutResourceId);
		}
	}
	
	/**
	 * This is the default OnCreate implementation that will handle creating an activity with MoPub ad.
	 * This method must be called with a layout id, containing at least one view with the
	 * R.id.ad.
	 * 
	 * @see R.string.MOPUB_AD_NETWORK
	 * @param savedInstanceState - the requested state.
	 * @param layoutResourceId - the layout resource id that will be used (must contain 
	 *                           at least one view with the resource ID of R.id.ad
	 */
	protected void onCreateWithMoPubAd(Bundle savedInstanceState, int layoutResourceId) {
		// The layout has to be inflated before showMoPubAd, or findViewById(R.id.ad) finds no view
		// and the cast or the setAdUnitId call fails.
		onCreateWithoutAd(savedInstanceState, layoutResourceId);
		showMoPubAd();
	}

	/**
	 * This is the default OnCreate implementation that will handle creating an activity with LandaVio ad.
	 * This method must be called with a layout id, containing at least one view with the
	 * R.id.ad.
	 * 
	 * @see R.string.LANDAVIO_AD_NETWORK
	 * @param savedInstanceState - the requested state.
	 * @param layoutResourceId - the layout resource id that will be used (must contain 
	 *                           at least one view with the resource ID of R.id.ad
	 */
	protected void onCreateWithLandaVioAd(Bundle savedInstanceState, int layoutResourceId) {
		// The content view is set first so that showLandaVioAd can find the WebView by R.id.ad.
		onCreateWithoutAd(savedInstanceState, layoutResourceId);
		showLandaVioAd();
	}
	
	/**
	 * This is the default OnCreate implementation.
	 * 
	 * @param savedInstanceState - the requested state.
	 * @param layoutResourceId - the layout resource id that will be used.
	 */
	protected void onCreateWithoutAd(Bundle savedInstanceState, int layoutResourceId) {
		// super.onCreate must come before setContentView. The first-run check comes after it so
		// the welcome dialog has a window to attach to.
		super.onCreate(savedInstanceState);
		setContentView(layoutResourceId);
		onFirstRun();
	}

	/**
	 * Show first run dialog, and save into preference that user of the app already ran it on the device.
	 */
	private void onFirstRun() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing key counts as a first run. The flag is cleared with a synchronous commit
		// before the dialog appears, so the dialog shows only once even if the user dismisses it
		// or the process dies while it is open.
		boolean firstRun = prefs.getBoolean(PREFERENCE_FIRST_RUN, true);
		if (firstRun) {
			prefs.edit().putBoolean(PREFERENCE_FIRST_RUN, false).commit();
			showPlaceShortcutDialog();
		}
	}

	/**
	 * Show dialog asking if user wants to place a shortcut.
	 */
	private void showPlaceShortcutDialog() {
		StringBuilder message = new StringBuilder(128);
		String dialogMessage = getString(R.string.shortcut_dialog_message);
		message.append(dialogMessage);
		// The separator goes in only when there is an intro message, so the question never starts
		// with a leading line break.
		if (!"".equals(dialogMessage)) {
			message.append(getString(R.string.new_line));
		}
		message.append(getString(R.string.shortcut_question));
		messageBoxYesNo(getString(R.string.title_welcome), message.toString(),
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == MessageBox.BTN_YES) {
						placeShortcut();
					}					
					dialog.dismiss();
				}
			});
	}

	/**
	 * Place a shortcut of the current app on the desktop.
	 */
	private void placeShortcut() {
		// Add to desktop
		Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
		shortcutIntent.setClassName(this, getString(R.string.shortcut_activity_class_name));
		// The launcher reads the target intent, label and icon from these extras. The broadcast
		// gives no reply, so success is not reported here.
		Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
			Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher));
		sendBroadcast(addIntent); 
	}
	
	@Override
	protected void onStop() {
		// Lifecycle loops hold the list lock because addPlugin is also called from a background
		// task in LandaVioButtonsSoundActivity. Without the lock, an add during iteration could
		// throw ConcurrentModificationException.
		synchronized (plugins) {
			// Plugins are notified before super.onStop().
			for (LandaVioActivityPlugin plugin : plugins) {
				plugin.onStop();
			}
		}
		
		super.onStop();
	}
	
	/**
	 * Return the URL of the resource.
	 * 
	 * @param resourceId - the resource id in the activity.
	 * @param extension - the resource extension (i.e png,jpg,html etc...)
	 * @return The URL of the resource that can be used for example in webview tags.
	 */
	protected String getResourceURL(int resourceId, String extension) {
		String resName = getResources().getResourceName(resourceId);
		int index = resName.indexOf("/");
		resName = resName.substring(0, index);
		
		String resType = resName.substring(resName.indexOf(":") + 1);
		StringBuilder link = new StringBuilder(128);
		link.append("file:///android_res/");
		link.append(resType).append("/");
		link.append(getResources().getResourceEntryName(resourceId));
		link.append(".").append(extension);
		return link.toString();
	}
	
	/**
	 * Allows to set the menu plugin for the specific activity.
	 * 
	 * @param menuPlugin - the menu plugin the should be used.
	 */
	protected void setMenuPlugin(LandaVioMenuPlugin menuPlugin) {
		// onCreateOptionsMenu and onOptionsItemSelected dereference the plugin, so it must not be
		// null.
		this.menuPlugin = menuPlugin;
	}

	/**
	 * This method allows you to add plugins for the current activity. This plugin mechanism will allow 
	 * a reusable code to get call back from the activity. This is useful for plugins
	 * that are added to all activities of a LandaVio project.
	 * 
	 * Very important - make sure you call this method only in {@link #onCreate(Bundle)} !!!
	 * otherwise the plugin will not be notified on some of the call backs.
	 *  
	 * @param plugin - the plugin to add.
	 */
	protected void addPlugin(LandaVioActivityPlugin plugin) {
		// A plugin only gets the callbacks that run after it is added. One added after onResume
		// misses that onResume until the next resume.
		synchronized (plugins) {
			plugins.add(plugin);
		}
	}

	/**
	 * Start the specified activity, with no parameters.
	 * 
	 * @param clazz - class of the activity to start.
	 */
	public void startActivity(Class<? extends Activity> clazz) {
		Intent intent = new Intent(getApplicationContext(), clazz);
		startActivity(intent);
	}

	/**
	 * Start the specified activity.
	 * 
	 * @param clazz - class of the activity to start.
	 * @param params - parameters to pass into the activity.
	 */
	public void startActivity(Class<? extends Activity> clazz, Map<String, String> params) {
		Intent intent = new Intent(getApplicationContext(), clazz);
		// Every extra is put as a String. A null map throws NullPointerException.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			intent.putExtra(entry.getKey(), entry.getValue());
		}
		startActivity(intent);
	}

	/**
	 * Launch an activity for which you would like a result when it finished. 
	 * When this activity exits, your onActivityResult() method will be called 
	 * with the given requestCode. Using a negative requestCode is the same as 
	 * calling Context.startActivity(intent) (the activity is not launched as a 
	 * sub-activity).
	 * 
	 * @param clazz - the class of the activity to launch.
	 * @param requestCode - If >= 0, this code will be returned in onActivityResult()
	 *                      when the activity exits. 
	 */
	public void startActivityForResult(Class<? extends Activity> clazz, int requestCode) {
		Intent intent = new Intent(getApplicationContext(), clazz);
		// The request code is also sent as an extra so the started activity can read it. A
		// negative code starts the activity without a result coming back.
		intent.putExtra(REQUEST_CODE, requestCode);
		startActivityForResult(intent, requestCode); 
	}

	/**
	 * Show MoPub ad.
	 * 
	 * Usually this should be called from {@link #onCreateWithAllAds(Bundle, Map)} method when
	 * MoPub ad network was chosen.
	 * 
	 * Make sure your layout xml contains a MoPubView with R.id.ad id.
	 */
	private void showMoPubAd() {
		moPubAdView = (MoPubView) findViewById(R.id.ad);
		
		// Set the MoPub ad unit ID on the MoPub view. This ID is used to fill ads.
		moPubAdView.setAdUnitId(getString(R.string.mopub_id));
		moPubAdView.loadAd();
	}

	/**
	 * Show LandaVio ad.
	 * 
	 * Usually this should be called from {@link #onCreateWithAllAds(Bundle, Map)} method when
	 * LandaVio ad network was chosen.
	 * 
	 * Make sure your layout xml contains a WebView with R.id.ad id.
	 */
	private void showLandaVioAd() {
		WebView adView = (WebView) findViewById(R.id.ad);
		
        // Enable JavaScript
        adView.getSettings().setJavaScriptEnabled(true);

        // Load the URL into the WebView 
        adView.loadUrl(getString(R.string.landavio_ad_url));
	}

	/**
	 * Show a message to the user (in the form of a comfortable dialog).
	 * 
	 * @param dialogTitle - the dialog title.
	 * @param message - the message to show to the user. 
	 */
	protected void messageBox(String dialogTitle, String message) {
		messageBox(dialogTitle, message, getString(R.string.btn_ok_text));
	}
	
	/**
	 * Show a message to the user (in the form of a comfortable dialog).
	 * 
	 * @param dialogTitle - the dialog title.
	 * @param message - the message to show to the user.
	 * @param buttonName - the name of the button that will be displayed 
	 *                     (of your choice, OK,NO etc...)
	 */
	protected void messageBox(String dialogTitle, String message, String buttonName) {
		messageBox(dialogTitle, message, buttonName, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
	}

	/**
	 * Display a messages box and finish the activity.
	 * 
	 * @param dialogTitle - the dialog title.
	 * @param message - the message to show to the user.
	 * @param buttonName - the name of the button that will be displayed 
	 *                     (of your choice, OK,NO etc...)
	 */
	protected void messageBoxOnClickFinish(String dialogTitle,
		                                   String message,
		                                   String buttonName) {
		messageBox(dialogTitle, message, buttonName, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				LandaVioActivity.this.finish();				
			}
		});
	}
		
	/**
	 * Will display a YES/NO message box.
	 * 
	 * @see MessageBox
	 *
	 * @param dialogTitle - The title of the dialog.
	 * @param message - The message to show to the user.
	 * @param onClickListener - The on click listener object.
	 */
	protected void messageBoxYesNo(String dialogTitle,
			                       String message,
			                       DialogInterface.OnClickListener onClickListener) {
		MessageBox msgBox = new MessageBox(this, dialogTitle, message, MessageBox.Type.YES_NO, onClickListener);
		msgBox.show();
	}

	/**
	 * Show a message to the user (in the form of a comfortable dialog).
	 * This method also allows you to handle click events on the OK button.
	 * 
	 * @param dialogTitle - the dialog title.
	 * @param message - the message to show to the user.
	 * @param buttonName - the name of the button that will be displayed.
	 * @param onClickListener - the on click listener object. 
	 */
	protected void messageBox(String dialogTitle,                            
			                  String message,
			                  String buttonName,
			                  DialogInterface.OnClickListener onClickListener) {
		MessageBox msgBox = new MessageBox(this, dialogTitle, message, buttonName, onClickListener);
		msgBox.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(menuPlugin.getMenuResourceId(), menu);
	    return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // The menu plugin gets the first chance at each item. Unhandled items fall through to the
	    // default handling.
	    if (menuPlugin.onOptionsItemSelected(item, this)) {
	    	return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Navigate to LandaVio more applications page.
	 */
	public void showMoreApps() {
		openBrowserIntent(Utils.getMoreAppsUrl(this, getPackageName()));
	}
	
	/**
	 * Navigate to the rate this app page in the market.
	 */
	public void showRateApp() {
		openBrowserIntent(Utils.getRateAppUrl(this, getPackageName()));
	}

	/**
	 * Start a share intent.
	 * 
	 * @param context - the context.
	 */
	public static void shareApp(Context context) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
        // share_body is a format string whose first argument is the app name. For example, "Try
        // %s!" with app name "Foo" becomes "Try Foo!".
        String body = String.format(context.getString(R.string.share_body), context.getString(R.string.app_name));      
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        // createChooser makes the user pick a target each time rather than using a default app.
        context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_via)));
	}

	/**
	 * Start a share intent.
	 */
	public void shareApp() {
		shareApp(this);
	}
	
	/**
	 * Called when the share button is clicked.
	 * 
	 * Note: This is used as part of the main application layout xml.
	 * 
	 * @param v - the view that was clicked.
	 */
	public void onBtnShareClick(View v) {
		shareApp();
	}
	
	private void openBrowserIntent(String uri) {
		// ACTION_VIEW throws ActivityNotFoundException when no installed app handles the URI. That
		// case is shown as an error dialog instead of a crash.
		try {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {
			messageBox(getString(R.string.error), getString(R.string.market_not_found));
		}
	}
	
	/**
	 * Override this method in subclass to handle on pause. 
	 * Don't forget to call super.onPause().
	 * 
	 * {@inheritDoc}
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		// Plugins get onPause before the framework's onPause runs.
		synchronized (plugins) {
			for (LandaVioActivityPlugin plugin : plugins) {
				plugin.onPause();
			}
		}
		
		super.onPause();
	}

	/**
	 * Override this method in subclass to handle on resume.
	 * Don't forget to call super.onResume().
	 * 
	 * {@inheritDoc}
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		// Plugins are resumed before super.onResume(), in the order they were added.
		synchronized (plugins) {
			for (LandaVioActivityPlugin plugin : plugins) {
				plugin.onResume();
			}
		}
		
		super.onResume();
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		synchronized (plugins) {
			for (LandaVioActivityPlugin plugin : plugins) {
				plugin.onDestroy();
			}
		}
		
		// moPubAdView is set only on the MoPub path, so other ad networks leave it null.
		if(moPubAdView != null){
			moPubAdView.destroy();
		}
		
		super.onDestroy();
	}
	
	/**
	 * Sleeps a while with exception handling.
	 * One should call this method in a code that has threads so that other threads may be run.
	 * 
	 * @param timeToSleep - the time to sleep in milliseconds.
	 */
	protected static void sleep(long timeToSleep) {
		try {
			Thread.sleep(timeToSleep);
		} catch (InterruptedException e) {
			e.printStackTrace();
			// Re-setting the interrupt flag lets callers up the stack still see that the thread
			// was interrupted.
			Thread.currentThread().interrupt();
		}
	}
	
	/**
	 * Read an array of resources.
	 * 
	 * In order to use this method define the resource array as the following example:
	 * {@code
	 *         <array name="resourceName">
	 *           <item>@drawable/resource1</item>
	 *           <item>@drawable/resource2</item>
	 *             etc...
	 *         </array>
	 * }
	 * 
	 * @param arrayResourceId - the array resource id you defined in your resources xml.
	 * @return IDs of resources.
	 */
	protected int[] getIntResourceArrayFromResources(int arrayResourceId) {
		TypedArray typedArray = getResources().obtainTypedArray(arrayResourceId);
		int[] arrayValues = new int[typedArray.length()];
		for (int i = 0; i < typedArray.length(); i++) {
			// Items that are not resource references get Utils.UNDEFINED_RES_ID rather than
			// throwing.
			arrayValues[i] = typedArray.getResourceId(i, Utils.UNDEFINED_RES_ID);
		}
		// Values are copied out before recycle. The TypedArray must not be read after this call.
		typedArray.recycle();

		return arrayValues;
	}
	
	/**
	 * Get an integer resource array from it's resource ID.
	 * Can be used in case you really need the integer resource ID (any other case there
	 * is {@link #getIntResourceArrayFromResources(int)}).
	 * 
	 * @param arrayResourceId - the resource ID of the array.
	 * @return The int array representing the resource IDs in the array.
	 */
	protected Integer[] getIntegerResourceArrayFromResources(int arrayResourceId) {
		return getIntegerResourceArrayFromResources(this, arrayResourceId);
	}
	
	/**
	 * Get an integer resource array from it's resource ID.
	 * Can be used in case you really need the integer resource ID (any other case there
	 * is {@link #getIntResourceArrayFromResources(int)}).
	 * 
	 * This is a static version so can be run from any location (including static methods)
	 * 
	 * @param context - the context.
	 * @param arrayResourceId - the resource ID of the array.
	 * @return The int array representing the resource IDs in the array.
	 */
	public static Integer[] getIntegerResourceArrayFromResources(Context context, int arrayResourceId) {
		TypedArray typedArray = context.getResources().obtainTypedArray(arrayResourceId);
		Integer[] arrayValues = new Integer[typedArray.length()];
		for (int i = 0; i < typedArray.length(); i++) {
			arrayValues[i] = typedArray.getResourceId(i, Utils.UNDEFINED_RES_ID);
		}
		// Resource IDs are boxed into Integer so the array can be passed where Integer[] is
		// expected, as in the tab and sound activities.
		typedArray.recycle();

		return arrayValues;
	}
	
	/**
	 * Get an array of resources from the resources with the given ID.
	 * 
	 * In order to use this method define a string array XML like the following example:
	 * {@code
	 *         <array name="arrayName">
	 *           <item>some text</item>
	 *           <item>some other text</item>
	 *           etc
	 *         </array>
	 * }
	 * 
	 * @param arrayResourceId - the resource ID of the string array to return.
	 * @return The string array.
	 */
	protected String[] getStringArrayFromResources(int arrayResourceId) {
		return getStringArrayFromResources(this, arrayResourceId);
	}
	
	/**
	 * Get an array of resources from the resources with the given ID.
	 * 
	 * In order to use this method define a string array XML like the following example:
	 * {@code
	 *         <array name="arrayName">
	 *           <item>some text</item>
	 *           <item>some other text</item>
	 *           etc
	 *         </array>
	 * }
	 * 
	 * This is a static version so can be run from any location (including static methods)
	 * 
	 * @param context - the context.
	 * @param arrayResourceId - the resource ID of the string array to return.
	 * @return The string array.
	 */
	public static String[] getStringArrayFromResources(Context context, int arrayResourceId) {
		TypedArray typedArray = context.getResources().obtainTypedArray(arrayResourceId);
		String[] arrayValues = new String[typedArray.length()];
		for (int i = 0; i < typedArray.length(); i++) {
			arrayValues[i] = typedArray.getString(i);
		}
		// The strings are read out before recycle, because the TypedArray is returned to a pool.
		typedArray.recycle();

		return arrayValues;
	}
}
