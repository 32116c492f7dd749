// Stand-in for the PRDownloader library, which no registry here serves: see README.md (stubs/).
package com.downloader;

public class PRDownloader {

    /** A download of url into dirPath/fileName, which starts with build() and then start(). */
    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
