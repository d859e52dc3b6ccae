package com.draralio.sdk.common.util;

/**
 * The device side of the SDK's settings: the host app's access key and token and its web style,
 * set once by YLInit and read by every request.
 */
public final class FSDevice {

    private FSDevice() {
    }

    public static final class Client {
        private static String sAccessKey = "";
        private static String sAccessToken = "";
        private static int sWebStyle;

        private Client() {
        }

        public static void setAccessKey(String accessKey) {
            sAccessKey = accessKey;
        }

        public static String getAccessKey() {
            return sAccessKey;
        }

        public static void setAccessTokey(String accessToken) {
            sAccessToken = accessToken;
        }

        public static String getAccessToken() {
            return sAccessToken;
        }

        public static void setWebStyle(int webStyle) {
            sWebStyle = webStyle;
        }

        public static int getWebStyle() {
            return sWebStyle;
        }
    }
}
