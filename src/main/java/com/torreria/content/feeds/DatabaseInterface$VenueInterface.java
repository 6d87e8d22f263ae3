package com.torreria.content.feeds;

/**
 * Groups the database interfaces of the venue data.
 */
public interface DatabaseInterface$VenueInterface
{
}
