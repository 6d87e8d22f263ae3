package com.torreria.content.feeds;

import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.io.File;

/**
 * Factory to return "SDCard-safe" database/openDatabase contexts that behave well on pre/post-Honeycomb Android versions.
 */
abstract class SDCardSQLiteOpenHelperMyDatabasesAreWhereverIWantContext extends ContextWrapper {
	public static SDCardSQLiteOpenHelperMyDatabasesAreWhereverIWantContext newInstance(File base) {
		// Chooses by the running SDK level, so the API 11 overload is never loaded on older
		// devices.
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
				? new SDCardSQLiteOpenHelperHoneycombAndBeyond(base) :
				new SDCardSQLiteOpenHelperPreHoneycomb(base));
	}
	
	private final File mDatabasePath;
	
	public SDCardSQLiteOpenHelperMyDatabasesAreWhereverIWantContext(File base) {
		// No base context is wrapped, so any ContextWrapper method not overridden here has nothing
		// to delegate to; only database path and open calls are supported.
		super(null);
		this.mDatabasePath = base;
	}
	
	@Override 
    public File getDatabasePath(String file) {
		// Each database name resolves to a file directly under the base directory. From API 28
		// SQLiteOpenHelper opens this path itself, without openOrCreateDatabase, so the directory
		// is made here too.
		mDatabasePath.mkdirs();
		return new File(mDatabasePath, file);
    }
	
	@Override
	public SQLiteDatabase openOrCreateDatabase(String file, int mode, SQLiteDatabase.CursorFactory factory) {
		return new SDCardSQLiteOpenHelperMyDatabasesAreWhereverIWantContextOpener(this, this, file, mode, factory).execute();
	}
}
