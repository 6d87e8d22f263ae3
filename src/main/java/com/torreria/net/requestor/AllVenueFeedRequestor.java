package com.torreria.net.requestor;

import com.torreria.feeds.client.model.FeedEntry;
import com.torreria.json.JSONResponse;
import com.torreria.net.url.FeedsURLBuilder;

public class AllVenueFeedRequestor<U extends FeedsURLBuilder, FE extends FeedEntry> extends FeedsRequestor<U, FE> {

    /**
     * Package-private, so instances come only from classes in this package.
     */
    AllVenueFeedRequestor(U urlBuilder, JSONResponse responseHandler) {
        super(urlBuilder, responseHandler);
    }

}
