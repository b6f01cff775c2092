/*
 * Shows a ranking table for one chapter, chosen through three chained spinners for exam, subject
 * and chapter. Choosing an exam loads that exam's subjects from DatabaseHelper. Choosing a subject
 * stores its id and question count, updates the title and loads its chapters. Choosing a chapter
 * rebuilds the table from getRankList. The subjects and chapters fields hold the lists behind the
 * current spinner adapters, so the listeners can turn a spinner position into an id. The helper is
 * opened in onCreate and closed in onDestroy.
 */
package com.exam.preparation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.exam.preparation.adapter.ChapterAdapter;
import com.exam.preparation.adapter.SubjectSpinnerAdapter;
import com.exam.preparation.database.DatabaseHelper;
import com.exam.preparation.model.Chapter;
import com.exam.preparation.model.RankEntry;
import com.exam.preparation.model.Subject;

import java.util.List;

public class RankListActivity extends Activity {
	
	DatabaseHelper database;
	TextView titleView;
	
	/**
	 * Replaced by loadSubjects each time an exam is chosen, and read by the subject listener to
	 * map a position to a Subject.
	 */
	List<Subject> subjects;
	/**
	 * Replaced by loadChapters each time a subject is chosen, and read by the chapter listener to
	 * map a position to a chapter id.
	 */
	List<Chapter> chapters;
	
	/**
	 * Cleared and refilled by loadRankings on each chapter selection.
	 */
	TableLayout table;
	/**
	 * subjectId holds the selected subject's id, which is passed to both getChapters and getRankList.
	 */
	long subjectId = 0, chapterId = 0, totalCount = 0;
	
	/**
	 * It will configure table header programmatically
	 */
	private void addHeaderRow(){
		// The header uses the same text size of 16 and the same vertical padding of 20 as the data
		// rows built in loadRankings.
		TableRow headerRow = new TableRow(this);
		headerRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		headerRow.setBackgroundColor(Color.parseColor("#CDD1CB"));
		
		TextView c1= new TextView(this);
		c1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		c1.setGravity(Gravity.CENTER);
		c1.setTextSize(16);
		c1.setPadding(0, 20, 0, 20);
		c1.setText(R.string.rank);
		headerRow.addView(c1);
		
		TextView c2= new TextView(this);
		c2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		c2.setTextSize(16);
		c2.setPadding(0, 20, 0, 20);
		c2.setText(R.string.full_name);
		headerRow.addView(c2);
		
		TextView c3= new TextView(this);
		c3.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		c3.setGravity(Gravity.CENTER);
		c3.setTextSize(16);
		c3.setPadding(0, 20, 0, 20);
		c3.setText(R.string.score);
		headerRow.addView(c3);
		
		table.addView(headerRow);
	}

	/**
	 * Load chapters list into the Spinner view
	 * @param spChapter
	 * @param subjectId
	 */
	private void loadChapters(Spinner spChapter, long subjectId) {
		
		this.chapters = database.getChapters(subjectId);
		
		ArrayAdapter<Chapter> adapterChapter = new ChapterAdapter(getApplicationContext(), R.layout.row_layout_for_spinner, chapters);
		adapterChapter.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
		spChapter.setAdapter(adapterChapter);
	}

	/**
	 * Rebuilds the whole table. All existing rows, including the old header, are removed before a
	 * fresh header is added, so repeated selections never stack rows. The rank shown is the
	 * 1-based position in the list returned by getRankList. Ordering therefore comes entirely from
	 * that query, and equal scores still get distinct ranks.
	 */
	private void loadRankings(long subjectId, long chapterId) {
		List<RankEntry> rankEntries = database.getRankList(subjectId, chapterId);
		
		table.removeAllViews();
	    addHeaderRow();
	    
	    //show scores list data
		for(int i = 0; i < rankEntries.size(); i++) {
			TableRow row= new TableRow(this);
			LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT ,LayoutParams.WRAP_CONTENT );
		    row.setLayoutParams(layoutParams);
		    
		    // Shades odd indexes, so the 2nd, 4th and later even-numbered data rows are grey; for
		    // example, i = 1 shows rank 2 on light grey.
		    if(i % 2 == 1)
		    	row.setBackgroundColor(Color.LTGRAY);
		    
		    TextView c1= new TextView(this);
		    c1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    c1.setGravity(Gravity.CENTER);
			c1.setTextSize(16);
			c1.setPadding(0, 20, 0, 20);
			c1.setText(String.valueOf(i + 1));
			row.addView(c1);
		    
		    TextView c2= new TextView(this);
		    c2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			c2.setTextSize(16);
			c2.setPadding(0, 20, 0, 20);
			c2.setText(rankEntries.get(i).getFullName());
		    row.addView(c2);
		    
		    TextView c3= new TextView(this);
		    c3.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    c3.setGravity(Gravity.CENTER);
			c3.setTextSize(16);
			c3.setPadding(0, 20, 0, 20);
			c3.setText(String.valueOf(rankEntries.get(i).getScore()));
		    row.addView(c3);
		    
		    table.addView(row);
		}
	}

	/**
	 * Replaces the subjects list for the given exam id and gives the subject spinner a new adapter
	 * over that list.
	 */
	private void loadSubjects(Spinner spSubject, long examId) {
		
		this.subjects = database.getSubjects(examId);
		
		ArrayAdapter<Subject> adapterSubject = new SubjectSpinnerAdapter(getApplicationContext(), R.layout.row_layout_for_spinner, subjects);
		adapterSubject.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
		spSubject.setAdapter(adapterSubject);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the database helper that onCreate opened.
		database.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rank_list_layout);
		
		database = new DatabaseHelper(getApplicationContext());
		//default data
		database.getSettings(1L);
		
		// Display labels only; the exam listener below maps their positions to exam ids.
		String[] exams = {"SSC Exam", "HSC Exam", "JSC Exam"};
		table = (TableLayout)findViewById(R.id.tblLayout);
		Spinner spExam = (Spinner)findViewById(R.id.spExam);
		final Spinner spSubject = (Spinner)findViewById(R.id.spSubject);
		final Spinner spChapter = (Spinner)findViewById(R.id.spChapter);
		
		ArrayAdapter<String> adapterExam = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, exams);
		spExam.setAdapter(adapterExam);
		
		spExam.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
				// Maps the spinner position to an exam id: 0 gives 1, 1 gives 2 and 2 gives 3. For
				// example, choosing "HSC Exam" at position 1 loads the subjects of exam 2. Any
				// other position leaves the id at 0.
				long id = 0L;
				if(position == 0) {
					id = 1L;
				} else if(position == 1) {
					id = 2L;
				} else if(position == 2) {
					id = 3L;
				}
				
				loadSubjects(spSubject, id);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		spSubject.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
				// loadSubjects replaces subjects before it sets the new adapter, so position indexes
				// the list the spinner is showing.
				subjectId = subjects.get(position).getId();
				// totalCount is formatted into the top_ten_list string to make the title text.
				totalCount = subjects.get(position).getTotalMcq();
				titleView.setText(String.format(getString(R.string.top_ten_list), totalCount));
				
				loadChapters(spChapter, subjectId);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		spChapter.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
				// loadChapters refreshes chapters before it sets the adapter, so position matches the
				// current list.
				chapterId = chapters.get(position).getId();
				// subjectId is the value stored by the subject listener, so the table reflects the
				// current subject and chapter pair.
				loadRankings(subjectId, chapterId);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		// The back button and the title text both do nothing but call onBackPressed.
		ImageButton btnBack = (ImageButton)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		titleView = (TextView)findViewById(R.id.tvListTitle);
		titleView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
}
