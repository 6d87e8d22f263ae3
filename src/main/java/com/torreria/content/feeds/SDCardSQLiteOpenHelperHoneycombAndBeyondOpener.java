package com.torreria.content.feeds;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Opener used by the overload that takes a DatabaseErrorHandler, added in API 11.
 */
class SDCardSQLiteOpenHelperHoneycombAndBeyondOpener extends SDCardSQLiteOpenHelperOpenOrCreateDatabaseDelegate {
	final SDCardSQLiteOpenHelperHoneycombAndBeyond outer;
	final DatabaseErrorHandler errorHandler;
	
    SDCardSQLiteOpenHelperHoneycombAndBeyondOpener(SDCardSQLiteOpenHelperHoneycombAndBeyond outer,
    		Context context, String file, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
    	super(context, file, mode, factory);
    	this.outer = outer;
    	this.errorHandler = errorHandler;
    }

    @Override
    protected SQLiteDatabase doOpenDatabase(File path, int flags) {
    	// Passes the caller's error handler on, so corruption handling stays as SQLiteOpenHelper
    	// set it up.
    	return SQLiteDatabase.openDatabase(path.getPath(), getFactory(), flags, this.errorHandler);
    }
}
