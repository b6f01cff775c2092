/*
 * Opens the connection-lost screen with the extras of an interrupted exam and taps its main
 * layout. While connected, the screen finishes and starts MCQExamActivity with the same four
 * extras. While offline, it shows a checking label, then a toast, a retry label and a refresh
 * icon, and starts nothing.
 */
package com.exam.preparation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectionLostActivityTest {

	private ConnectionLostActivity start() {
		return Robolectric.buildActivity(ConnectionLostActivity.class, new Intent().putExtra("EXAM_ID", 2L)
				.putExtra("SUBJECT_ID", 9L).putExtra("TOTAL_MCQ", 30L).putExtra("CHAPTER_IDS", "0,4,7")).setup().get();
	}

	@Test
	public void connectedTapReopensTheSameExam() throws Exception {
		final ConnectionLostActivity activity = start();
		activity.findViewById(R.id.mainLayout).performClick();
		// The tap's outcome arrives asynchronously, so the test waits for finish before reading
		// the started intent.
		Screens.waitFor(activity::isFinishing);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MCQExamActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2L, intent.getLongExtra("EXAM_ID", 0));
		assertEquals(9L, intent.getLongExtra("SUBJECT_ID", 0));
		assertEquals(30L, intent.getLongExtra("TOTAL_MCQ", 0));
		assertEquals("0,4,7", intent.getStringExtra("CHAPTER_IDS"));
	}

	@Test
	public void offlineTapSaysSoAndOffersARetry() throws Exception {
		Screens.offline();
		ConnectionLostActivity activity = start();
		activity.findViewById(R.id.mainLayout).performClick();
		// The checking label is read right after the tap, before the connection check has produced
		// its result.
		assertEquals("Checking connection…", ((TextView) activity.findViewById(R.id.tvRetry)).getText().toString());
		Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

		// The toast text is compared with the string resource rather than a literal.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_check_internet_connection), ShadowToast.getTextOfLatestToast());
		assertEquals("Tap to retry", ((TextView) activity.findViewById(R.id.tvRetry)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ivRefresh).getVisibility());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
