/*
 * Receives a download's outcome: the finished file, a failure, or integer progress.
 */
package com.welnorex.zss.net;

import java.io.File;

public interface IDownloadCallback {

    void success(File file);

    void failed(Throwable t);

    void progress(int pr);
}
