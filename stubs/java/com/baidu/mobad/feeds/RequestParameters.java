/*
 * Stand-in for the Baidu Mobads SDK's request settings (com.baidu.mobad.feeds.RequestParameters), which no
 * package registry serves: how an app ad's download is confirmed.
 */
package com.baidu.mobad.feeds;

public final class RequestParameters {
    final int downloadAppConfirmPolicy;

    private RequestParameters(int downloadAppConfirmPolicy) {
        this.downloadAppConfirmPolicy = downloadAppConfirmPolicy;
    }

    public static final class Builder {
        private int downloadAppConfirmPolicy;

        public Builder downloadAppConfirmPolicy(int policy) {
            this.downloadAppConfirmPolicy = policy;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(downloadAppConfirmPolicy);
        }
    }
}
