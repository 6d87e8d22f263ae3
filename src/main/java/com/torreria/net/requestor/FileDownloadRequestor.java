package com.torreria.net.requestor;

import com.torreria.feeds.client.model.maps.ZoneImage;
import com.torreria.net.url.URLBuilder;
import com.torreria.utils.IOUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * A requestor class that downloads {@link ZoneImage} files.
 * <p/>
 *
 *
 */
public class FileDownloadRequestor {

        private final File baseDir;
        private final ZoneImage image;

        /**
         * The auth argument is not stored or used.
         */
        public FileDownloadRequestor(File baseDir, ZoneImage image, String auth) {
            this.baseDir = baseDir;
            this.image = image;
        }

        public void doDownload() throws IOException {
            // The API key and device id come from static URLBuilder state, so they must be set
            // before downloading.
            final URL url = new URL(this.image.imageUrl + "/?" + URLBuilder.KEY_API_KEY +
                    "=" + URLBuilder.apiKey + "&" + URLBuilder.KEY_DEV_ID + "=" + URLBuilder.devId);
            final File destFile = resolveInBaseDir(this.baseDir, this.image.name);
            IOUtils.downloadFile(url, destFile, false);
        }

        /**
         * Comparing canonical paths rejects names like "../x" that would resolve outside dir. The
         * trailing separator stops a sibling such as "dir2" from matching the prefix "dir".
         */
        private static File resolveInBaseDir(File dir, String name) throws IOException {
            final File file = new File(dir, name);
            String basePath = dir.getCanonicalFile().getPath();
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            if (!file.getCanonicalFile().getPath().startsWith(basePath)) {
                throw new IOException("File name outside of download directory: " + name);
            }
            return file;
        }

        @Override
        public String toString() {
            return "FileDownloadRequestor("
                    +  this.baseDir.getAbsolutePath()
                    + "/" + this.image.name + ")";
        }
    }
