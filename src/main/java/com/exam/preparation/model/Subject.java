/*
 * Holds one subject: id, title, exam id and its totalMcq and perMcqTime values. The six-argument
 * constructor takes id, title, totalMcq, perMcqTime, examId and a boolean; this differs from the
 * field order, so same-typed arguments are easy to swap.
 */
package com.exam.preparation.model;

public class Subject {

	private long id;
	private String title;
	private long examId;
	private long totalMcq;
	private long perMcqTime;

	public Subject() {
	}

	public Subject(long id, String title, long totalMcq, long perMcqTime,
			long examId, boolean selected) {
		super();
		this.id = id;
		this.title = title;
		this.examId = examId;
		this.totalMcq = totalMcq;
		this.perMcqTime = perMcqTime;
	}

	public long getExamId() {
		return examId;
	}

	public long getId() {
		return id;
	}

	public long getPerMcqTime() {
		return perMcqTime;
	}

	public String getTitle() {
		return title;
	}

	public long getTotalMcq() {
		return totalMcq;
	}

	public void setExamId(long examId) {
		this.examId = examId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPerMcqTime(long perMcqTime) {
		this.perMcqTime = perMcqTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalMcq(long totalMcq) {
		this.totalMcq = totalMcq;
	}

}
