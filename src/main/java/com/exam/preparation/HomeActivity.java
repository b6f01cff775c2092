/*
 * Main menu that routes taps to exam selection, rankings, settings, a social page and the store
 * listing, and keeps local data in step with a server. Two background tasks fetch JSON over HTTP,
 * parse it with JsonParser and write it through DatabaseHelper. SyncTask refreshes subjects,
 * chapters and settings; RankListTask replaces the stored rank list and then opens
 * RankListActivity. Both tasks share the activity's progressDialog, showing it before the request
 * and dismissing it afterwards, and onPause also dismisses it. A sync starts by itself in onCreate
 * when no settings are stored.
 */
package com.exam.preparation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.exam.preparation.database.DatabaseHelper;
import com.exam.preparation.model.Chapter;
import com.exam.preparation.model.RankEntry;
import com.exam.preparation.model.Settings;
import com.exam.preparation.model.Subject;
import com.exam.preparation.validation.HttpRequester;
import com.exam.preparation.validation.JsonParser;
import com.exam.preparation.validation.NetworkChecker;
import com.exam.preparation.validation.ToastHelper;

import java.util.List;

public class HomeActivity extends Activity {

	/**
	 * Created in onCreate and used by the tasks' save methods on the UI thread.
	 */
	JsonParser parser;
	/**
	 * These fields hold the most recent parsed results, and each save method replaces its own
	 * list.
	 */
	List<Subject> subjects;
	List<Chapter> chapters;
	List<Settings> settings;
	List<RankEntry> rankList;
	DatabaseHelper database;
	/**
	 * Set by whichever task ran onPreExecute last, so later dismiss calls act on the newest
	 * dialog.
	 */
	ProgressDialog progressDialog;

	/**
	 * getPackageInfo throws when the named package isn't installed, so the catch returns a web
	 * page link instead of the app link.
	 */
	public static Intent buildFacebookIntent( Context context ) {
		try {
			context.getPackageManager().getPackageInfo( "com.facebook.katana", 0 );
			return new Intent( Intent.ACTION_VIEW, Uri.parse( "fb://page/YOUR_PAGE_ID" ) );
		} catch ( Exception e ) {
			return new Intent( Intent.ACTION_VIEW, Uri.parse( "https://touch.facebook.com/sample.page" ) );
		}
	}

	private void openPlayStore() {
		// Builds a store link for this app's own package. ActivityNotFoundException is thrown when
		// nothing can open it, and a toast is shown instead.
		final Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
		final Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
		try {
			startActivity(intent);
		}catch (final ActivityNotFoundException e) {
			Toast.makeText( this, " unable to find market app", Toast.LENGTH_LONG ).show();
		}
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.home_layout );
		parser = new JsonParser( this );
		database = new DatabaseHelper( getApplicationContext() );

		// An id of 0 from getSettings is taken to mean no settings row exists yet, so a first sync
		// runs before the menu is used.
		Settings settings = database.getSettings( 1L );
		if ( settings.getId() == 0 ) {
			new SyncTask().execute();
		}

