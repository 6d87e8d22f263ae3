package com.torreria.content.feeds;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Opener used by the three-argument openOrCreateDatabase, which has no error handler.
 */
class SDCardSQLiteOpenHelperMyDatabasesAreWhereverIWantContextOpener extends SDCardSQLiteOpenHelperOpenOrCreateDatabaseDelegate {
	final SDCardSQLiteOpenHelperMyDatabasesAreWhereverIWantContext outer;
	
    SDCardSQLiteOpenHelperMyDatabasesAreWhereverIWantContextOpener(SDCardSQLiteOpenHelperMyDatabasesAreWhereverIWantContext outer,
    		Context context, String file, int mode, SQLiteDatabase.CursorFactory factory) {
    	super(context, file, mode, factory);
    	this.outer = outer;
    }

    @Override
    protected SQLiteDatabase doOpenDatabase(File path, int flags) {
    	// The full path goes straight to SQLiteDatabase, so the database ends up under the
    	// wrapper's chosen directory and not the application's private one.
    	return SQLiteDatabase.openDatabase(path.getPath(), getFactory(), flags);
    }
}
