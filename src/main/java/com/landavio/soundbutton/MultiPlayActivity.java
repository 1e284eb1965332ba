/*
 * Activity that only runs the base LandaVioActivity setup in onCreate and adds no behavior of its
 * own.
 */
package com.landavio.soundbutton;

import android.os.Bundle;

import com.landavio.activities.LandaVioActivity;

public class MultiPlayActivity extends LandaVioActivity
{
	private static Integer[] imageResourceIds = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
    }
}
