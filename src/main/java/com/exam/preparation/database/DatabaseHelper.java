/*
 * Keeps a local SQLite store of four tables, subject, chapter, settings and rank_list, which
 * onCreate creates and every version change rebuilds empty. Insert methods take model objects and
 * write them as rows. Subject, chapter and settings rows are keyed by id, and an id already
 * present is left as it was. Rank rows have no key and pile up until clearRankList removes them
 * all. Each getter runs a SELECT, copies each cursor row into a new model object, closes the
 * cursor and may put an extra id-0 entry at the front. The three update methods all target the
 * settings row with id 1, so they change nothing until that row exists.
 */
package com.exam.preparation.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.exam.preparation.model.Chapter;
import com.exam.preparation.model.RankEntry;
import com.exam.preparation.model.Settings;
import com.exam.preparation.model.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the database file lazily through the SQLiteOpenHelper getters; every method below asks for
 * its own handle instead of holding one.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * These table and column names are shared by the DDL in onCreate, the queries and the
	 * ContentValues keys, so renaming one changes the schema and needs a DATABASE_VERSION bump to
	 * take effect on installed copies.
	 */
	private static final String TABLE_CHAPTER = "chapter";
	private static final String TBL_CHAPTER_ID = "id";
	private static final String TBL_CHAPTER_SUBJECT_ID = "subject_id";
	private static final String TBL_CHAPTER_TITLE = "title";

	private static final String DATABASE_NAME = "BDMcqExam.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which here drops every
	 * table, so all stored subjects, chapters, settings and ranks are lost.
	 */
	private static final int DATABASE_VERSION = 5;

	private static final String TABLE_RANK_LIST = "rank_list";
	private static final String TBL_RANKLIST_CHAPTER_ID = "chapter_id";
	private static final String TBL_RANKLIST_EXAM_ID = "exam_id";
	private static final String TBL_RANKLIST_FULL_NAME = "full_name";
	private static final String TBL_RANKLIST_RANK_ID = "rank_id";
	private static final String TBL_RANKLIST_SCORE = "score";
	private static final String TBL_RANKLIST_SUBJECT_ID = "subject_id";
	private static final String TABLE_SETTINGS = "settings";
	private static final String TBL_SETTINGS_FULL_NAME = "full_name";
	private static final String TBL_SETTINGS_ID = "id";
	private static final String TBL_SETTINGS_LAST_DB_UPDATED = "last_db_updated";
	private static final String TBL_SETTINGS_MOBILE_NO = "mobile_no";
	private static final String TBL_SETTINGS_TIME_PER_QUESTION = "time_per_question";
	private static final String TBL_SETTINGS_USER_ID = "user_id";
	private static final String TABLE_SUBJECT = "subject";
	private static final String TBL_SUBJECT_EXAM_ID = "exam_id";
	private static final String TBL_SUBJECT_ID = "id";
	private static final String TBL_SUBJECT_PER_MCQ_TIME = "per_mcq_time";
	private static final String TBL_SUBJECT_TITLE = "title";
	private static final String TBL_SUBJECT_TOTAL_MCQ = "total_mcq";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public void closeDatabase() {
		// getReadableDatabase opens the database if it is closed, so calling this when nothing is
		// open opens it only to close it; the next getter call opens it again.
		SQLiteDatabase db = getReadableDatabase();
		if (db != null && db.isOpen())
			db.close();
	}

	public void clearRankList() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every rank row for all exams, subjects and chapters, not just one list.
		db.execSQL("DELETE FROM " + TABLE_RANK_LIST);
		// VACUUM rebuilds the file to give back the freed pages; SQLite refuses it inside an open
		// transaction, so this must not run within one.
		db.execSQL("vacuum");
	}

	public List<Chapter> getChapters(long subjectId) {

		List<Chapter> chapterList = new ArrayList<Chapter>();

		// subjectId is a long, so plain concatenation gives, for 7, "SELECT * FROM chapter WHERE
		// subject_id = 7".
		String getChapter = "SELECT * FROM " + TABLE_CHAPTER + " WHERE "
				+ TBL_CHAPTER_SUBJECT_ID + " = " + subjectId;
		// Logs every query at error level.
		Log.e("DatabaseHelper", getChapter);

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(getChapter, null);

		// moveToFirst is false for an empty result, so no rows means an empty list and no extra
		// entry below.
		if (cursor.moveToFirst()) {
			do {
				Chapter chapter = new Chapter();
				chapter.setId(cursor.getLong(cursor.getColumnIndex(TBL_CHAPTER_ID)));
				chapter.setTitle(cursor.getString(cursor
						.getColumnIndex(TBL_CHAPTER_TITLE)));
				chapter.setSubjectId(cursor.getLong(cursor
						.getColumnIndex(TBL_CHAPTER_SUBJECT_ID)));
				chapterList.add(chapter);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// Prepend an "all chapters" entry
		if (chapterList.size() > 0) {
			// Added only when at least one real chapter was found, with id 0 and the requested
			// subject id; for subject 7 with 3 stored chapters the list has 4 items and index 0 is
			// this entry.
			Chapter chapter = new Chapter();
			chapter.setId(0);
			chapter.setTitle("\u09b8\u0995\u09b2 \u0985\u09a7\u09cd\u09af\u09be\u09af\u09bc");
			chapter.setSubjectId(subjectId);
			chapterList.add(0, chapter);
		}

		return chapterList;
	}

	public List<RankEntry> getRankList(long subjectId, long chapterId) {

		List<RankEntry> rankList = new ArrayList<RankEntry>();

		// For subject 3 and chapter 0 this reads "... WHERE subject_id = 3 AND chapter_id = 0
		// ORDER BY score DESC", so the highest score comes first and ties keep no set order.
		String getRankList = "SELECT * FROM " + TABLE_RANK_LIST + " WHERE "
				+ TBL_RANKLIST_SUBJECT_ID + " = " + subjectId + " AND "
				+ TBL_RANKLIST_CHAPTER_ID + " = " + chapterId + " ORDER BY "
				+ TBL_RANKLIST_SCORE + " DESC";
		Log.e("DatabaseHelper", getRankList);

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(getRankList, null);

		if (cursor.moveToFirst()) {
			do {
				// Only rank id, name and score are copied; RankEntry has no setters for the other
				// ids, so exam, subject and chapter ids stay 0 on these objects.
				RankEntry entry = new RankEntry();
				entry.setRankId(cursor.getLong(cursor
						.getColumnIndex(TBL_RANKLIST_RANK_ID)));
				entry.setFullName(cursor.getString(cursor
						.getColumnIndex(TBL_RANKLIST_FULL_NAME)));
				entry.setScore(cursor.getLong(cursor
						.getColumnIndex(TBL_RANKLIST_SCORE)));
				rankList.add(entry);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return rankList;
	}

	public List<Subject> getSubjects(long examId) {
		List<Subject> subjectList = new ArrayList<Subject>();

		String getSubject = "SELECT * FROM " + TABLE_SUBJECT + " WHERE "
				+ TBL_SUBJECT_EXAM_ID + " = " + examId;
		Log.e("DatabaseHelper", getSubject);

		SQLiteDatabase db = getReadableDatabase();
		// Same read loop as getChapters, with two more numeric columns copied per row.
		Cursor cursor = db.rawQuery(getSubject, null);

		if (cursor.moveToFirst()) {
			do {
				Subject subject = new Subject();
				subject.setId(cursor.getLong(cursor
						.getColumnIndex(TBL_SUBJECT_ID)));
				subject.setTitle(cursor.getString(cursor
						.getColumnIndex(TBL_SUBJECT_TITLE)));
				subject.setExamId(cursor.getLong(cursor
						.getColumnIndex(TBL_SUBJECT_EXAM_ID)));
				subject.setTotalMcq(cursor.getLong(cursor
						.getColumnIndex(TBL_SUBJECT_TOTAL_MCQ)));
				subject.setPerMcqTime(cursor.getLong(cursor
						.getColumnIndex(TBL_SUBJECT_PER_MCQ_TIME)));
				subjectList.add(subject);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// Exam 4 gets an "all subjects" entry in front
		if (subjectList.size() > 0 && examId == 4) {
			// Only exam 4 with at least one stored subject gets this entry; it has id 0 and zero
			// question count and time, so code that uses those values must handle zeros.
			Subject subject = new Subject();
			subject.setId(0);
			subject.setTitle("\u09b8\u0995\u09b2 \u09ac\u09bf\u09b7\u09df");
			subject.setExamId(examId);
			subject.setTotalMcq(0);
			subject.setPerMcqTime(0);
			subjectList.add(0, subject);
		}

		return subjectList;
	}

	public Settings getSettings(long id) {
		String getSettings = "SELECT * FROM " + TABLE_SETTINGS + " WHERE "
				+ TBL_SETTINGS_ID + " = " + id;
		Log.e("DatabaseHelper", getSettings);

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(getSettings, null);

		// Built before the query, so an id with no row gives an object with zero and null fields
		// rather than null.
		Settings settings = new Settings();

		// Only the first row is read; id is the primary key, so at most one can match.
		if (cursor.moveToFirst()) {
			settings.setId(cursor.getLong(cursor.getColumnIndex(TBL_SETTINGS_ID)));
			settings.setTimePerQuestion(cursor.getLong(cursor
					.getColumnIndex(TBL_SETTINGS_TIME_PER_QUESTION)));
			settings.setMobileNo(cursor.getString(cursor
					.getColumnIndex(TBL_SETTINGS_MOBILE_NO)));
			settings.setLastDbUpdated(cursor.getString(cursor
					.getColumnIndex(TBL_SETTINGS_LAST_DB_UPDATED)));
			settings.setUserId(cursor.getLong(cursor
					.getColumnIndex(TBL_SETTINGS_USER_ID)));
			settings.setFullName(cursor.getString(cursor
					.getColumnIndex(TBL_SETTINGS_FULL_NAME)));
		}
		cursor.close();

		return settings;
	}

	/**
	 * Creates the four tables on first open and again from onUpgrade; the INTEGER PRIMARY KEY ids
	 * of subject, chapter and settings are what make the CONFLICT_IGNORE inserts skip repeats.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_SUBJECT_TABLE = "CREATE TABLE " + TABLE_SUBJECT + "("
				+ TBL_SUBJECT_ID + " INTEGER PRIMARY KEY," + TBL_SUBJECT_TITLE
				+ " TEXT," + TBL_SUBJECT_TOTAL_MCQ + " INTEGER,"
				+ TBL_SUBJECT_PER_MCQ_TIME + " INTEGER," + TBL_SUBJECT_EXAM_ID
				+ " INTEGER" + ")";
		db.execSQL(CREATE_SUBJECT_TABLE);

		String CREATE_CHAPTER_TABLE = "CREATE TABLE " + TABLE_CHAPTER + "("
				+ TBL_CHAPTER_ID + " INTEGER PRIMARY KEY," + TBL_CHAPTER_TITLE
				+ " TEXT," + TBL_CHAPTER_SUBJECT_ID + " INTEGER" + ")";
		db.execSQL(CREATE_CHAPTER_TABLE);

		// DATE is not a storage type of its own in SQLite; the column holds whatever String
		// Settings carries.
		String CREATE_SETTINGS_TABLE = "CREATE TABLE " + TABLE_SETTINGS + "("
				+ TBL_SETTINGS_ID + " INTEGER PRIMARY KEY,"
				+ TBL_SETTINGS_TIME_PER_QUESTION + " INTEGER,"
				+ TBL_SETTINGS_LAST_DB_UPDATED + " DATE, "
				+ TBL_SETTINGS_FULL_NAME + " TEXT, " + TBL_SETTINGS_MOBILE_NO
				+ " TEXT, " + TBL_SETTINGS_USER_ID + " INTEGER" + ")";
		db.execSQL(CREATE_SETTINGS_TABLE);

		// rank_list has no primary key or unique column, so identical rows can be stored more than
		// once.
		String CREATE_RANK_LIST_TABLE = "CREATE TABLE " + TABLE_RANK_LIST + "("
				+ TBL_RANKLIST_RANK_ID + " INTEGER, " + TBL_RANKLIST_FULL_NAME
				+ " TEXT, " + TBL_RANKLIST_SCORE + " INTEGER, "
				+ TBL_RANKLIST_EXAM_ID + " INTEGER, "
				+ TBL_RANKLIST_SUBJECT_ID + " INTEGER, "
				+ TBL_RANKLIST_CHAPTER_ID + " INTEGER" + ")";
		db.execSQL(CREATE_RANK_LIST_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops all four tables whatever oldVersion and newVersion are, so every upgrade loses all
		// stored data.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBJECT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAPTER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SETTINGS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RANK_LIST);

		// Rebuilds the tables empty with the current schema.
		onCreate(db);
	}

	public void insertChapter(Chapter chapter) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(TBL_CHAPTER_ID, chapter.getId());
		values.put(TBL_CHAPTER_TITLE, chapter.getTitle());
		values.put(TBL_CHAPTER_SUBJECT_ID, chapter.getSubjectId());

		// With CONFLICT_IGNORE an existing chapter id keeps its old title and subject, no
		// exception is raised and the -1 return is discarded.
		db.insertWithOnConflict(TABLE_CHAPTER, null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	public void insertRankEntry(RankEntry rankEntry) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(TBL_RANKLIST_RANK_ID, rankEntry.getRankId());
		values.put(TBL_RANKLIST_FULL_NAME, rankEntry.getFullName());
		values.put(TBL_RANKLIST_SCORE, rankEntry.getScore());
		values.put(TBL_RANKLIST_EXAM_ID, rankEntry.getExamId());
		values.put(TBL_RANKLIST_SUBJECT_ID, rankEntry.getSubjectId());
		values.put(TBL_RANKLIST_CHAPTER_ID, rankEntry.getChapterId());

		// A plain insert into a keyless table, so loading the same list twice doubles it unless
		// clearRankList runs first.
		db.insert(TABLE_RANK_LIST, null, values);
	}

	public void insertSettings(Settings settings) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		// Only id, time per question and last update are written; full_name, mobile_no and user_id
		// stay NULL until the update methods fill them.
		values.put(TBL_SETTINGS_ID, settings.getId());
		values.put(TBL_SETTINGS_TIME_PER_QUESTION, settings.getTimePerQuestion());
		values.put(TBL_SETTINGS_LAST_DB_UPDATED, settings.getLastDbUpdated());

		// If row 1 already exists, its time per question and last update are kept and these values
		// are dropped.
		db.insertWithOnConflict(TABLE_SETTINGS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	public void insertSubject(Subject subject) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(TBL_SUBJECT_ID, subject.getId());
		values.put(TBL_SUBJECT_TITLE, subject.getTitle());
		values.put(TBL_SUBJECT_EXAM_ID, subject.getExamId());
		values.put(TBL_SUBJECT_TOTAL_MCQ, subject.getTotalMcq());
		values.put(TBL_SUBJECT_PER_MCQ_TIME, subject.getPerMcqTime());

		db.insertWithOnConflict(TABLE_SUBJECT, null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	/**
	 * Besides name and mobile, this resets time_per_question to 30 on every call.
	 */
	public void updateProfile(String fullName, String mobNo) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(TBL_SETTINGS_FULL_NAME, fullName);
		values.put(TBL_SETTINGS_MOBILE_NO, mobNo);
		values.put(TBL_SETTINGS_TIME_PER_QUESTION, 30);

		// The where clause binds the string "1"; if no settings row has id 1, zero rows change and
		// nothing reports it.
		db.update(TABLE_SETTINGS, values, TBL_SETTINGS_ID + " = ?",
				new String[] { String.valueOf(1) });

	}

	/**
	 * Same as updateProfile but leaves time_per_question unchanged.
	 */
	public void updateContact(String fullName, String mobNo) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(TBL_SETTINGS_FULL_NAME, fullName);
		values.put(TBL_SETTINGS_MOBILE_NO, mobNo);

		db.update(TABLE_SETTINGS, values, TBL_SETTINGS_ID + " = ?",
				new String[] { String.valueOf(1) });

	}

	/**
	 * Writes only user_id on row 1; name, mobile and times are left as they were.
	 */
	public void updateUserId(long userId) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(TBL_SETTINGS_USER_ID, userId);

		db.update(TABLE_SETTINGS, values, TBL_SETTINGS_ID + " = ?",
				new String[] { String.valueOf(1) });

	}
}
