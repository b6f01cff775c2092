/*
 * Checks that the rank screen's spinners narrow the rank list to one chapter and show it highest
 * score first. Rows go straight into the database, then the activity starts, and the test picks a
 * subject, then a chapter, then an exam, reading the title and table after each pick. It covers
 * three things: the title carries the chosen subject's third constructor value as its MCQ count,
 * the table keeps only entries for that subject and chapter, and changing the exam rebuilds the
 * subject spinner.
 */
package com.exam.preparation;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.exam.preparation.database.DatabaseHelper;
import com.exam.preparation.model.Chapter;
import com.exam.preparation.model.RankEntry;
import com.exam.preparation.model.Subject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RankListActivityTest {

	/**
	 * Joins the cell texts of one table row with " | " so a whole row can be compared as one
	 * string. It assumes every cell in the row is a TextView.
	 */
	private static String row(TableLayout table, int index) {
		TableRow row = (TableRow) table.getChildAt(index);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++) {
			text.append(i == 0 ? "" : " | ").append(((TextView) row.getChildAt(i)).getText());
		}
		return text.toString();
	}

	/**
	 * The selection listener runs from posted work, so the main looper is idled before the caller
	 * reads any view.
	 */
	private static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void spinnersLeadToTheChaptersRanksHighestScoreFirst() {
		DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
		database.insertSubject(new Subject(11, "Bangla", 40, 30, 1, false));
		database.insertSubject(new Subject(12, "English", 25, 30, 1, false));
		database.insertSubject(new Subject(21, "Physics", 30, 30, 2, false));
		database.insertChapter(new Chapter(5, "Grammar", 12, false));
		database.insertChapter(new Chapter(6, "Letters", 12, false));
		database.insertRankEntry(new RankEntry(1, "Asif", 10, 1, 12, 5));
		database.insertRankEntry(new RankEntry(2, "Bithi", 30, 1, 12, 5));
		database.insertRankEntry(new RankEntry(3, "Chandan", 20, 1, 12, 5));
		database.insertRankEntry(new RankEntry(4, "Dipa", 50, 1, 12, 6));
		database.insertRankEntry(new RankEntry(5, "Emon", 60, 1, 11, 5));

		RankListActivity activity = Robolectric.buildActivity(RankListActivity.class).setup().get();
		// Lets the selection callbacks posted during setup fill the title and spinners before the
		// first asserts.
		shadowOf(getMainLooper()).idle();
		Spinner spSubject = (Spinner) activity.findViewById(R.id.spSubject);
		TextView title = (TextView) activity.findViewById(R.id.tvListTitle);
		// Two of the three inserted subjects share the first exam, so the spinner lists only those
		// two.
		assertEquals(2, spSubject.getCount());
		assertEquals("Top ten list (40 MCQ)", title.getText().toString());

		select(spSubject, 1);
		assertEquals("Top ten list (25 MCQ)", title.getText().toString());
		Spinner spChapter = (Spinner) activity.findViewById(R.id.spChapter);
		// Subject 12 has two chapters, so the spinner holds one entry more than its chapters.
		assertEquals(3, spChapter.getCount());
		select(spChapter, 1);

		TableLayout table = (TableLayout) activity.findViewById(R.id.tblLayout);
		// There is one header row plus three rows. Dipa is left out because she is in chapter 6,
		// and Emon because he is under subject 11.
		assertEquals(4, table.getChildCount());
		assertEquals("Rank | Full name | Score", row(table, 0));
		// The scores 10, 30 and 20 come out as 30, 20, 10, so ranks follow descending score, not
		// insertion order.
		assertEquals("1 | Bithi | 30", row(table, 1));
		assertEquals("2 | Chandan | 20", row(table, 2));
		assertEquals("3 | Asif | 10", row(table, 3));

		select((Spinner) activity.findViewById(R.id.spExam), 1);
		// Only Physics is left under the second exam, and its value of 30 now drives the title.
		assertEquals(1, spSubject.getCount());
		assertEquals("Top ten list (30 MCQ)", title.getText().toString());
	}
}
