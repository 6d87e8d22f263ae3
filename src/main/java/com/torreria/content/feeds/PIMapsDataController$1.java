package com.torreria.content.feeds;

/**
 * Empty class with no members.
 */
class PIMapsDataController$1 {
}
