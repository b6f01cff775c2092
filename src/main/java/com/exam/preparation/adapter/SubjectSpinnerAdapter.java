/*
 * Spinner adapter that shows each Subject's title as a black TextView; RankListActivity uses it
 * for its subject spinner.
 */
package com.exam.preparation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.exam.preparation.model.Subject;

import java.util.List;

public class SubjectSpinnerAdapter extends ArrayAdapter<Subject> {

	Context context;
	List<Subject> subjects;

	public SubjectSpinnerAdapter(Context context, int textViewResourceId, List<Subject> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.subjects = objects;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Builds a new TextView on every call and ignores convertView; the height of 100 is in
		// pixels. Drop-down rows have 10 px padding on each side, while getView sets no padding on
		// the closed view.
		TextView label = new TextView(context);
		label.setTextColor(Color.BLACK);
		label.setTextSize(16);
		label.setText(subjects.get(position).getTitle());
		
		label.setHeight(100);
	    label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
	    label.setPadding(10, 0, 10, 0);
		return label;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView label = new TextView(context);
		label.setTextColor(Color.BLACK);
		label.setTextSize(16);
		label.setText(subjects.get(position).getTitle());
		label.setHeight(100);
	    label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		return label;
	}
}
