/*
 * Adapter for a list of subjects that inflates the icon-and-title row layout and fills in only the
 * title.
 */
package com.exam.preparation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.exam.preparation.R;
import com.exam.preparation.model.Subject;

import java.util.List;

public class SubjectListAdapter extends BaseAdapter {
	
	private List<Subject> subjects;
	private Activity activity;

	public SubjectListAdapter(Activity activity, List<Subject> subjects) {
		this.subjects = subjects;
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return subjects.size();
	}

	@Override
	public Object getItem(int position) {
		return subjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the list position as the item id, not the subject's own id.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on every call; convertView is not reused.
		View itemView = activity.getLayoutInflater().inflate(R.layout.row_layout_with_icon_title, null);
		
		TextView tvTitle = (TextView)itemView.findViewById(R.id.tvTitle);
		tvTitle.setText(subjects.get(position).getTitle());
		
		return itemView;
	}
}
