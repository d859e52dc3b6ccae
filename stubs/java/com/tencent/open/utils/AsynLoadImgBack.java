/*
 * Stand-in for the QQ Open SDK's AsynLoadImgBack (com.tencent.open.utils), which no package
 * registry serves: hears where a picture was saved (code 0) or why not.
 */
package com.tencent.open.utils;

import java.util.ArrayList;

public interface AsynLoadImgBack {
    void saved(int code, String path);

    void batchSaved(int code, ArrayList<String> paths);
}
