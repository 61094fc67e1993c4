/*
 * Reads quiz questions and Bible text from a prebuilt SQLite database whose file name and version
 * come from string resources. Each query method opens the database through openReadableDatabase,
 * which stores the handle in the shared db field. It runs one query, then closes the cursor and
 * the handle before returning, so db is closed between calls. A row holds many verses as
 * newline-separated text in one column, and the methods split that text into lines numbered from
 * 1. getVerses can also cut long lines into fixed word-count chunks and pair each line with text
 * from a second version column.
 */
package app.bible.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import app.bible.reader.model.QuizQuestion;
import app.bible.core.model.Verse;
import app.util.StringBuilderUtil;
import sam.bible.kannadafree.R;

public class BibleDatabaseHelper extends SQLiteOpenHelper {

	public SQLiteDatabase db;
	
	public BibleDatabaseHelper(Context context) {
		// The version string must parse as an integer, or the constructor throws
		// NumberFormatException.
		super(context, context.getString(R.string.vedham_db), null, Integer.parseInt(context.getString(R.string.db_version)));
	}

	/**
	 * No tables are created here; the queries expect quiz and bible tables with the columns they
	 * read to be present in the file already.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

	}

	/**
	 * Closes only the handle stored by openReadableDatabase, and the null check lets it run before
	 * any query has opened one.
	 */
	public void close() {
		if(db != null)
			db.close();
	}
	
	public void openReadableDatabase() {
		db = getReadableDatabase();
	}
	
	public ArrayList<QuizQuestion> getQuizQuestions(int level) {
		
		openReadableDatabase();
		
		// Each matching row becomes one question; with no rows, moveToFirst leaves the cursor
		// after the last row and the list stays empty.
		Cursor cursor = db.rawQuery("select * from quiz where level = " + level, null);
		cursor.moveToFirst();
		
		ArrayList<QuizQuestion> questions = new ArrayList<QuizQuestion>();
		
		while(!cursor.isAfterLast()) {
			QuizQuestion q = new QuizQuestion(cursor.getString(cursor.getColumnIndex("question")),
											cursor.getString(cursor.getColumnIndex("option1")),
											cursor.getString(cursor.getColumnIndex("option2")),
											cursor.getString(cursor.getColumnIndex("option3")),
											cursor.getString(cursor.getColumnIndex("option4")),
											cursor.getInt(cursor.getColumnIndex("answer")),
											cursor.getInt(cursor.getColumnIndex("level"))
								);
			questions.add(q);
			cursor.moveToNext();
		}
		
		cursor.close();
		close();
		return questions;		
	}
	
	public ArrayList<String> getVerseLines(String verse, String version) {

		openReadableDatabase();
		
		// The version argument is used as a column name, so it must name a column of the bible
		// table.
		Cursor cursor = db.rawQuery("select " + version + " from bible where id=?", new String[] { String.valueOf(verse) });
		cursor.moveToFirst();
		
		Object[] verseInfo = BibleData.parseId(verse);
		String book = verseInfo[0].toString(); 
		int chapter = Integer.parseInt(verseInfo[1].toString());

		ArrayList<String> lines = new ArrayList<String>();
		
		// Only the first row is read, because the break below leaves the loop; with no row the
		// list stays empty.
		while(!cursor.isAfterLast()) {  
			String[] verseLines = cursor.getString(cursor.getColumnIndex(version)).split("\\r?\\n");

			for (String verseLine: verseLines) {
				// Each newline-separated line of the stored text becomes one list entry after
				// stripSeparator.
				lines.add(BibleUtils.stripSeparator(verseLine));
			}

			break;
		}

		cursor.close();
		close();
		return lines;		
	}
	
	/**
	 * complete_verse needs three colon-separated parts: the first two form the row id and the
	 * third is a 1-based line index into that row's text. For example "X:3:2" looks up row "X:3"
	 * and returns its second line. It returns null when the row is missing or the index is past
	 * the last line.
	 */
	public Verse getVerse(String complete_verse) {
		String[] d = complete_verse.split(":");

		String column = "content";

		if(BibleUtils.isRomanised())
			column = "romanised";

		String sql =  "select " + column + " from bible where id=?";
		String id = d[0] + ":" + d[1];
		openReadableDatabase();

		Cursor cursor = db.rawQuery(sql, new String[] { id });
		cursor.moveToFirst();
		
		if(!cursor.isAfterLast()) {
			String[] verses = cursor.getString(cursor.getColumnIndex(column)).split("\\r?\\n");

			Object[] verseInfo = BibleData.parseId(d[0] + ":" + d[1]);
			String book = verseInfo[0].toString(); 
			int chapter = Integer.parseInt(verseInfo[1].toString());
			int verse = Integer.parseInt(d[2]); 

			int v = 1;
			for (String verseContent: verses) { 
				// Lines are counted from 1, so verse 1 is the first element of the split text.
				if(v == verse) {
					Verse verseObj = new Verse(verse, book, chapter, verse, verseContent);
					// The cursor and handle are closed here as well, because this early return
					// skips the cleanup at the end.
					cursor.close();
					close();
					return verseObj;
				} 
				v++;
			}
			
			cursor.moveToNext();
		}
		
		cursor.close();
		close();		
		return null;
	}

