/*
 * Edits the user's full name and mobile number, which are stored in settings row 1. onCreate reads
 * that row into the two text fields. The save button validates the input, writes it with
 * updateProfile and reports the outcome in a toast.
 */
package com.exam.preparation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.exam.preparation.database.DatabaseHelper;
import com.exam.preparation.model.Settings;
import com.exam.preparation.validation.PhoneValidator;

public class SettingsActivity extends Activity {
	
	DatabaseHelper database;
	
	Settings settings;
	EditText txtFullName;
	EditText txtMobileNo;
	
	String fullName, mobileNo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_list_layout);
		
		database = new DatabaseHelper(getApplicationContext());
		settings = database.getSettings(1L);
		
		txtFullName = (EditText)findViewById(R.id.etFullName);
		txtMobileNo = (EditText)findViewById(R.id.etMobileNo);
		
		fullName = settings.getFullName();
		mobileNo = settings.getMobileNo();
		
		txtFullName.setText(fullName);
		// A null or empty saved number shows the bd_country_code resource instead, so the user
		// starts typing from that prefix.
		if(mobileNo == null || mobileNo.isEmpty())
			txtMobileNo.setText(R.string.bd_country_code);
		else
			txtMobileNo.setText(mobileNo);
		
		Button btnSave = (Button)findViewById(R.id.btnSaveChanges);
		btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fullName = txtFullName.getText().toString();
				mobileNo = txtMobileNo.getText().toString();
				
				// The checks run in order and stop at the first failure, so only one message is
				// shown; for example, an empty name hides any phone error. updateProfile is called
				// only when all of them pass.
				String msg = "";
				if(fullName == null || fullName.isEmpty())
					msg = "Full Name field is required.";
				else if(mobileNo.isEmpty())
					msg = "Mobile No. field is required.";
				else if(!PhoneValidator.isValid(mobileNo))
					msg = "Incorrect mobile number !!!.";
				else {
					database.updateProfile(fullName, mobileNo);
					msg = "Your settings changes successfully.";
				}
				
				Toast.makeText(SettingsActivity.this, msg, Toast.LENGTH_LONG).show();
			}
		});
		
		ImageButton btnBack = (ImageButton)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
}
