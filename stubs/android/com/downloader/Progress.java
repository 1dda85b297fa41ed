/* Stand-in for PRDownloader's Progress (see PRDownloader.java): bytes so far and in all (-1 unknown). */
package com.downloader;

public class Progress {

    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
