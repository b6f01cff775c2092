/*
 * Carries one ranking row: rank id, name, score and its exam, subject and chapter ids. Those three
 * ids can only be set through the six-argument constructor, so objects built with the empty
 * constructor and setters, as getRankList does, keep them at 0.
 */
package com.exam.preparation.model;

public class RankEntry {

	private long rankId;
	private String fullName;
	private long score;
	private long examId;
	private long subjectId;
	private long chapterId;

	public RankEntry() {
	}

	public RankEntry(long rankId, String fullName, long score, long examId,
			long subjectId, long chapterId) {
		this.rankId = rankId;
		this.fullName = fullName;
		this.score = score;
		this.examId = examId;
		this.subjectId = subjectId;
		this.chapterId = chapterId;
	}

	public long getChapterId() {
		return chapterId;
	}

	public long getExamId() {
		return examId;
	}

	public String getFullName() {
		return fullName;
	}

	public long getRankId() {
		return rankId;
	}

	public long getScore() {
		return score;
	}

	public long getSubjectId() {
		return subjectId;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setRankId(long rankId) {
		this.rankId = rankId;
	}

	public void setScore(long score) {
		this.score = score;
	}

}
