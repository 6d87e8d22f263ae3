package com.torreria.content.feeds;

import java.io.File;
import java.io.IOException;

class PIMapsDataController$SyncVenueOperation extends PIMapsDataController$SyncOperation {

	final PIMapsDataController controller;
        private final File mStoragePath;
        private final String mVenueUuid;

        public PIMapsDataController$SyncVenueOperation(PIMapsDataController controller, File storagePath,
                String venueUuid) {
            this.controller = controller;
            mStoragePath = storagePath;
            mVenueUuid = venueUuid;
        }

        @Override
        protected void doRun() throws IOException {
            // A new sync manager for each run, writing under the path chosen when the operation
            // was built.
            VenueSyncManager sm = new VenueSyncManager(mStoragePath, mVenueUuid);
            sm.sync();
        }
        
        @Override
        protected void onUpdateSuccess() {
            // Same prefix as PREF_KEY_PREFIX_VENUE_SYNCTIME, so wipeAllVenues and wipeVenue clear
            // this entry.
            controller.mPrefs.edit().putLong("venue_synctime" + mVenueUuid,
                System.currentTimeMillis()).commit();
        }

}
