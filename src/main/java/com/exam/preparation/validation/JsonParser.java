/*
 * Turns JSON text from the server into model objects. Every method expects a top-level object and
 * reads the array, or for parseLong the single value, stored under the caller's key. It then
 * builds one model per element from fixed field names. Null input is logged and yields an empty
 * list or 0. A JSONException from bad text, a missing key or a wrong-typed field is printed and
 * swallowed. The list returned then holds only the elements parsed before the failure.
 */
package com.exam.preparation.validation;

import android.content.Context;
import android.util.Log;

import com.exam.preparation.model.Chapter;
import com.exam.preparation.model.Question;
import com.exam.preparation.model.RankEntry;
import com.exam.preparation.model.Settings;
import com.exam.preparation.model.Subject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	
	public JsonParser(Context context){
		
	}

	/**
	 * With element "chapters", {"chapters":[{"id":3,"title":"t","subject_id":7}]} yields one
	 * Chapter with id 3, title "t", subject 7 and selected false.
	 */
	public ArrayList<Chapter> parseChapters(String data, String element) {
		ArrayList<Chapter> chapters = new ArrayList<Chapter>();

		if (data != null) {
			try {
				JSONObject jObject = new JSONObject(data);

				JSONArray chapterArray = jObject.getJSONArray(element);

				int chapterArraySize = chapterArray.length();

				for (int j = 0; j < chapterArraySize; j++) {

					JSONObject chapter = chapterArray.getJSONObject(j);

					// Read with getInt and widened to long, as Chapter stores ids as long.
					long chapterId = chapter.getInt("id");
					String chapterTitle = chapter.getString("title");
					long subjectId = chapter.getInt("subject_id");

					chapters.add(new Chapter(chapterId, chapterTitle, subjectId, false));

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("parseJsonData", "Couldn't parse data from json object");
		}

		return chapters;

	}

	/**
	 * Each element must have id, question, option1 to option4 and answer; one missing field ends
	 * parsing at that element. The last constructor argument is always 0.
	 */
	public ArrayList<Question> parseQuestions(String data, String element) {
		ArrayList<Question> questions = new ArrayList<Question>();

		if (data != null) {
			try {
				JSONObject jObject = new JSONObject(data);

				JSONArray questionArray = jObject.getJSONArray(element);

				int questionArraySize = questionArray.length();

				for (int j = 0; j < questionArraySize; j++) {

					JSONObject question = questionArray.getJSONObject(j);

					int id = question.getInt("id");
					String questionStr = question.getString("question");
					String option1 = question.getString("option1");
					String option2 = question.getString("option2");
					String option3 = question.getString("option3");
					String option4 = question.getString("option4");
					int answer = question.getInt("answer");

					Question q = new Question(id, questionStr, option1, option2,
							option3, option4, answer, 0);
					questions.add(q);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("parseJsonData", "Couldn't parse data from json object");
		}

		return questions;
	}

	/**
	 * With element "status", both {"status":"1"} and {"status":1} return 1, since getString gives
	 * the text form of a number. It returns 0 for null data or a missing key, the same as a real
	 * 0. Text that is not a number makes Long.parseLong throw NumberFormatException, which is not
	 * caught here.
	 */
	public long parseLong(String data, String element) {

		long status = 0;

		if (data != null) {
			try {
				JSONObject jObject = new JSONObject(data);

				status = Long.parseLong(jObject.getString(element));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("parseJsonData", "Couldn't parse data from json object");
		}

		return status;
	}

	/**
	 * Needs all six fields, rank_id through chapter_id, in every element; chapter_id is read with
	 * getInt, the others with getLong.
	 */
	public ArrayList<RankEntry> parseRankList(String data, String element) {
		ArrayList<RankEntry> rankList = new ArrayList<RankEntry>();

		if (data != null) {
			try {
				JSONObject jObject = new JSONObject(data);

				JSONArray rankArray = jObject.getJSONArray(element);

				int rankArraySize = rankArray.length();

				for (int j = 0; j < rankArraySize; j++) {

					JSONObject rank = rankArray.getJSONObject(j);

					long rankId = rank.getLong("rank_id");
					String fullName = rank.getString("full_name");
					long score = rank.getLong("score");
					long examId = rank.getLong("exam_id");
					long subjectId = rank.getLong("subject_id");
					long chapterId = rank.getInt("chapter_id");

					RankEntry entry = new RankEntry(rankId, fullName, score,
							examId, subjectId, chapterId);
					rankList.add(entry);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("parseJsonData", "Couldn't parse data from json object");
		}

		return rankList;
	}

	/**
	 * Reads only id, time_per_question and last_db_updated; each Settings gets empty name and
	 * mobile and user id 0.
	 */
	public ArrayList<Settings> parseSettings(String data, String element) {
		ArrayList<Settings> settingsList = new ArrayList<Settings>();

		if (data != null) {
			try {
				JSONObject jObject = new JSONObject(data);

				JSONArray settingsArray = jObject.getJSONArray(element);

				int settingsArraySize = settingsArray.length();

				for (int j = 0; j < settingsArraySize; j++) {

					JSONObject settings = settingsArray.getJSONObject(j);

					long settingsId = settings.getInt("id");
					long timePerQuestion = settings.getInt("time_per_question");
					// getString also accepts a number or boolean here and returns its text form.
					String lastDbUpdated = settings.getString("last_db_updated");

					settingsList.add(new Settings(settingsId, timePerQuestion,
							lastDbUpdated, "", "", 0));

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("parseJsonData", "Couldn't parse data from json object");
		}

		return settingsList;
	}

	/**
	 * With element "subjects",
	 * {"subjects":[{"id":2,"title":"t","exam_id":4,"total_mcq":50,"per_mcq_time":30}]} yields a
	 * Subject with id 2, exam 4, totalMcq 50 and perMcqTime 30.
	 */
	public ArrayList<Subject> parseSubjects(String data, String element) {ArrayList<Subject> subjects = new ArrayList<Subject>();

		if (data != null) {
			try {
				JSONObject jObject = new JSONObject(data);

				JSONArray subjectArray = jObject.getJSONArray(element);

				int subjectArraySize = subjectArray.length();

				for (int j = 0; j < subjectArraySize; j++) {

					JSONObject subject = subjectArray.getJSONObject(j);

					Integer subjectId = subject.getInt("id");
					String subjectTitle = subject.getString("title");
					Integer examId = subject.getInt("exam_id");
					Integer totalMcq = subject.getInt("total_mcq");
					Integer perMcqTime = subject.getInt("per_mcq_time");

					// Arguments follow the constructor order totalMcq, perMcqTime, examId, not the
					// order read above.
					subjects.add(new Subject(subjectId, subjectTitle, totalMcq, perMcqTime, examId, false));

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("parseJsonData", "Couldn't parse data from json object");
		}

		return subjects;
	}
}
