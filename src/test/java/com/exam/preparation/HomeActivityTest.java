/*
 * Checks the home screen's rows, with settings row 1 stored so no sync starts. The three exam rows
 * start ChooseSubjectActivity with exam ids 1, 2 and 3 in that order. The model-test row shows a
 * custom toast, the profile row opens SettingsActivity, and the social page and rate rows start
 * view intents. When no activity can handle the rate intent, a toast appears instead.
 */
package com.exam.preparation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.exam.preparation.database.DatabaseHelper;
import com.exam.preparation.model.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	HomeActivity home;

	@Before
	public void setUp() {
		// Settings row 1 is stored, so Home does not sync by itself.
		new DatabaseHelper(RuntimeEnvironment.getApplication()).insertSettings(new Settings(1, 30, "2026-01-01", "", "", 0));
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	private Intent click(int rowId) {
		home.findViewById(rowId).performClick();
		// getNextStartedActivity removes the intent it returns, so each click is checked on its
		// own.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void examRowsOpenTheSubjectListWithTheirExamId() {
		int[] rows = { R.id.llSSCExam, R.id.llHSCExam, R.id.llJSCExam };
		for (int i = 0; i < rows.length; i++) {
			Intent intent = click(rows[i]);
			assertEquals(ChooseSubjectActivity.class.getName(), intent.getComponent().getClassName());
			// i + 1L is a long, matching the type of the extra and the 0 default.
			assertEquals(i + 1L, intent.getLongExtra("EXAM_ID", 0));
		}
	}

	@Test
	public void otherRowsShowTheToastOrOpenTheirScreens() {
		home.findViewById(R.id.llModelTest).performClick();
		Toast toast = ShadowToast.getLatestToast();
		// The toast uses a custom view, so its text is read from the english_text view inside it.
		assertEquals("We are working on it and will be available soon.",
				((TextView) toast.getView().findViewById(R.id.english_text)).getText().toString());

		assertEquals(SettingsActivity.class.getName(), click(R.id.llProfile).getComponent().getClassName());
		Intent facebook = click(R.id.llFacebook);
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("https://touch.facebook.com/sample.page", facebook.getDataString());

		assertEquals("market://details?id=com.exam.preparation", click(R.id.llRateNow).getDataString());
		// checkActivities(true) makes a start fail when no activity resolves the intent, which is
		// how the rate row's fallback toast is reached; the expected text keeps its leading space.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		home.findViewById(R.id.llRateNow).performClick();
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}
}
