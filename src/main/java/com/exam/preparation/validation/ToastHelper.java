package com.exam.preparation.validation;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.exam.preparation.R;

/**
 * Shows a short toast built from R.layout.toast_layout. The layout must contain english_text and
 * arabic_text.
 */
public class ToastHelper {

	Context context;

	public ToastHelper(Context context) {
		this.context = context;
	}

	/**
	 * english is always set. When arabic is null, arabic_text keeps whatever text the layout
	 * defines for it.
	 */
	public void showToast(String english, String arabic) {
		// Inflate the Layout
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastLayout = inflater.inflate(R.layout.toast_layout, null);

		if (arabic != null) {
			// Set Arabic text to the TextView
			TextView arabicText = (TextView) toastLayout.findViewById(R.id.arabic_text);
			arabicText.setText(arabic);
		}

		// Set English Text to the TextView
		TextView textView = (TextView) toastLayout.findViewById(R.id.english_text);
		textView.setText(english);

		// Initiate the Toast instance
		Toast toast = new Toast(context);
		// Set gravity and duration of the Toast
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		// The toast is centred vertically with zero x and y offsets.
		toast.setDuration(Toast.LENGTH_SHORT);
		// Set the view of the toast to the newly created layout
		toast.setView(toastLayout);

		// Show Toast
		toast.show();

	}

}
