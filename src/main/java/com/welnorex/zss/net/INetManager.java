/*
 * Declares a file download with progress callbacks and a string-result GET request.
 */
package com.welnorex.zss.net;

import java.io.File;

public interface INetManager {

    void downLoad(String url, File file, IDownloadCallback callback);

    void get(String url, INetCallback callback);
}
