/*
 * Lets the user tick chapters of one subject and then starts the exam with them. The exam id,
 * subject id and question count arrive as launch extras. Chapters come from DatabaseHelper for
 * that subject, and CheckableChapterAdapter draws them from the same list the click handlers
 * change. Each Chapter's selected flag is the only selection state: taps flip it, and the start
 * button reads it back. The start button turns the selected ids into a comma-separated string and
 * passes it on to MCQExamActivity with the other three values.
 */
package com.exam.preparation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.exam.preparation.adapter.CheckableChapterAdapter;
import com.exam.preparation.database.DatabaseHelper;
import com.exam.preparation.model.Chapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseChapterActivity extends Activity {

	CheckableChapterAdapter adapter;
	ListView chapterList;
	List<Chapter> chapters;
	DatabaseHelper database;
	/**
	 * These defaults are replaced in onCreate, and Bundle.getLong returns 0, not these values,
	 * when a key is missing.
	 */
	private long examId = 1;
	private long subjectId = 1;
	private long totalMcq = 25;

	/**
	 * Forwards the three values read in onCreate unchanged; only the chapter string is new.
	 */
	private void startExam( String chapterIds ) {
		Intent intent = new Intent( this, MCQExamActivity.class );
		intent.putExtra( "EXAM_ID", examId );
		intent.putExtra( "SUBJECT_ID", subjectId );
		intent.putExtra( "TOTAL_MCQ", totalMcq );
		intent.putExtra( "CHAPTER_IDS", chapterIds );
		startActivity( intent );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.choose_chapter_list_layout );

		examId = getIntent().getExtras().getLong( "EXAM_ID" );
		subjectId = getIntent().getExtras().getLong( "SUBJECT_ID" );
		totalMcq = getIntent().getExtras().getLong( "TOTAL_MCQ" );
		database = new DatabaseHelper( getApplicationContext() );
		chapters = database.getChapters( subjectId );
		adapter = new CheckableChapterAdapter( getApplicationContext(), chapters );
		chapterList = (ListView) findViewById( R.id.lvChapter );
		chapterList.setAdapter( adapter );
		chapterList.setOnItemClickListener( new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick( AdapterView<?> l, View v,
					int position, long id ) {
				// The tapped row's checkbox is set directly so the tap shows at once, and
				// notifyDataSetChanged then redraws the other rows whose flags changed.
				Chapter item = (Chapter) l.getItemAtPosition( position );
				boolean currentState = item.isSelected();
				item.setSelected( !currentState );
				( (CheckBox) v.findViewById( R.id.cbChoose ) ).setChecked( !currentState );
				// the item with id 0 toggles all the other chapters
				if ( item.getId() == 0 ) {
					// The loop starts at 1, so the id-0 entry is expected at index 0 of the list.
					int chaptersSize = chapters.size();
					for ( int i = 1; i < chaptersSize; i++ ) {
						chapters.get( i ).setSelected( !currentState );
					}

				} else {
					// Unticking any chapter while the first entry is ticked also clears that
					// entry. For example, with everything selected, unticking one chapter leaves
					// the first entry off and the rest on.
					if ( currentState && chapters.get( 0 ).isSelected() )
						chapters.get( 0 ).setSelected( false );
				}
				adapter.notifyDataSetChanged();
			}
		} );

		( (Button) findViewById( R.id.btnStartExam ) ).setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				// Ids are collected in list order and joined, so ticks on ids 0, 4 and 7 give
				// "0,4,7". A ticked id-0 entry is included like any other.
				List<Long> selectedChapters = new ArrayList<Long>();
				int size = chapters.size();
				for ( int i = 0; i < size; i++ ) {
					if ( chapters.get( i ).isSelected() ) {
						selectedChapters.add( chapters.get( i ).getId() );
					}
				}

				if ( selectedChapters.size() > 0 ) {
					String chapterIds = TextUtils.join( ",", selectedChapters );
					startExam( chapterIds );
				} else {
					Toast toast = Toast.makeText( getApplicationContext(), "Please select at least a chapter.", Toast.LENGTH_LONG );
					toast.show();
				}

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
