/*
 * Drives the chapter list of subject 3 under Robolectric: three chapters are stored, two of them
 * for subject 3, and the screen opens with exam, subject and question-count extras. The helpers
 * tap a row or its check box, then run the main looper so work posted by the click finishes.
 * startExam presses start and returns the chapter ids sent on, or null when nothing started. Row 0
 * acts as an all-chapters entry with id 0.
 */
package com.exam.preparation;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.exam.preparation.database.DatabaseHelper;
import com.exam.preparation.model.Chapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseChapterActivityTest {

	ChooseChapterActivity activity;
	ListView list;

	@Before
	public void setUp() {
		DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
		database.insertChapter(new Chapter(4, "Motion", 3, false));
		database.insertChapter(new Chapter(7, "Heat", 3, false));
		database.insertChapter(new Chapter(8, "Poetry", 5, false));
		activity = Robolectric.buildActivity(ChooseChapterActivity.class, new Intent()
				.putExtra("EXAM_ID", 1L).putExtra("SUBJECT_ID", 3L).putExtra("TOTAL_MCQ", 20L)).setup().get();
		list = (ListView) activity.findViewById(R.id.lvChapter);
	}

	private void tapRow(int position) {
		// The row position is passed as both position and id.
		list.performItemClick(list.getChildAt(position), position, position);
		shadowOf(getMainLooper()).idle();
	}

	private void tapCheckBox(int position) {
		list.getChildAt(position).findViewById(R.id.cbChoose).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private String startExam() {
		activity.findViewById(R.id.btnStartExam).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// getNextStartedActivity removes the intent it returns, so each call sees only what that
		// press started.
		return intent == null ? null : intent.getStringExtra("CHAPTER_IDS");
	}

	@Test
	public void allChaptersRowSelectsEveryChapterForTheExam() {
		// Two chapters of subject 3 plus the leading all-chapters row; the subject 5 chapter is
		// left out.
		assertEquals(3, list.getCount());
		tapRow(0);
		activity.findViewById(R.id.btnStartExam).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MCQExamActivity.class.getName(), intent.getComponent().getClassName());
		// Row 0 has id 0 and comes first, so selecting everything gives "0,4,7".
		assertEquals("0,4,7", intent.getStringExtra("CHAPTER_IDS"));
		assertEquals(1L, intent.getLongExtra("EXAM_ID", 0));
		assertEquals(3L, intent.getLongExtra("SUBJECT_ID", 0));
		assertEquals(20L, intent.getLongExtra("TOTAL_MCQ", 0));
	}

	@Test
	public void nothingSelectedShowsAMessageInsteadOfTheExam() {
		assertEquals(null, startExam());
		assertEquals("Please select at least a chapter.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deselectingAChapterClearsTheAllChaptersRowInTheListAndTheAdapter() {
		tapRow(0);
		tapRow(1);
		// Tapping row 1 after row 0 deselects chapter 4 and also clears the all-chapters row,
		// leaving only 7.
		assertEquals("7", startExam());
		tapRow(1);
		// Reselecting chapter 4 does not bring back row 0, so its id is absent.
		assertEquals("4,7", startExam());

		tapCheckBox(0);
		assertEquals("0,4,7", startExam());
		tapCheckBox(2);
		// Clearing chapter 7's box after all were checked clears row 0 too, leaving "4"; clearing
		// 4 then leaves nothing, so no exam starts.
		assertEquals("4", startExam());
		tapCheckBox(1);
		assertEquals(null, startExam());
	}
}
