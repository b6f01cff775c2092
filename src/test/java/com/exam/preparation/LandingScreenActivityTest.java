/*
 * Launches the landing screen and advances the main looper 500 ms, the delay after which the
 * screen acts. With the server up, a first load stores subjects, chapters and settings and then
 * opens HomeActivity. An unreachable server or an offline device leaves a toast and keeps the
 * screen open. A stored registration id opens HomeActivity without loading anything.
 */
package com.exam.preparation;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.exam.preparation.database.DatabaseHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import quizserver.QuizServer;

@RunWith(RobolectricTestRunner.class)
public class LandingScreenActivityTest {

	DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());

	private LandingScreenActivity launch() {
		LandingScreenActivity activity = Robolectric.buildActivity(LandingScreenActivity.class).setup().get();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		return activity;
	}

	@Test
	public void firstLoadStoresSubjectsChaptersAndSettingsThenOpensHome() throws Exception {
		QuizServer.start();
		LandingScreenActivity activity = launch();
		Screens.waitFor(activity::isFinishing);
		assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, database.getSubjects(3).size());
		// Index 2 counts the leading all-chapters row of subject 3.
		assertEquals("Heat", database.getChapters(3).get(2).getTitle());
		// A first load stores 30 as the time per question.
		assertEquals(30, database.getSettings(1L).getTimePerQuestion());
	}

	@Test
	public void aFailedFirstLoadSaysSoAndStays() throws Exception {
		// connected, but the server cannot be reached
		QuizServer.stop();
		// The server is stopped but the device reports a connection, so this is the unreachable
		// case rather than the offline one.
		LandingScreenActivity unreachable = launch();
		Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
		assertFalse(unreachable.isFinishing());

		// Cleared so the offline case must raise its own toast.
		ShadowToast.reset();
		Screens.offline();
		LandingScreenActivity activity = launch();
		Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void storedRegistrationIdOpensHomeAfterTheLandingScreenWithoutLoading() {
		RuntimeEnvironment.getApplication().getSharedPreferences("fcmDetails", Context.MODE_PRIVATE).edit()
				.putString("registrationId", "token-1").commit();
		LandingScreenActivity activity = Robolectric.buildActivity(LandingScreenActivity.class).setup().get();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
		// At 400 ms nothing has started; the next 100 ms reaches 500 ms and Home starts.
		assertEquals(null, shadowOf(activity).peekNextStartedActivity());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// No subjects are stored, which shows this path skipped loading.
		assertEquals(0, database.getSubjects(1).size());
	}
}