	/**
	 * Builds one Verse per stored line of the chapter row, or several when break-verse mode cuts a
	 * long line. With compare set, the query adds the column named by getCompareVersionCode, and
	 * each line is paired with the line at the same index there. That column therefore needs at
	 * least as many lines as the main one.
	 */
	public ArrayList<Verse> getVerses(int chapter, boolean compare) {
		
		String verseId = BibleData.getChapterKey(chapter);
		Object[] chapterInfo = BibleData.getChapterInfo(chapter);
		String book = chapterInfo[0].toString(); 
		int bookId = Integer.parseInt(chapterInfo[1].toString());

		String column = "content";

		if(BibleUtils.isRomanised())
			column = "romanised";
		
		String version = BibleUtils.getCompareVersionCode();		
		
		String sql = "select " + column;
		
		if(compare)
			sql += ", " + version;
		
		sql += " from bible where id=?";
		
		openReadableDatabase(); 
		
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(verseId) });
		cursor.moveToFirst();
	
		ArrayList<Verse> verses = new ArrayList<Verse>();
		String verseId1 = "";

		// Only the first row is used, because the break at the end leaves the loop.
		while(!cursor.isAfterLast()) {			
			String[] verseArr1 = cursor.getString(cursor.getColumnIndex(column)).split("\\r?\\n");
			
			String[] verseArr2 = null;
			
			if(compare)
				verseArr2 = cursor.getString(cursor.getColumnIndex(version)).split("\\r?\\n");
			
			int v = 1; 
			for (int i = 0; i< verseArr1.length; i++) { 		
				
				if(compare) {
					if(BibleUtils.isBreakVerseEnabled()) {
						LinkedList<String> words = new LinkedList<String>(Arrays.asList(verseArr1[i].split(" ")));
						
						// A line is cut only when it has more words than the limit, so a line with
						// exactly that many stays whole. With a limit of 3, a 7-word line gives
						// chunks of 3, 3 and 1 words, all with the same number v.
						if (words.size() > BibleUtils.getBreakVerseOn()) {
							verseId1 = "";
							int wd = 0;
							// Split a long verse into chunks of getBreakVerseOn() words
							while(words.size() > 0) {
								 
								verseId1 = StringBuilderUtil.appendBoth(StringBuilderUtil.builder(verseId1), words.remove(0), " ");
								
								wd++;		 
	
								if(wd == BibleUtils.getBreakVerseOn() || words.size() == 0) {
									verses.add(new Verse(v, book, bookId, v, verseId1, verseArr2[i]));
									// Clearing the comparison line after the first chunk attaches
									// that text only to the first chunk of the line.
									verseArr2[i] = "";
									wd = 0;
									verseId1 = "";
								}  
	
							}
						} 
						else {
							Verse verse = new Verse(v, book, bookId, v, verseArr1[i], verseArr2[i]);
							verses.add(verse);
						}					
					} 
					else {
						Verse verse = new Verse(v, book, bookId, v, verseArr1[i], verseArr2[i]);
						verses.add(verse);				
					}
				}
				else {
					if(BibleUtils.isBreakVerseEnabled()) {
						LinkedList<String> words = new LinkedList<String>(Arrays.asList(verseArr1[i].split(" ")));
						
						if (words.size() > BibleUtils.getBreakVerseOn()) {
							verseId1 = "";
							int wd = 0;
							while(words.size() > 0) {
		
								verseId1 = StringBuilderUtil.appendBoth(StringBuilderUtil.builder(verseId1), words.remove(0), " ");
								
		
								wd++;		 
		
								if(wd == BibleUtils.getBreakVerseOn() || words.size() == 0) {
									verses.add(new Verse(v, book, bookId, v, verseId1));
									verseId1 = "";
									wd = 0;
								}  
		
							}
						} 
						else {
							verses.add(new Verse(v, book, bookId, v, verseArr1[i]));
						}					
					} 
					else {
						verses.add(new Verse(v, book, bookId, v, verseArr1[i]));				
					}												
				}
				// v advances once per stored line, not per chunk, so all chunks of one line share
				// a number.
				v++;
			} 
			break; 
		}
		
		cursor.close();
		close();
		
		return verses; 
	}
	
}
