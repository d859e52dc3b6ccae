package com.draralio.sdk.player.proxy.file;

/**
 * Names the file a video's address is cached in.
 */
public interface FileNameGenerator {

    String generate(String url);
}
