package com.torreria.content.feeds;

import java.io.File;
import java.io.IOException;

class PIMapsDataController$SyncVenueListOperation extends PIMapsDataController$SyncOperation {

	final PIMapsDataController controller;
        private final File mDatabasePath;
        private VenueListSyncManager mVenueListSM;
        private VenueByLocationListSyncManager mVenueByLocationListSM;

        public PIMapsDataController$SyncVenueListOperation(PIMapsDataController controller, File databasePath) {
            this.controller = controller;
            mDatabasePath = databasePath;
            mVenueListSM = new VenueListSyncManager(mDatabasePath);
            mVenueByLocationListSM = new VenueByLocationListSyncManager(mDatabasePath);
        }

        @Override
        protected void doRun() throws IOException {
            // Priority is all venues, then location, then venue ID; doRun reads the controller
            // fields only when the operation runs.
            if(true == controller.doesCacheHaveAllVenues) {
				mVenueListSM.setDoesCacheHaveAllVenuesFlag(true);
				mVenueListSM.sync();
			}
			else if ( true == controller.queryByLocationFlag ) {
				mVenueByLocationListSM.setLocationQueryParams(controller.mLocation, controller.mMaxResults, controller.mRadius);
				mVenueByLocationListSM.sync();
			}
			else if ( true == controller.queryByCommonVenueIDFlag) {
				mVenueListSM.setDoesCacheHaveAllVenuesFlag(false);
				mVenueListSM.setCommonVenueID(controller.mCommonVenueID);
				mVenueListSM.sync();
			}
			else {
				// Reached when no query mode is set; it is reported to the listener as an update
				// error.
				throw new IOException("Programmers error. No location ? No venueID ? No all reference ?");
			}
        }

        @Override
        protected void onUpdateSuccess() {
            // Uses the same key as PREF_KEY_VENUE_LIST_SYNCTIME, so getVenueListDatabase returns
            // the path after this commit.
            controller.mPrefs.edit().putLong("venue_list_synctime",
                System.currentTimeMillis()).commit();
			// Set the count of filtered venues only if doesCacheHaveAllVenues = false and venueId is empty
			// else reset it to 0
			if( (false == controller.doesCacheHaveAllVenues) && controller.mCommonVenueID.isEmpty() ) {
				// The listener is not null-checked; without one, the exception here is reported as
				// an update error after the sync time is already saved.
				controller.getFilteredVenuesListener().OnFilteredVenueListAvailable(mVenueByLocationListSM.getCountOfFilteredVenues());
			}
			else {
				controller.getFilteredVenuesListener().OnFilteredVenueListAvailable(0);
			}
        }

}
