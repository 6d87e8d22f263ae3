package com.torreria.utils;

/**
 * Empty class with no members; nothing in these files refers to it.
 */
class DbUtilsSyntheticAccess {}
