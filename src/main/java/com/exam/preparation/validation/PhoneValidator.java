/*
 * Checks a phone string against one pattern; a null argument throws NullPointerException.
 */
package com.exam.preparation.validation;

public class PhoneValidator {

	public static boolean isValid(String phone) {
		// The whole string must be an optional "88", itself optionally after "+", then "01", one
		// digit 1 or 5 to 9, then exactly eight digits. So "01712345678" and "+8801712345678"
		// match, and "01212345678" does not.
		String regex = "^(?:\\+?88)?01[15-9]\\d{8}$";

		if (phone.matches(regex)) {
			return true;
		} else {
			return false;
		}
	}

}
