/*
 * Lists the subjects of one exam and opens chapter selection for the tapped subject. The exam id
 * comes in as a launch extra and goes out again with the chosen subject's id and its question
 * count, both taken from the Subject object.
 */
package com.exam.preparation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.exam.preparation.adapter.SubjectListAdapter;
import com.exam.preparation.database.DatabaseHelper;
import com.exam.preparation.model.Subject;

import java.util.List;

public class ChooseSubjectActivity extends Activity {

	SubjectListAdapter adapter;
	ListView subjectList;
	List<Subject> subjects;
	DatabaseHelper database;
	/**
	 * Overwritten from the launch extras in onCreate, before any item can be tapped.
	 */
	private long examId = 1;

	/**
	 * Passes examId along so the next screen can forward it to the exam.
	 */
	private void openChapters( long subjectId, long totalMcq ) {
		Intent intent = new Intent( getApplicationContext(), ChooseChapterActivity.class );

		intent.putExtra( "EXAM_ID", examId );
		intent.putExtra( "SUBJECT_ID", subjectId );
		intent.putExtra( "TOTAL_MCQ", totalMcq );
		startActivity( intent );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.choose_subject_list_layout );

		examId = getIntent().getExtras().getLong( "EXAM_ID" );

		database = new DatabaseHelper( getApplicationContext() );
		subjects = database.getSubjects( examId );
		adapter = new SubjectListAdapter( this, subjects );
		subjectList = (ListView) findViewById( R.id.lvSubjectList );
		subjectList.setAdapter( adapter );
		subjectList.setOnItemClickListener( new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick( AdapterView<?> l, View v, int position, long id ) {
				// position indexes the same list handed to the adapter, so it picks the tapped
				// row's Subject.
				long subjectId = subjects.get( position ).getId();
				long totalMcq = subjects.get( position ).getTotalMcq();

				openChapters( subjectId, totalMcq );
			}
		} );

		( (ImageButton) findViewById( R.id.btnBack ) ).setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				onBackPressed();
			}
		} );
		( (TextView) findViewById( R.id.tvListTitle ) ).setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				onBackPressed();
			}
		} );
	}
}
