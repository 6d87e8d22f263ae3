package com.torreria.content.feeds;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * A SQLiteOpenHelper that places databases on the SD card (or another external
 * storage device).
 */
abstract class SDCardSQLiteOpenHelper extends SQLiteOpenHelper {	
	/**
	 * The file's name becomes the database name and its parent directory becomes the database
	 * directory, so a path such as /sdcard/app/feeds.db opens "feeds.db" under /sdcard/app.
	 */
	public SDCardSQLiteOpenHelper(File sdcardDir, SQLiteDatabase.CursorFactory factory, int version) {
        super(SDCardSQLiteOpenHelperMyDatabasesAreWhereverIWantContext.newInstance(sdcardDir.getParentFile()),
        		sdcardDir.getName(), factory, version);
    }
}