		LinearLayout sscLayout = (LinearLayout) findViewById( R.id.llSSCExam );
		sscLayout.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				Intent intent = new Intent( HomeActivity.this, ChooseSubjectActivity.class );
				// Each exam entry passes its own fixed exam id, and ChooseSubjectActivity loads
				// the subjects for that id.
				intent.putExtra( "EXAM_ID", 1L );
				startActivity( intent );
			}
		} );

		LinearLayout jscLayout = (LinearLayout) findViewById( R.id.llJSCExam );
		jscLayout.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				Intent intent = new Intent( HomeActivity.this, ChooseSubjectActivity.class );
				intent.putExtra( "EXAM_ID", 3L );
				startActivity( intent );
			}
		} );

		LinearLayout hscLayout = (LinearLayout) findViewById( R.id.llHSCExam );
		hscLayout.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				Intent intent = new Intent( HomeActivity.this, ChooseSubjectActivity.class );
				intent.putExtra( "EXAM_ID", 2L );
				startActivity( intent );
			}
		} );

		LinearLayout modelLayout = (LinearLayout) findViewById( R.id.llModelTest );
		modelLayout.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				ToastHelper toastHelper = new ToastHelper( getApplicationContext() );
				toastHelper.showToast( "We are working on it and will be available soon.", "" );
			}
		} );

		LinearLayout rankingLayout = (LinearLayout) findViewById( R.id.llRanking );
		rankingLayout.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				// Each tap starts a new task and a new progress dialog.
				new RankListTask().execute();
			}
		} );

		LinearLayout profileLayout = (LinearLayout) findViewById( R.id.llProfile );
		profileLayout.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				Intent intent = new Intent(HomeActivity.this, SettingsActivity.class);
				startActivity(intent);
			}
		} );

		LinearLayout facebookLayout = (LinearLayout) findViewById( R.id.llFacebook );
		facebookLayout.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				Intent facebookIntent = buildFacebookIntent(getApplicationContext());
				startActivity(facebookIntent);
			}
		} );

		LinearLayout rateNowLayout = (LinearLayout) findViewById( R.id.llRateNow );
		rateNowLayout.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				openPlayStore();
			}
		} );

		LinearLayout syncLayout = (LinearLayout) findViewById( R.id.llSync );
		syncLayout.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				// Manual sync; it runs the same task as the first-launch sync in onCreate.
				new SyncTask().execute();
			}
		} );
	}

	@Override
	public void onPause() {
		super.onPause();
		// Null until a task has started, since the dialog is only created in onPreExecute.
		if ( progressDialog != null ) {
			progressDialog.dismiss();
		}
	}

	private class RankListTask extends AsyncTask<Void, Void, String> {

		/**
		 * Written on the worker thread in doInBackground and read in onPostExecute; each task has
		 * its own.
		 */
		boolean requestSucceeded = false;

		@Override
		protected String doInBackground( Void... params ) {

			HttpRequester requester = new HttpRequester();
			String urls = "http://quizserver.example/api/rank-list";
			String response = requester.request( urls, 1 );


			// A null reply while the device reports a connection becomes an empty string, so
			// nothing is saved. Null or empty, the request failed, which triggers the toast.
			if ( response == null ) {
				NetworkChecker networkChecker = new NetworkChecker( getApplicationContext() );
				if ( networkChecker.isConnected() ) {
					response = "";
				}
			}
			// Set to true first; a null or empty response clears it again.
			requestSucceeded = true;
			if ( response == null || response.isEmpty() ) {
				requestSucceeded = false;
			}
			return response;
		}

		private void saveRanks( String json ) {
			// Parses the rankList key of the reply and inserts each entry one at a time.
			rankList = parser.parseRankList( json, "rankList" );
			int size = rankList.size();
			for ( int i = 0; i < size; i++ ) {
				database.insertRankEntry( rankList.get( i ) );
			}
		}

		@Override
		protected void onPostExecute( String result ) {
			super.onPostExecute( result );
			if ( result != null && !result.isEmpty() ) {
				// Clearing first makes the stored list a replacement for the previous ranks, not
				// an addition to them.
				database.clearRankList();
				saveRanks( result );
				database.close();
			} else {
				if ( !requestSucceeded ) {
					Toast toast = Toast.makeText( HomeActivity.this, "Please check your internet connection", Toast.LENGTH_LONG );
					toast.show();
				}
			}
			progressDialog.dismiss();

			// Opens the rank screen after both outcomes. When the request failed, nothing was
			// cleared, so the screen shows the ranks stored earlier.
			Intent intent = new Intent(HomeActivity.this, RankListActivity.class);
			startActivity(intent);
		}

		@Override
		protected void onPreExecute() {
			// The dialog can't be closed by tapping outside it and stays up until onPostExecute or
			// onPause.
			progressDialog = new ProgressDialog( HomeActivity.this );
			progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
			progressDialog.setMessage( "Loading. Please wait..." );
			progressDialog.setIndeterminate( true );
			progressDialog.setCanceledOnTouchOutside( false );
			progressDialog.show();
		}
	}

	private class SyncTask extends AsyncTask<Void, Void, String> {

		/**
		 * Written on the worker thread in doInBackground and read in onPostExecute; each task has
		 * its own.
		 */
		boolean requestSucceeded = false;

		@Override
		protected String doInBackground( Void... params ) {

			HttpRequester requester = new HttpRequester();
			String urls = "http://quizserver.example/api/subjects-with-chapters";
			String response = requester.request( urls, 1 );

			// Same handling as RankListTask: a null or empty reply leaves requestSucceeded false,
			// and the toast is shown.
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

		/**
		 * Each save method reads its own key from the same JSON reply: subjects, chapters or
		 * settings.
		 */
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
				// These are the settings onCreate later reads with getSettings(1L) to decide
				// whether a first sync is needed.
				database.insertSettings( settings.get( i ) );
			}
		}

		@Override
		protected void onPostExecute( String result ) {
			super.onPostExecute( result );
			if ( result != null && !result.isEmpty() ) {
				// All three sets are written before the database is closed. A failed request
				// writes nothing and leaves the stored data as it was.
				saveSubjects( result );
				saveChapters( result );
				saveSettings( result );
				database.close();
			} else {
				if ( !requestSucceeded ) {
					Toast toast = Toast.makeText( HomeActivity.this, "Please check your internet connection", Toast.LENGTH_LONG );
					toast.show();
				}
			}
			// Dismissed after both outcomes, so the spinner doesn't stay up once the request ends.
			progressDialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog( HomeActivity.this );
			progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
			progressDialog.setMessage( "Loading. Please wait..." );
			progressDialog.setIndeterminate( true );
			progressDialog.setCanceledOnTouchOutside( false );
			progressDialog.show();
		}
	}
}
