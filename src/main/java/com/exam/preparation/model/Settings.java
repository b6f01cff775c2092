/*
 * Holds the settings record: id, user id, full name, mobile number, last-update text and time per
 * question. The six-argument constructor takes id, time per question, last update, name, mobile,
 * user id, an order unlike the fields. JsonParser passes empty strings for name and mobile and 0
 * for user id. DatabaseHelper.getSettings leaves every field at its default when no row matches.
 */
package com.exam.preparation.model;

public class Settings {

	private long id;
	private long userId;
	private String fullName;
	private String mobileNo;
	private String lastDbUpdated;
	private long timePerQuestion;

	public Settings() {
	}

	public Settings(long id, long timePerQuestion, String lastDbUpdated,
			String fullName, String mobileNo, long userId) {
		this.id = id;
		this.userId = userId;
		this.fullName = fullName;
		this.mobileNo = mobileNo;
		this.lastDbUpdated = lastDbUpdated;
		this.timePerQuestion = timePerQuestion;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public long getId() {
		return id;
	}

	public String getFullName() {
		return fullName;
	}

	public String getLastDbUpdated() {
		return lastDbUpdated;
	}

	public long getUserId() {
		return userId;
	}

	public long getTimePerQuestion() {
		return timePerQuestion;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setLastDbUpdated(String lastDbUpdated) {
		this.lastDbUpdated = lastDbUpdated;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setTimePerQuestion(long timePerQuestion) {
		this.timePerQuestion = timePerQuestion;
	}

}
