package com.torreria.feeds.client.requestor.maps;

/* default */ class MonolithicVenueFetcher$1 {

}
