/*
 * Spinner adapter that shows each Chapter's title as a plain black TextView, both in the closed
 * spinner and in its drop-down list.
 */
package com.exam.preparation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.exam.preparation.model.Chapter;

import java.util.List;

public class ChapterAdapter extends ArrayAdapter<Chapter> {

	Context context;
	List<Chapter> chapters;

	public ChapterAdapter(Context context, int textViewResourceId, List<Chapter> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.chapters = objects;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Builds a new TextView on every call and ignores convertView. The height of 100 is in
		// pixels and the text size of 16 is in scaled pixels. Drop-down rows get 10 px padding on
		// both sides, while getView uses 15 px on the left only.
		TextView label = new TextView(context);
		label.setTextColor(Color.BLACK);
		label.setTextSize(16);
		label.setText(chapters.get(position).getTitle());
		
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
		label.setText(chapters.get(position).getTitle());
		label.setHeight(100);
	    label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		label.setPadding(15, 0, 0, 0);
		return label;
	}
}
