/*
 * Holds the exam parameters it was launched with and lets the user retry once the connection
 * returns. A tap anywhere on the main layout runs RetryConnectionTask, which checks connectivity
 * off the UI thread. If connected, it starts MCQExamActivity with the same four values and closes
 * this screen; otherwise it shows a toast. The retry flag and the progress views are shared by the
 * click handler and the task.
 */
package com.exam.preparation;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.exam.preparation.validation.NetworkChecker;

public class ConnectionLostActivity extends Activity {

	private TextView retryText;
	private ImageView refreshIcon;
	private ProgressBar progressBar;
	/**
	 * Holds 0 when idle and 1 while a check runs. Taps during a check are ignored, and
	 * onPostExecute resets it to 0.
	 */
	private int retryInProgress = 0;
	long examId = 1;
	long subjectId = 1;
	long totalMcq = 25;
	String chapterIds = null;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.connection_lost );

		examId = getIntent().getExtras().getLong( "EXAM_ID" );
		subjectId = getIntent().getExtras().getLong( "SUBJECT_ID" );
		totalMcq = getIntent().getExtras().getLong( "TOTAL_MCQ" );
		chapterIds = getIntent().getExtras().getString( "CHAPTER_IDS" );

		retryText = (TextView) findViewById( R.id.tvRetry );
		refreshIcon = (ImageView) findViewById( R.id.ivRefresh );
		progressBar = (ProgressBar) findViewById( R.id.pbRefresh );

		LinearLayout linearLayout = (LinearLayout) findViewById( R.id.mainLayout );

		linearLayout.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view ) {
				if ( retryInProgress == 0 ) {
					retryInProgress = 1;
					new RetryConnectionTask().execute();
				}
			}
		} );

	}

	private class RetryConnectionTask extends AsyncTask<Void, Void, Boolean> {


		@Override
		protected Boolean doInBackground( Void... params ) {
			NetworkChecker validator = new NetworkChecker( getApplicationContext() );
			return validator.isConnected();
		}

		@Override
		protected void onPostExecute( Boolean isConnected ) {
			super.onPostExecute( isConnected );

			if ( isConnected ) {
				Intent intent = new Intent( ConnectionLostActivity.this, MCQExamActivity.class );
				intent.putExtra( "EXAM_ID", examId );
				intent.putExtra( "SUBJECT_ID", subjectId );
				intent.putExtra( "TOTAL_MCQ", totalMcq );
				intent.putExtra( "CHAPTER_IDS", chapterIds );
				startActivity( intent );
				// Finishing removes this screen, so going back from the exam does not return here.
				finish();
			} else {
				Toast toast = Toast.makeText( ConnectionLostActivity.this, R.string.please_check_internet_connection, Toast.LENGTH_LONG );
				toast.show();
			}

			// Runs after both outcomes, so the screen is ready for another tap even after a
			// successful start.
			retryInProgress = 0;
			progressBar.setVisibility( View.GONE );
			refreshIcon.setVisibility( View.VISIBLE );
			retryText.setText( R.string.tap_to_retry );
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Swaps the refresh icon for a spinner until onPostExecute restores them.
			refreshIcon.setVisibility( View.GONE );
			progressBar.setVisibility( View.VISIBLE );
			retryText.setText( R.string.checking_connection );
		}
	}
}
