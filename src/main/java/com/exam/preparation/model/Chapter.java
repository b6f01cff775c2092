/*
 * Holds one chapter: id, title and owning subject id, plus a selected flag that lives only in
 * memory; DatabaseHelper neither stores nor reads it, so loaded chapters start with it false.
 */
package com.exam.preparation.model;

public class Chapter {

	long id;
	String title;
	boolean selected = false;
	long subjectId;

	public Chapter() {
	}

	public Chapter(long id, String title, long subjectId, boolean selected) {
		this.id = id;
		this.title = title;
		this.subjectId = subjectId;
		this.selected = selected;
	}

	public long getId() {
		return id;
	}

	public long getSubjectId() {
		return subjectId;
	}

	public String getTitle() {
		return title;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setSubjectId(long subjectId) {
		this.subjectId = subjectId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
