/*
 * Tests the settings screen's profile form, which loads the stored full name and mobile number,
 * validates them on save, and writes them back to settings row 1. Each test starts from a settings
 * row with empty name and number, and drives the form through the save helper. It also tests the
 * mobile-number validator directly.
 */
package com.exam.preparation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.exam.preparation.database.DatabaseHelper;
import com.exam.preparation.model.Settings;
import com.exam.preparation.validation.PhoneValidator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	DatabaseHelper database;

	@Before
	public void setUp() {
		database = new DatabaseHelper(RuntimeEnvironment.getApplication());
		database.insertSettings(new Settings(1, 20, "2026-01-01", "", "", 0));
	}

	/**
	 * Types both fields, clicks save, and returns the latest toast, which is the only feedback the
	 * screen gives.
	 */
	private String save(SettingsActivity activity, String fullName, String mobileNo) {
		((EditText) activity.findViewById(R.id.etFullName)).setText(fullName);
		((EditText) activity.findViewById(R.id.etMobileNo)).setText(mobileNo);
		activity.findViewById(R.id.btnSaveChanges).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void showsTheStoredProfileAndSavesAValidOne() {
		// The profile is stored before the activity starts, so the fields have to be filled from
		// the database.
		database.updateProfile("Rahim Uddin", "01712345678");
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals("Rahim Uddin", ((EditText) activity.findViewById(R.id.etFullName)).getText().toString());
		assertEquals("01712345678", ((EditText) activity.findViewById(R.id.etMobileNo)).getText().toString());

		assertEquals("Your settings changes successfully.", save(activity, "Karim", "+8801912345678"));
		Settings stored = database.getSettings(1L);
		assertEquals("Karim", stored.getFullName());
		assertEquals("+8801912345678", stored.getMobileNo());
	}

	@Test
	public void checksNameThenMobileThenNumberAndSavesNothingOnFailure() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// With no stored number, the mobile field starts prefilled with "+88".
		assertEquals("+88", ((EditText) activity.findViewById(R.id.etMobileNo)).getText().toString());

		assertEquals("Full Name field is required.", save(activity, "", ""));
		assertEquals("Mobile No. field is required.", save(activity, "Karim", ""));
		// Validation runs in a fixed order: name required, then mobile required, then number
		// format. Each failure stops the save, so after all three the stored full name is still
		// null.
		assertEquals("Incorrect mobile number !!!.", save(activity, "Karim", "01212345678"));
		assertEquals(null, database.getSettings(1L).getFullName());
	}

	@Test
	public void phoneValidatorTakesBangladeshiMobileNumbersOnly() {
		// The accepted forms are an 11-digit number starting with 01, optionally preceded by 88 or
		// +88. A 4 after 01 is rejected. So are 10 or 12 digits after the prefix, and the prefix
		// 87.
		assertTrue(PhoneValidator.isValid("01712345678"));
		assertTrue(PhoneValidator.isValid("8801512345678"));
		assertTrue(PhoneValidator.isValid("+8801812345678"));
		assertFalse(PhoneValidator.isValid("01412345678"));
		assertFalse(PhoneValidator.isValid("0171234567"));
		assertFalse(PhoneValidator.isValid("+88017123456789"));
		assertFalse(PhoneValidator.isValid("+8701712345678"));
	}
}
