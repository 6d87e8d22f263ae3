package com.torreria.content.feeds;

import com.torreria.net.requestor.FileDownloadRequestor;

import java.io.IOException;

/**
 * Runs a file download as a sync task.
 */
class VenueSyncManager$DecoratedDownload extends VenueSyncManager$SyncManagerTask {
	private final FileDownloadRequestor downloadRequestor;

	VenueSyncManager$DecoratedDownload(VenueSyncManager manager,
			FileDownloadRequestor downloadRequestor) {
		super(manager);
		this.downloadRequestor = downloadRequestor;
	}

	@Override
	protected void doRun() throws IOException {
		// Any exception from the download is collected by run(), and the latch is counted down
		// either way.
		downloadRequestor.doDownload();
	}

	@Override
	protected String identifyForLogging() {
		return (VenueSyncManager$DecoratedDownload.class.getSimpleName() + "-" + downloadRequestor
				.toString());
	}
}
