/*
 * Runs a multiple-choice exam. onCreate reads the exam, subject, question count and chapter list
 * from the launching intent, hides the four option buttons and starts QuestionsTask, which posts
 * those values off the main thread behind a spinner dialog. On a reply it parses the questions,
 * shows the buttons and calls showQuestion. A null or empty reply hands the same four values to
 * ConnectionLostActivity and closes this screen. Each button press stores option 1 to 4 on the
 * current question and advances current, so after the last question showQuestion shows the score.
 */
package com.exam.preparation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.exam.preparation.model.Question;
import com.exam.preparation.validation.HttpRequester;
import com.exam.preparation.validation.JsonParser;
import com.exam.preparation.validation.NetworkChecker;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the questions of the chosen chapters, shows them one at a time and ends with the score.
 */
public class MCQExamActivity extends Activity {

	JsonParser parser;
	List<Question> questions;
	ProgressDialog progressDialog;
	TextView questionView;
	View optionsLayout;
	Button[] optionButtons;
	/**
	 * These defaults are replaced in onCreate, where Bundle.getLong gives 0 for an absent extra,
	 * not these values.
	 */
	long examId = 1;
	long subjectId = 1;
	long totalMcq = 25;
	String chapterIds = null;
	/**
	 * Index of the question on screen.
	 */
	int current = 0;

	/**
	 * The four extras this exam started with are passed on unchanged, so the connection-lost
	 * screen can start the same exam again. finish() removes this screen, so back does not return
	 * to a screen with no questions.
	 */
	private void openConnectionLost() {
		Intent intent = new Intent( this, ConnectionLostActivity.class );
		intent.putExtra( "EXAM_ID", examId );
		intent.putExtra( "SUBJECT_ID", subjectId );
		intent.putExtra( "TOTAL_MCQ", totalMcq );
		intent.putExtra( "CHAPTER_IDS", chapterIds );
		startActivity( intent );
		finish();
	}

	/**
	 * Shows the question at current, or the score once every question has been answered.
	 */
	private void showQuestion() {
		if ( current < questions.size() ) {
			Question question = questions.get( current );
			questionView.setText( ( current + 1 ) + ". " + question.getQuestion() );
			String[] options = question.getOptions();
			// Button i shows options[i] and its listener stores i + 1, so the first button stands
			// for option 1.
			for ( int i = 0; i < 4; i++ ) {
				optionButtons[i].setText( options[i] );
			}
		} else {
			int score = 0;
			for ( Question question : questions ) {
				// Unanswered questions keep chosenOption 0, and a question counts only when the
				// stored option number equals its answer, so choices 3, 1, 1 against answers 3, 2,
				// 1 give 2.
				if ( question.getChosenOption() == question.getAnswer() ) {
					score++;
				}
			}
			// Hiding the buttons matters: a further click would call questions.get(current) with
			// current equal to the list size, which throws.
			optionsLayout.setVisibility( View.GONE );
			questionView.setText( "Your score: " + score + " of " + questions.size() );
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.mcq_exam_layout );

		examId = getIntent().getExtras().getLong( "EXAM_ID" );
		subjectId = getIntent().getExtras().getLong( "SUBJECT_ID" );
		totalMcq = getIntent().getExtras().getLong( "TOTAL_MCQ" );
		chapterIds = getIntent().getExtras().getString( "CHAPTER_IDS" );
		parser = new JsonParser( this );

		questionView = (TextView) findViewById( R.id.tvQuestion );
		optionsLayout = findViewById( R.id.llOptions );
		// Kept hidden until questions arrive, because a click before then would read from
		// questions while it is still null.
		optionsLayout.setVisibility( View.GONE );
		int[] buttonIds = { R.id.btnOption1, R.id.btnOption2, R.id.btnOption3, R.id.btnOption4 };
		optionButtons = new Button[4];
		for ( int i = 0; i < 4; i++ ) {
			// Copied into a final local so each anonymous listener keeps its own number, 1 to 4,
			// rather than the loop's changing i.
			final int option = i + 1;
			optionButtons[i] = (Button) findViewById( buttonIds[i] );
			optionButtons[i].setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick( View v ) {
					// The chosen option is kept in the question, then the next one shows.
					questions.get( current ).setChosenOption( option );
					current++;
					showQuestion();
				}
			} );
		}

		// The task is started on every creation of the screen, so a recreated activity loads its
		// questions again.
		new QuestionsTask().execute();
	}

	@Override
	public void onPause() {
		super.onPause();
		if ( progressDialog != null ) {
			progressDialog.dismiss();
		}
	}

	private class QuestionsTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground( Void... params ) {

			List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
			requestParams.add( new BasicNameValuePair( "exam_id", String.valueOf( examId ) ) );
			requestParams.add( new BasicNameValuePair( "subject_id", String.valueOf( subjectId ) ) );
			// The chapter list is sent as the comma-separated text it arrived in, for example
			// "4,5".
			requestParams.add( new BasicNameValuePair( "chapter_ids", chapterIds ) );
			requestParams.add( new BasicNameValuePair( "total_mcq", String.valueOf( totalMcq ) ) );

			HttpRequester requester = new HttpRequester();
			String urls = "http://quizserver.example/api/questions";
			String response = requester.sendRequest( urls, 1, requestParams );

			// As in HomeActivity, a null reply while connected becomes an empty string; both
			// mean no answer.
			if ( response == null ) {
				NetworkChecker networkChecker = new NetworkChecker( getApplicationContext() );
				if ( networkChecker.isConnected() ) {
					response = "";
				}
			}
			return response;
		}

		@Override
		protected void onPostExecute( String result ) {
			super.onPostExecute( result );
			// onPostExecute runs on the main thread, after doInBackground, and the dialog it
			// dismisses was made in onPreExecute.
			progressDialog.dismiss();
			if ( result == null || result.isEmpty() ) {
				openConnectionLost();
			} else {
				questions = parser.parseQuestions( result, "questions" );
				optionsLayout.setVisibility( View.VISIBLE );
				showQuestion();
			}
		}

		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the main thread before doInBackground starts, so the dialog is
			// already showing while the request runs.
			progressDialog = new ProgressDialog( MCQExamActivity.this );
			progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
			progressDialog.setMessage( "Loading. Please wait..." );
			progressDialog.setIndeterminate( true );
			progressDialog.setCanceledOnTouchOutside( false );
			progressDialog.show();
		}
	}
}
