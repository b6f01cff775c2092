/*
 * Stores three subjects, two for exam 2, and opens the subject list for exam 2. The test checks
 * that the list holds exactly those two, with no all-subjects row, and that tapping Chemistry's
 * row starts ChooseChapterActivity with exam 2, subject 12 and Chemistry's question count 25. It
 * also checks that tapping the list title closes the screen.
 */
package com.exam.preparation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.exam.preparation.database.DatabaseHelper;
import com.exam.preparation.model.Subject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChooseSubjectActivityTest {

	@Test
	public void listsTheExamsSubjectsAndOpensTheChosenOnesChapters() {
		DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
		database.insertSubject(new Subject(11, "Physics", 40, 30, 2, false));
		database.insertSubject(new Subject(12, "Chemistry", 25, 30, 2, false));
		database.insertSubject(new Subject(13, "Bangla", 50, 30, 1, false));

		ChooseSubjectActivity activity = Robolectric.buildActivity(ChooseSubjectActivity.class,
				new Intent().putExtra("EXAM_ID", 2L)).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lvSubjectList);
		// Bangla belongs to exam 1, and only exam 4 gets a leading all-subjects row, so the count
		// is 2.
		assertEquals(2, list.getCount());
		assertEquals("Chemistry", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());

		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChooseChapterActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2L, intent.getLongExtra("EXAM_ID", 0));
		assertEquals(12L, intent.getLongExtra("SUBJECT_ID", 0));
		// 25 is Chemistry's third constructor argument, which reaches the chapter screen as
		// TOTAL_MCQ.
		assertEquals(25L, intent.getLongExtra("TOTAL_MCQ", 0));

		activity.findViewById(R.id.tvListTitle).performClick();
		assertTrue(activity.isFinishing());
	}
}
