/*
 * Names a cached file after the MD5 digest of its URL, keeping a short trailing extension when the
 * URL has one.
 */
package com.draralio.sdk.player.proxy.file;

import android.text.TextUtils;

import com.draralio.sdk.player.proxy.ProxyCacheUtils;

public class Md5FileNameGenerator implements FileNameGenerator {

    public static final int MAX_EXTENSION_LENGTH = 4;

    public Md5FileNameGenerator() {
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // Keeps the text after the last dot only if that dot comes after the last slash and at
        // most MAX_EXTENSION_LENGTH characters follow it, e.g. ".../clip.mp4" gives "mp4" but
        // ".../a.html5" gives "".
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }
}
