/*
 * Checks the rows the helper's list queries add. getChapters puts an id-0 row carrying the subject
 * id before a subject's chapters, and returns nothing for a subject without chapters. getSubjects
 * adds an id-0 row with a question count of 0, and the test shows it only for exam 4.
 */
package com.exam.preparation;

import static org.junit.Assert.assertEquals;

import com.exam.preparation.database.DatabaseHelper;
import com.exam.preparation.model.Chapter;
import com.exam.preparation.model.Subject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());

	@Test
	public void chaptersLeadWithTheAllChaptersRowOnlyWhenThereAreChapters() {
		database.insertChapter(new Chapter(4, "Motion", 3, false));
		database.insertChapter(new Chapter(7, "Heat", 3, false));
		List<Chapter> chapters = database.getChapters(3);
		// Two stored chapters plus the leading row make 3.
		assertEquals(3, chapters.size());
		assertEquals(0, chapters.get(0).getId());
		assertEquals(3, chapters.get(0).getSubjectId());
		assertEquals(4, chapters.get(1).getId());
		assertEquals(0, database.getChapters(9).size());
	}

	@Test
	public void onlyExamFourLeadsWithTheAllSubjectsRow() {
		database.insertSubject(new Subject(11, "Bangla", 40, 30, 1, false));
		database.insertSubject(new Subject(41, "General", 40, 30, 4, false));
		// Exam 1 has one stored subject and gets no leading row, so its count stays 1.
		assertEquals(1, database.getSubjects(1).size());
		List<Subject> subjects = database.getSubjects(4);
		assertEquals(2, subjects.size());
		assertEquals(0, subjects.get(0).getId());
		assertEquals(0, subjects.get(0).getTotalMcq());
		assertEquals(41, subjects.get(1).getId());
		assertEquals(0, database.getSubjects(2).size());
	}
}
