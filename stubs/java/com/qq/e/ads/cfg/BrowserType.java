/*
 * Stand-in for the GDT (Tencent) ad SDK's browser choice (com.qq.e.ads.cfg.BrowserType), which no package
 * registry serves: where the SDK opens an ad's landing page.
 */
package com.qq.e.ads.cfg;

public enum BrowserType {
    Default,
    Inner,
    Sys
}
