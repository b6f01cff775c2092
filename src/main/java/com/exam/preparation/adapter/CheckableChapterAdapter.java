/*
 * List adapter that shows each chapter with a checkbox and keeps each Chapter's selected flag in
 * step with taps. Rows are recycled through ViewHolder. The click listener is attached once per
 * row view and finds its chapter through the checkbox tag, which getView resets on each bind.
 */
package com.exam.preparation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.exam.preparation.R;
import com.exam.preparation.model.Chapter;

import java.util.List;

public class CheckableChapterAdapter extends ArrayAdapter<Chapter> {

	private final List<Chapter> chapters;

	public CheckableChapterAdapter(Context context, List<Chapter> chapters) {
		super(context, R.layout.row_layout_with_check, chapters);
		this.chapters = chapters;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			LayoutInflater inflator = LayoutInflater.from(getContext());
			convertView = inflator.inflate(R.layout.row_layout_with_check, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbChoose);
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CheckBox cb = (CheckBox) v;
					boolean isChecked = cb.isChecked();
					Chapter chapter = (Chapter) cb.getTag();
					chapter.setSelected(isChecked);
					// the entry with id 0 toggles all other entries
					if(chapter.getId() == 0) {
						int size = chapters.size();
						for(int i = 1; i < size; i++) {
							chapters.get(i).setSelected(isChecked);
						}
					} else {
						if(!isChecked && chapters.get(0).isSelected())
							chapters.get(0).setSelected(false);
					}
					
					// Redraws the visible rows so that their checkboxes match the changed flags.
					notifyDataSetChanged();
				}
			});
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();

		holder.checkBox.setTag(chapters.get(position));
		holder.title.setText(chapters.get(position).getTitle());
		// setChecked does not fire the click listener, so binding a row cannot change any
		// selection state.
		holder.checkBox.setChecked(chapters.get(position).isSelected());
		return convertView;
	}

	static class ViewHolder {
		protected TextView title;
		protected CheckBox checkBox;
	}
}
