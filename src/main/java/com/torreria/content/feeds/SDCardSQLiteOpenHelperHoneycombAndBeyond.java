package com.torreria.content.feeds;

import android.annotation.TargetApi;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

@TargetApi(11)
class SDCardSQLiteOpenHelperHoneycombAndBeyond extends SDCardSQLiteOpenHelperMyDatabasesAreWhereverIWantContext {
	public SDCardSQLiteOpenHelperHoneycombAndBeyond(File base) {
		super(base);
	}
	
	/**
	 * From API 11 SQLiteOpenHelper calls this four-argument overload, so it has to be redirected
	 * as well or the database would open in the default location.
	 */
	@Override 
	public SQLiteDatabase openOrCreateDatabase(String file, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
		return new SDCardSQLiteOpenHelperHoneycombAndBeyondOpener(
				this, this, file, mode, factory, errorHandler).execute();
	}
}
