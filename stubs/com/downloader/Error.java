// Stand-in for the PRDownloader library, which no registry here serves: see README.md (stubs/).
package com.downloader;

/** Why a download failed: the server's answer, or the connection's exception. */
public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
