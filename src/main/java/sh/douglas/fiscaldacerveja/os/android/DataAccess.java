/*
 * Stores beer-count rows in SQLite, each with an autoincrement id, a count and a timestamp text in
 * yyyyMMddHHmm form. DatabaseHelper creates the table, and each insert and query first re-fetches
 * the writable database. selectBeerCount returns every row newest first, while
 * selectBeerCountByDay sums counts per day using the first eight characters of the timestamp. In
 * both queries a row whose timestamp fails to parse is skipped and its stack trace printed.
 */
package sh.douglas.fiscaldacerveja.os.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sh.douglas.fiscaldacerveja.os.BeerCountVO;

public class DataAccess {

	private static final String BEER_COUNT_TABLE_NAME = "CONTAGEM_DE_CERVEJA";
	/**
	 * Raising this version calls onUpgrade, which leaves the existing table as it is.
	 */
	private static final int DATABASE_VERSION = 3;
	private static final String DATABASE_NAME = "fiscalDaCervejaDB";
	private static final String BEER_COUNT_TABLE_CREATE = "CREATE TABLE "
			+ BEER_COUNT_TABLE_NAME + " ("
			+ "p_key_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "numero_de_cervejas INTEGER NOT NULL, " + "data TEXT NOT NULL);";

	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;

	/**
	 * Because this fixed-width layout runs from year down to minute, sorting the text sorts by
	 * time, and its first eight characters equal the sdfDay form.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
	SimpleDateFormat sdfDay = new SimpleDateFormat("yyyyMMdd");

	public DataAccess(Context context) {
		mDbHelper = new DatabaseHelper(context);
		refreshDatabase();
	}

	/**
	 * Prints the current time in the stored timestamp layout and does not touch the database.
	 */
	public static void main(String[] args) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
		System.out.println(sdf.format(new Date()));
	}

	private void refreshDatabase() {
		mDb = mDbHelper.getWritableDatabase();
	}

	public BeerCountVO insertBeerCount(BeerCountVO beerCountVO) {
		ContentValues values = new ContentValues();

		values.put("numero_de_cervejas", beerCountVO.getNumeroDeCervejas());
		values.put("data", sdf.format(beerCountVO.getData()));

		// getWritableDatabase hands back the helper's open database, or reopens it after close.
		refreshDatabase();

		// The second argument is SQLite's null-column hack, and insert returns -1 when the row
		// could not be written, which is then stored as the id.
		long id = mDb.insert(BEER_COUNT_TABLE_NAME, "numero_de_cervejas",
				values);

		beerCountVO.setSurrogateID(id);

		return beerCountVO;
	}

	public List<BeerCountVO> selectBeerCount() {
		String[] columns = new String[] { "p_key_id", "numero_de_cervejas",
				"data" };

		refreshDatabase();

		Cursor cursor = mDb.query(BEER_COUNT_TABLE_NAME, columns, null, null,
				null, null, "data desc");

		List<BeerCountVO> beerCountList = new ArrayList<>();

		if (cursor != null) {
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop
			// does not run.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				try {
					Date data = sdf.parse(cursor.getString(2));

					BeerCountVO beerCountVO = new BeerCountVO(
							cursor.getLong(0), cursor.getInt(1), data);

					beerCountList.add(beerCountVO);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				cursor.moveToNext();
			}

			cursor.close();
		}

		return beerCountList;
	}

	// Top 50 days by total count; the first 8 chars of "data" are the day (yyyyMMdd)
	public List<BeerCountVO> selectBeerCountByDay() {
		String[] columns = new String[] { "sum(numero_de_cervejas)",
				"substr(data,1,8)" };

		String groupBy = "substr(data,1,8)";

		refreshDatabase();

		Cursor cursor = mDb.query(BEER_COUNT_TABLE_NAME, columns, null, null,
				groupBy, null, "sum(numero_de_cervejas) desc", "50");

		List<BeerCountVO> beerCountList = new ArrayList<>();

		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				try {
					// Rows stamped at different minutes of one day with counts 2 and 3 come back
					// as a single row: a day string parsed to midnight with the sum 5.
					Date data = sdfDay.parse(cursor.getString(1));

					// The id is null because an aggregated row matches no single table row.
					BeerCountVO beerCountVO = new BeerCountVO(null,
							cursor.getInt(0), data);

					beerCountList.add(beerCountVO);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				cursor.moveToNext();
			}

			cursor.close();
		}

		return beerCountList;
	}

	/**
	 * Later calls still work after close, since each of them calls refreshDatabase first.
	 */
	public void close() {
		mDb.close();
		mDbHelper.close();
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// onCreate runs only when the database file does not yet exist.
			db.execSQL(BEER_COUNT_TABLE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
