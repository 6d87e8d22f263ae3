/*
 * Keeps entries in a LinkedHashMap ordered by access, behind methods that lock on the cache
 * itself.
 */
package com.torreria.utils;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A map of at most maxSize entries kept in access order. It never evicts by itself: the caller
 * checks {@link #isFull()} and removes {@link #leastRecentlyUsed()} to reuse that value.
 */
public class LruCache<K, V> {

    private final int mMaxSize;
    private final LinkedHashMap<K, V> mMap;

    public LruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        mMaxSize = maxSize;
        // The true flag orders by access: get and put move a key to the end, e.g. with maxSize 2,
        // put A, put B, get A leaves B least recently used.
        mMap = new LinkedHashMap<K, V>(maxSize, 0.75f, true);
    }

    public synchronized V get(K key) {
        return mMap.get(key);
    }

    public synchronized V put(K key, V value) {
        return mMap.put(key, value);
    }

    public synchronized V remove(K key) {
        return mMap.remove(key);
    }

    public synchronized boolean isFull() {
        // Full at maxSize entries; put still adds beyond that.
        return mMap.size() >= mMaxSize;
    }

    /** The key used longest ago, or null when empty. */
    public synchronized K leastRecentlyUsed() {
        Iterator<K> it = mMap.keySet().iterator();
        return it.hasNext() ? it.next() : null;
    }

    public synchronized int size() {
        return mMap.size();
    }
}
