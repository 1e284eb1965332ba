package com.landavio;

import android.app.Activity;
import android.app.TabActivity;
import android.widget.TabHost;

import com.landavio.goodlaugh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The app's jobs, reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void startShowsEasyThenProButtons() {
		TabActivity activity = StartApp.launch();
		TabHost tabHost = activity.getTabHost();
		assertEquals(2, tabHost.getTabWidget().getTabCount());
		Activity easy = activity.getLocalActivityManager().getCurrentActivity();
		assertNotNull(easy.findViewById(R.id.btnSound));
		assertNull(easy.findViewById(R.id.btn1));

		tabHost.setCurrentTab(1);
		StartApp.waitUntilLoaded();
		Activity pro = activity.getLocalActivityManager().getCurrentActivity();
		assertNull(pro.findViewById(R.id.btnSound));
		for (int id : new int[] {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5,
				R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9}) {
			assertNotNull(pro.findViewById(id));
		}
	}
}
