package com.torreria.content.feeds;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.torreria.utils.IOUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Performs essentially the same role as Context.openOrCreateDatabase,
 * but creates the parent directory of the database file when it is missing.
 */
abstract class SDCardSQLiteOpenHelperOpenOrCreateDatabaseDelegate {
	private final SQLiteDatabase.CursorFactory mFactory;
	private final Context mContext;
	private final String mFile;
	private final int mMode;
	
	public SDCardSQLiteOpenHelperOpenOrCreateDatabaseDelegate(Context context, String file, int mode,
			SQLiteDatabase.CursorFactory factory) {
		mContext = context;
		mFile = file;
		mMode = mode;
		mFactory = factory;
	}
	
	protected SQLiteDatabase.CursorFactory getFactory() {
		return mFactory;
	}
	
	/**
	 * The parent directory is created before opening, because SQLite creates the file but not any
	 * missing directories.
	 */
	private File setupPath(String file) {		
		File toOpen = mContext.getDatabasePath(file);
		File dir = toOpen.getParentFile();
		
		if (!dir.isDirectory()) {
			try {
				IOUtils.mkdirs(dir);
			}
			catch (FileNotFoundException e) {
				// The mkdirs failure is rethrown as SQLiteException, so callers get the same
				// exception type as for an open failure.
				throw new SQLiteException("Error creating " + dir);
			}
		}
		
		return toOpen;
	}
	
	public SQLiteDatabase execute() {
		File toOpen = setupPath(mFile);
		// The mode is ignored: every open is read/write and creates the file when needed.
		return doOpenDatabase(toOpen, SQLiteDatabase.CREATE_IF_NECESSARY);
	}
	
	protected abstract SQLiteDatabase doOpenDatabase(File path, int flags);
}
