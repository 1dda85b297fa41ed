/*
 * Stand-in for PRDownloader (com.downloader), which no registry serves: a small working
 * replacement with the members the app calls. It really downloads, over OkHttp, into a temporary
 * file that is renamed when complete, and calls back on the main thread.
 */
package com.downloader;

public final class PRDownloader {

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
