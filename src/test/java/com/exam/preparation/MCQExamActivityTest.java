/*
 * Runs the exam screen against QuizServer with exam 2, subject 3, three questions and a given
 * chapter list. One test answers the three questions of chapter 5 and checks the numbered text, an
 * option label, and the final score with the buttons hidden. The other shows that a failed load,
 * with the server stopped or the device offline, finishes the screen and opens
 * ConnectionLostActivity with the same extras.
 */
package com.exam.preparation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quizserver.QuizServer;

@RunWith(RobolectricTestRunner.class)
public class MCQExamActivityTest {

	@Before
	public void setUp() throws Exception {
		QuizServer.start();
	}

	private static MCQExamActivity start(String chapterIds) {
		return Robolectric.buildActivity(MCQExamActivity.class, new Intent().putExtra("EXAM_ID", 2L)
				.putExtra("SUBJECT_ID", 3L).putExtra("TOTAL_MCQ", 3L).putExtra("CHAPTER_IDS", chapterIds)).setup().get();
	}

	private static String loadedQuestion(MCQExamActivity exam) throws Exception {
		TextView question = (TextView) exam.findViewById(R.id.tvQuestion);
		// Only the first load is asynchronous; a click changes the text at once, so later calls
		// return without waiting.
		Screens.waitFor(() -> question.length() > 0);
		return question.getText().toString();
	}

	@Test
	public void chosenChaptersQuestionsArriveAndTheAnswersGiveTheScore() throws Exception {
		MCQExamActivity exam = start("5");
		assertEquals("1. At what Celsius temperature does water boil at sea level?", loadedQuestion(exam));
		assertEquals("100", ((Button) exam.findViewById(R.id.btnOption3)).getText().toString());
		// Answers given are button 3, then button 1 twice, and two of them match, giving 2 of 3.
		exam.findViewById(R.id.btnOption3).performClick();
		assertEquals("2. Which is the SI unit of temperature?", loadedQuestion(exam));
		exam.findViewById(R.id.btnOption1).performClick();
		exam.findViewById(R.id.btnOption1).performClick();
		// After the third click current equals the list size, so the score replaces the question
		// text.
		assertEquals("Your score: 2 of 3", loadedQuestion(exam));
		assertEquals(View.GONE, exam.findViewById(R.id.llOptions).getVisibility());
	}

	@Test
	public void aFailedLoadAfterASuccessfulOneOpensConnectionLostWithTheSameExtras() throws Exception {
		assertEquals("1. What is the SI unit of force?", loadedQuestion(start("4")));
		// connected, but the server cannot be reached
		QuizServer.stop();
		// This start follows a successful one, and the stopped server's reply still sends the
		// screen to ConnectionLostActivity.
		MCQExamActivity unreachable = start("4");
		Screens.waitFor(unreachable::isFinishing);
		assertEquals(ConnectionLostActivity.class.getName(), shadowOf(unreachable).getNextStartedActivity().getComponent().getClassName());

		Screens.offline();
		MCQExamActivity exam = start("4,5");
		Screens.waitFor(exam::isFinishing);
		Intent intent = shadowOf(exam).getNextStartedActivity();
		assertEquals(ConnectionLostActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2L, intent.getLongExtra("EXAM_ID", 0));
		assertEquals(3L, intent.getLongExtra("SUBJECT_ID", 0));
		assertEquals(3L, intent.getLongExtra("TOTAL_MCQ", 0));
		// The chapter list is passed on unchanged as "4,5", so a retry asks for the same chapters.
		assertEquals("4,5", intent.getStringExtra("CHAPTER_IDS"));
	}
}
