/*
 * Splash screen that decides after a short pause whether to go straight to HomeActivity or
 * download the subject data first. A stored registration id in shared preferences sends the user
 * home. Without one, LoadDataTask fetches the JSON, saves subjects, chapters and settings through
 * DatabaseHelper, and then opens HomeActivity. On a failed download, a toast is shown and the
 * screen stays open.
 */
package com.exam.preparation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.exam.preparation.database.DatabaseHelper;
import com.exam.preparation.model.Chapter;
import com.exam.preparation.model.Settings;
import com.exam.preparation.model.Subject;
import com.exam.preparation.validation.HttpRequester;
import com.exam.preparation.validation.JsonParser;
import com.exam.preparation.validation.NetworkChecker;

import java.util.List;

public class LandingScreenActivity extends Activity {

	JsonParser parser;
	List<Subject> subjects;
	List<Chapter> chapters;
	List<Settings> settings;
	DatabaseHelper database;
	/**
	 * Activity-level flag, written by LoadDataTask on its worker thread and read in onPostExecute.
	 */
	boolean requestSucceeded = false;

	private String getRegistrationId() {
		// A missing key falls back to an empty string, so callers only need to test isEmpty and
		// never null.
		final SharedPreferences preferences = this.getSharedPreferences( "fcmDetails", Context.MODE_PRIVATE );
		String registrationId = preferences.getString( "registrationId", "" );
		if ( registrationId.isEmpty() ) {
			return "";
		} else {
			return registrationId;
		}
	}

	private void openHome() {
		Intent intent = new Intent( this, HomeActivity.class );
		startActivity( intent );
		// finish removes the splash screen, so pressing back in HomeActivity does not return to
		// it.
		finish();
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.landing_screen );

		// The 500 ms delay keeps the splash layout visible before routing. The Runnable runs on
		// the UI thread, where starting the task is allowed.
		new Handler().postDelayed( new Runnable() {

			@Override
			public void run() {
				String registrationId = getRegistrationId();
				if ( registrationId.isEmpty() ) {
					new LoadDataTask().execute();
				} else {
					openHome();
				}
			}
		}, 500 );
	}

	private class LoadDataTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground( Void... params ) {

			HttpRequester requester = new HttpRequester();
			String urls = "http://quizserver.example/api/subjects-with-chapters";
			String response = requester.request( urls, 1 );

			if ( response == null ) {
				NetworkChecker networkChecker = new NetworkChecker( getApplicationContext() );
				if ( networkChecker.isConnected() ) {
					response = "";
				}
			}
			requestSucceeded = true;
			if ( response == null || response.isEmpty() ) {
				requestSucceeded = false;
			}
			return response;
		}

		private void saveSubjects( String json ) {
			subjects = parser.parseSubjects( json, "subjects" );
			int size = subjects.size();
			for ( int i = 0; i < size; i++ ) {
				database.insertSubject( subjects.get( i ) );
			}
		}

		private void saveChapters( String json ) {
			chapters = parser.parseChapters( json, "chapters" );
			int size = chapters.size();
			for ( int i = 0; i < size; i++ ) {
				database.insertChapter( chapters.get( i ) );
			}
		}

		private void saveSettings( String json ) {
			settings = parser.parseSettings( json, "settings" );
			int size = settings.size();
			for ( int i = 0; i < size; i++ ) {
				database.insertSettings( settings.get( i ) );
			}
		}

		@Override
		protected void onPostExecute( String result ) {
			super.onPostExecute( result );
			// parser and database are created here, on the UI thread, because the save methods
			// below use them and nothing earlier sets them.
			parser = new JsonParser( getApplicationContext() );
			database = new DatabaseHelper( getApplicationContext() );
			if ( result != null && !result.isEmpty() ) {
				saveSubjects( result );
				saveChapters( result );
				saveSettings( result );
				// Closed before leaving for HomeActivity, which opens its own DatabaseHelper.
				database.close();
				openHome();
			} else {
				// A failed request shows the toast, whether or not the device is connected.
				if ( !requestSucceeded ) {
					Toast toast = Toast.makeText( LandingScreenActivity.this, "Please check your internet connection", Toast.LENGTH_LONG );
					toast.show();
				}
			}
		}
	}
}
