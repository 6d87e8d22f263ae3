package com.torreria.content.feeds;

import java.io.File;

/**
 * Handles only the three-argument open, which is the only one older platforms call.
 */
class SDCardSQLiteOpenHelperPreHoneycomb extends SDCardSQLiteOpenHelperMyDatabasesAreWhereverIWantContext {
	public SDCardSQLiteOpenHelperPreHoneycomb(File base) {
		super(base);
	}
}
