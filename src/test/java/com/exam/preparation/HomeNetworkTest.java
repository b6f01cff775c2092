/*
 * Runs the home screen's network work against QuizServer, started before each test. The tests
 * cover the automatic sync when settings row 1 is absent, the sync row behind a progress dialog,
 * and the ranking row, which refreshes the cached rank list before opening RankListActivity. They
 * also cover failures offline and with the server stopped while connected, and check that
 * HttpRequester returns null for a failed request rather than an earlier body.
 * openHomeWithSettings stores settings row 1 first, so the home screen does not sync on its own.
 */
package com.exam.preparation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.exam.preparation.database.DatabaseHelper;
import com.exam.preparation.model.RankEntry;
import com.exam.preparation.model.Settings;
import com.exam.preparation.validation.HttpRequester;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quizserver.QuizServer;

@RunWith(RobolectricTestRunner.class)
public class HomeNetworkTest {

	DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());

	@Before
	public void setUp() throws Exception {
		QuizServer.start();
	}

	private HomeActivity openHomeWithSettings() {
		database.insertSettings(new Settings(1, 20, "2026-01-01", "", "", 0));
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	@Test
	public void homeSyncsByItselfWhenSettingsRowOneIsMissing() throws Exception {
		Robolectric.buildActivity(HomeActivity.class).setup();
		// Polls until settings row 1 exists, which marks the automatic sync as stored.
		Screens.waitFor(() -> database.getSettings(1L).getId() == 1);
		assertEquals(2, database.getSubjects(1).size());
		// Index 2 counts the leading all-chapters row of subject 5.
		assertEquals("Geometry", database.getChapters(5).get(2).getTitle());
	}

	@Test
	public void syncRowStoresTheDataBehindAProgressDialog() throws Exception {
		openHomeWithSettings().findViewById(R.id.llSync).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog reference is kept so the test can wait until that same dialog has closed.
		Screens.waitFor(() -> !dialog.isShowing());
		assertEquals("Chemistry", database.getSubjects(2).get(1).getTitle());
		// The time per question stored before the sync, 20, is still there afterwards.
		assertEquals(20, database.getSettings(1L).getTimePerQuestion());
	}

	private Intent ranking(HomeActivity home) throws Exception {
		home.findViewById(R.id.llRanking).performClick();
		// peek leaves the intent in place, so the following get returns it.
		Screens.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void rankingReplacesTheCachedRanksAndAFailedFetchKeepsThem() throws Exception {
		// An old cached entry with the same last two values, 3 and 4, that the rank query below
		// uses.
		database.insertRankEntry(new RankEntry(9, "Old Entry", 5, 2, 3, 4));
		HomeActivity home = openHomeWithSettings();
		assertEquals(RankListActivity.class.getName(), ranking(home).getComponent().getClassName());
		List<RankEntry> ranks = database.getRankList(3, 4);
		// Three entries from the server replace the old one, the first is the server's top entry,
		// and no toast appears on success.
		assertEquals(3, ranks.size());
		assertEquals("Nusrat Jahan", ranks.get(0).getFullName());
		assertEquals(null, ShadowToast.getTextOfLatestToast());

		Screens.offline();
		// Offline, the ranking row still opens the rank list, now with a toast, and the three
		// cached entries stay.
		assertEquals(RankListActivity.class.getName(), ranking(home).getComponent().getClassName());
		assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
		assertEquals(3, database.getRankList(3, 4).size());
	}

	@Test
	public void anUnreachableServerWhileConnectedIsReportedBySyncAndRanking() throws Exception {
		HomeActivity home = openHomeWithSettings();
		// With the server stopped while the device stays connected, both sync and ranking report
		// the same connection message.
		QuizServer.stop();
		home.findViewById(R.id.llSync).performClick();
		Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());

		// Cleared so the ranking check cannot pass on the toast left by the sync.
		ShadowToast.reset();
		assertEquals(RankListActivity.class.getName(), ranking(home).getComponent().getClassName());
		assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedRequestGivesNullAndNotTheBodyOfAnEarlierOne() {
		HttpRequester requester = new HttpRequester();
		assertTrue(requester.request("http://quizserver.example/api/rank-list", 1).contains("rankList"));
		// the questions endpoint answers 400 without its parameters
		assertEquals(null, requester.request("http://quizserver.example/api/questions", 1));
		assertTrue(requester.request("http://quizserver.example/api/rank-list", 1).contains("rankList"));
		QuizServer.stop();
		// With the server stopped, the same good request now gives null.
		assertEquals(null, requester.request("http://quizserver.example/api/rank-list", 1));
	}
}
