/*
 * Stores car profiles in the SQLite table profile inside the database db_speedometer, opened
 * through SQLiteOpenHelper. The helper calls onCreate on first use and onUpgrade when
 * DATABASE_VERSION rises. addProfile inserts one row, getAllProfile reads every row back into
 * ProfileData objects by column position, and deleteProfile removes a row by its generated id.
 */
package car.speedometer.speedometercar.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import car.speedometer.speedometercar.interface_speedometer.IDatabaseHandler;
import car.speedometer.speedometercar.model.ProfileData;

import java.util.ArrayList;

public class DBSpeedometer extends SQLiteOpenHelper implements IDatabaseHandler {
	
	/**
	 * Rebuilt on each getAllProfile call. Callers receive this list itself, so a later call
	 * replaces the field but not lists already handed out.
	 */
	private ArrayList<ProfileData> profileDataList;

	// Database Version
	private static final int DATABASE_VERSION = 1;
	
	// Constructor
	public DBSpeedometer(Context context) {
		super(context, "db_speedometer", null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order here fixes the cursor indexes read in getAllProfile, running from 0 for
		// id through 7 for fuel. Inserting a column before fuel would shift those indexes.
		String CREATE_PROFILE_TABLE = "CREATE TABLE profile(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,model_name TEXT,model TEXT,year INTEGER,engineVolume DOUBLE,transmision TEXT,fuel TEXT)";
		db.execSQL(CREATE_PROFILE_TABLE);
	}
	
	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS profile");
		
		// Create tables again
		onCreate(db);
	}
	
	// Adding new profile
	@Override
	public void addProfile(ProfileData profileData) {
		// The id is left out of the values so that AUTOINCREMENT assigns a new one.
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put("name", profileData.getName()); // Name
		values.put("model_name", profileData.getModel_name()); // Model name
		values.put("model", profileData.getModel()); // Model
		values.put("year", profileData.getYear()); // Year
		values.put("engineVolume", profileData.getEngineVolume()); // Engine volume
		values.put("transmision", profileData.getTransmision()); // Transmission
		values.put("fuel", profileData.getFuel()); // Fuel
		
		// Inserting Row
		db.insert("profile", null, values);
		db.close(); // Closing database connection
	}
	
	// Getting All Profiles
	@Override
	public ArrayList<ProfileData> getAllProfile() {
		profileDataList = new ArrayList<ProfileData>();
		
		// Select All Query
		String selectQuery = "SELECT  * FROM profile";
		
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		// Looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			// moveToFirst returns false on an empty table, so the loop is skipped and an empty
			// list is returned.
			do {
				ProfileData profileData = new ProfileData();
				profileData.setId(cursor.getInt(0));
				profileData.setName(cursor.getString(1));
				profileData.setModel_name(cursor.getString(2));
				profileData.setModel(cursor.getString(3));
				profileData.setYear(cursor.getInt(4));
				profileData.setEngineVolume(cursor.getDouble(5));
				profileData.setTransmision(cursor.getString(6));
				profileData.setFuel(cursor.getString(7));
				profileDataList.add(profileData);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// return profile list
		return profileDataList;
	}
	
	@Override
	public void deleteProfile(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The id is passed as a bound argument; an id with no matching row deletes nothing.
		db.delete("profile", "id = ?", new String[] { String.valueOf(id) });
		db.close();
	}
}
