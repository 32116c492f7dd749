// Stand-in for the PRDownloader library, which no registry here serves: see README.md (stubs/).
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads on a background thread with HttpURLConnection and calls its listeners on the main
 * thread: start, progress after each read, then complete, or error after a failed connection or an
 * answer other than 2xx (a partly written file is then deleted).
 */
public class DownloadRequest {
    private final String url;
    private final File file;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener startListener;
    private OnProgressListener progressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    /**
     * Returns the same object in this stub, while in PRDownloader download() gives a builder and
     * build() makes the request.
     */
    public DownloadRequest build() {
        return this;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    /** Nothing here pauses or cancels a download, so these listeners are never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /**
     * Returns nothing in this stub, unlike PRDownloader, whose start gives back an int download id
     * used to pause, resume or cancel.
     */
    public void start(final OnDownloadListener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    fetch();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete();
                        }
                    });
                } catch (final IOException e) {
                    file.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new Error(String.valueOf(e.getMessage())));
                        }
                    });
                }
            }
        }.start();
    }

    private void fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            if (startListener != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        startListener.onStartOrResume();
                    }
                });
            }
            file.getParentFile().mkdirs();
            long total = connection.getContentLengthLong();
            long current = 0;
            byte[] buffer = new byte[8192];
            int read;
            // Always writes the whole file from its first byte, unlike PRDownloader, which can
            // resume a partial download.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    final Progress progress = new Progress(current, total);
                    if (progressListener != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                progressListener.onProgress(progress);
                            }
                        });
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
