/*
 * Builds one tab's sound-button screen from nested integer array resources. It picks a layout per
 * ad network, reads the tab number from the launching intent, and inflates that tab's layout into
 * the body view. For each button it then registers its sounds and its normal and clicked drawables
 * with the base class. It calls create only after every group is added.
 */
package com.landavio.soundbutton;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.landavio.activities.LandaVioButtonsSoundActivity;
import com.landavio.activities.LandaVioTabActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundButtonActivity extends LandaVioButtonsSoundActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Maps each ad-network name string to the layout used for it, so the base class can choose
		// the layout.
		Map<String, Integer> layoutResourceIds = new HashMap<String, Integer>(2);
		layoutResourceIds.put(getString(R.string.MOPUB_AD_NETWORK), R.layout.soundbutton_mopub);
		layoutResourceIds.put(getString(R.string.NO_AD_NETWORK), R.layout.soundbutton);
		this.onCreateWithAllAds(savedInstanceState, layoutResourceIds);
		
		//get current tab number
		int tabNumber = getIntent().getIntExtra(LandaVioTabActivity.TAB_NUMBER, LandaVioTabActivity.UNKNOWN_TAB_NUMBER);
		// Without the TAB_NUMBER extra the default is UNKNOWN_TAB_NUMBER, so this activity fails
		// unless a tab starts it.
		if (tabNumber == LandaVioTabActivity.UNKNOWN_TAB_NUMBER) {
			throw new IllegalStateException(getClass().getName() + " object can be initialized only from tab");
		}
		
		//get ids of tabs layouts
		Integer[] layoutsIds = super.getIntegerResourceArrayFromResources(R.array.layoutsIds);
		ViewGroup bodyLayout = (ViewGroup)this.findViewById(R.id.soundButtonBodyLayout);
		LayoutInflater lInflater = this.getLayoutInflater();
		// tabNumber indexes layoutsIds directly, so it must be below the array's length.
		lInflater.inflate(layoutsIds[tabNumber], bodyLayout);
		
		Integer[] buttonsArrays = super.getIntegerResourceArrayFromResources(R.array.buttonsIds);
		Integer[] buttonsIds = super.getIntegerResourceArrayFromResources(buttonsArrays[tabNumber]);
		List<Integer[]> drawablesPerButtonList = this.getResourceIdsPerButton(R.array.buttonsDrawables, tabNumber);
		List<Integer[]> drawablesClickedPerButtonList = this.getResourceIdsPerButton(R.array.buttonsClickedDrawables, tabNumber);
		List<Integer[]> soundsPerButtonList = this.getResourceIdsPerButton(R.array.buttonsSounds, tabNumber);

		// The three per-button lists are read at the same index i, so each must hold at least as
		// many entries as buttonsIds.
		for (int i = 0; i < buttonsIds.length; i++) {
			super.addSoundsViewsGroup(soundsPerButtonList.get(i), new Integer[]{buttonsIds[i]}, 
					drawablesPerButtonList.get(i), drawablesClickedPerButtonList.get(i), Mode.ONE_BUTTON_RANDOM_SOUND_RANDOM_IMAGE);
		}
		this.create();
	}
	
	/**
	 * Resolves three levels of array resources: the top array gives one array id per tab; that
	 * array gives one array id per button; each of those gives the button's resource ids. For tab
	 * 1, entry 1 of the top array yields the list of per-button arrays.
	 */
	private List<Integer[]> getResourceIdsPerButton(int arrayResId, int tabNumber) {
		Integer[] buttonsResArrays = super.getIntegerResourceArrayFromResources(arrayResId);
		Integer[] buttonsResPerButtonArrays = super.getIntegerResourceArrayFromResources(buttonsResArrays[tabNumber]);
		List<Integer[]> resourceIdsPerButtonList = new ArrayList<Integer[]>(buttonsResPerButtonArrays.length);
		for (Integer resPerButtonArrayResId : buttonsResPerButtonArrays) {
			Integer[] resPerButton = super.getIntegerResourceArrayFromResources(resPerButtonArrayResId);
			resourceIdsPerButtonList.add(resPerButton);
		}
		return resourceIdsPerButtonList;
	}
}
