package com.torreria.content.feeds;

/**
 * Empty holder class; its nested types group the column names and content URIs for the feed-backed
 * data.
 */
public class DatabaseInterface
{
}
