/*
 * Host adapter (Robolectric), not app logic: replaces Robolectric's recording shadow of
 * ActivityGroup with one that implements nothing, so that the framework's own code runs.
 */
package com.landavio.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(ActivityGroup.class)
public class ShadowActivityGroup extends ShadowActivity {
}
