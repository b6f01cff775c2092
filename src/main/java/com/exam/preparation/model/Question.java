package com.exam.preparation.model;

/**
 * chosenOption is screen state only: 0 until the user picks one of the four options (1 to 4).
 */
public class Question {

	private int id;
	private String question;
	private String option1;
	private String option2;
	private String option3;
	private String option4;
	private int answer;
	private int chosenOption;

	public Question(int id, String question, String option1, String option2,
			String option3, String option4, int answer, int chosenOption) {
		this.id = id;
		this.question = question;
		this.option1 = option1;
		this.option2 = option2;
		this.option3 = option3;
		this.option4 = option4;
		this.answer = answer;
		this.chosenOption = chosenOption;
	}

	public int getAnswer() {
		return answer;
	}

	public int getChosenOption() {
		return chosenOption;
	}

	public String getQuestion() {
		return question;
	}

	/**
	 * The options in order, so index 0 holds option 1.
	 */
	public String[] getOptions() {
		return new String[] { option1, option2, option3, option4 };
	}

	public void setChosenOption(int chosenOption) {
		this.chosenOption = chosenOption;
	}

}
