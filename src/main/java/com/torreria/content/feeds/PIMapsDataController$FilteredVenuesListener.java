package com.torreria.content.feeds;

/**
 * Called on the sync worker thread from SyncVenueListOperation.onUpdateSuccess, not through the
 * handler.
 */
public interface PIMapsDataController$FilteredVenuesListener {
	/**
	 * Called after a venue list update.
	 *
	 * @param filteredVenueCount  count of venues found by the query.
	 */
	public void OnFilteredVenueListAvailable(int filteredVenueCount);
}
