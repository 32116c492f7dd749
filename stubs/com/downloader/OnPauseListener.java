// Stand-in for the PRDownloader library, which no registry here serves: see README.md (stubs/).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
