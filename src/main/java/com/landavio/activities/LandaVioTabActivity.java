package com.landavio.activities;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.landavio.utils.R;

/**
 * Base class for the tabs activity.
 * The tabs are built from the tab activities, icons, labels and names array resources.
 *
 */
public class LandaVioTabActivity extends TabActivity {

	public final static String TAB_NUMBER = "TAB_NUMBER";
	public final static int UNKNOWN_TAB_NUMBER = -1;
	
	static int TAB_HEIGHT = 0;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tabs);

        Resources res = getResources();
        TabHost tabHost = getTabHost();
        TabHost.TabSpec spec;
        
        // The four arrays are parallel and indexed by tab position. Each must have at least as
        // many items as tabActivities.
        String[] tabActivities = LandaVioActivity.getStringArrayFromResources(this, R.array.tabActivities); 
        Integer[] tabIconsIds = LandaVioActivity.getIntegerResourceArrayFromResources(this, R.array.tabIconsIds); 
        Integer[] tabLabelsIds = LandaVioActivity.getIntegerResourceArrayFromResources(this, R.array.tabLabelsIds); 
        String[] tabNames = LandaVioActivity.getStringArrayFromResources(this, R.array.tabNames);
        
        for (int i = 0; i < tabActivities.length; ++i) {
        	Class<?> clazz; 
        	
        	try {
        		// Each entry must be a fully qualified class name, or creation fails with a
        		// RuntimeException.
        		clazz = Class.forName(tabActivities[i]);
        	}
        	catch (ClassNotFoundException e) {
        		throw new RuntimeException("Class " + tabActivities[i] + " was not found. ", e);
        	}
			Intent intent = new Intent().setClass(this, clazz);
        	// Each tab activity receives its zero-based position under TAB_NUMBER.
        	intent.putExtra(TAB_NUMBER, i);
        	
	        spec = tabHost.newTabSpec(tabNames[i]).setIndicator(getString(tabLabelsIds[i]),
	                                                            res.getDrawable(tabIconsIds[i]))
	                                              .setContent(intent);
	        
	        tabHost.addTab(spec);
		}
        
        // Setting the tab so that the first tab will be displayed.
        tabHost.setCurrentTab(0);

        int totalTabs = tabHost.getTabWidget().getChildCount();
        // This needs at least one tab, since getChildAt(-1) returns null. The height can be a
        // negative LayoutParams constant rather than pixels. The static field is overwritten on
        // every onCreate.
        TAB_HEIGHT =
        	tabHost.getTabWidget().getChildAt(totalTabs - 1).getLayoutParams().height;
    }
    
	/**
	 * Called when the share button is clicked.
	 * 
	 * Note: This is used as part of the main application layout xml.
	 * 
	 * @param v - the view that was clicked.
	 */
	public void onBtnShareClick(View v) {
		LandaVioActivity.shareApp(this);
	}
}
