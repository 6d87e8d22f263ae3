/*
 * Wraps file deletion and directory creation so that a failure throws IOException instead of
 * returning false.
 */
package com.torreria.utils;

import java.io.File;
import java.io.IOException;

/**
 * Directory helpers for the venue storage.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes a file or a directory with its contents; a missing path is left as it is. */
    public static void deleteRecursively(File file) throws IOException {
        if (!file.exists()) {
            return;
        }
        // Children go before the directory, since a non-empty directory cannot be deleted;
        // listFiles gives null for a plain file, which is then deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        if (!file.delete()) {
            throw new IOException("Failed to delete " + file);
        }
    }

    /** Creates the directory; its parent must exist. */
    public static void mkdir(File dir) throws IOException {
        // An existing directory passes; a plain file at that path fails.
        if (!dir.isDirectory() && !dir.mkdir()) {
            throw new IOException("Failed to create directory " + dir);
        }
    }

    /** Creates the directory with any missing parents. */
    public static void mkdirs(File dir) throws IOException {
        IOUtils.mkdirs(dir);
    }
}
