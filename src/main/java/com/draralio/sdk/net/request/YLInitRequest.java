/*
 * Fetches the SDK's boot configuration and applies the service hosts it returns. init clears
 * hasInit and posts the platform map to the default init host and to each host cached from an
 * earlier response, all sharing one subscriber. The first response carrying non-null data
 * overwrites the static Urls fields, persists them to Preference, sets hasInit and asks AdConfig
 * for ad settings; later responses are ignored. The init host list that saveDomain stores is what
 * getInitUrls reads on the next init, so each applied boot response can change where the following
 * one is sent.
 */
package com.draralio.sdk.net.request;

import app.support.util.helper.ErrorReporter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draralio.sdk.InitEntity;
import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.entity.DomainEntity;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ui.ad.entity.AdConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YLInitRequest extends Request {

    public static volatile YLInitRequest request;

    public static YLInitRequest instance() {
        if (request == null) {
            synchronized (YLInitRequest.class) {
                if (request == null) {
                    request = new YLInitRequest();
                }
            }
        }
        return request;
    }

    /**
     * Returns the default host first, followed by the cached ones without duplicates; for example,
     * a cached ["b", default, "c"] gives [default, "b", "c"]. A parse failure returns the list as
     * built so far, which always holds at least the default host.
     */
    private List<String> getInitUrls() {
        List<String> initUrls = new ArrayList<>();
        final String initHead = Urls.INIT_URL;
        initUrls.add(initHead);
        // config hosts cached from an earlier init response follow the default one
        String preThirdInitUrls = Preference.instance().getString(Item.PREF_URL_CONFIG);
        try {
            Type list = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> thirdInitUrls = new Gson().fromJson(preThirdInitUrls, list);
            if (thirdInitUrls != null) {
                for (String domain : thirdInitUrls) {
                    if (!initUrls.contains(domain)) {
                        initUrls.add(domain);
                    }
                }
            }
            return initUrls;
        } catch (Exception e) {
        }
        return initUrls;
    }

    public void init() {
        this.hasInit = false;
        this.init(ErrorReporter.newMap("platform", "android"), this.getNSubscriber());
    }

    /**
     * Sends one request per host, each with the same map and subscriber, so a single init call can
     * produce several responses.
     */
    private void init(Map map, NSubscriber<InitEntity> subscriber) {
        List<String> initUrls = getInitUrls();
        for (String initUrl : initUrls) {
            this.request(ErrorReporter.newBuilder(initUrl).append(Path.BOOT_APPINIT.getPath()).toString(), map, subscriber);
        }
    }

    /**
     * The subscriber from getNSubscriber reads and sets this field to mark that a response has
     * been applied. It is a separate field from YLInit.hasInit.
     */
    public boolean hasInit = false;

    private NSubscriber<InitEntity> getNSubscriber() {
        final NSubscriber<InitEntity> subscriber = new NSubscriber<InitEntity>() {
            @Override
            public void onError(Throwable t) {
                // A failure only logs the message and leaves hasInit unchanged, so a response from
                // another host can still be applied.
                FSLogcat.e("YLSDK.Request", ErrorReporter.newBuilder("request init config cause error ,")
                        .append(t.getMessage()).toString());
            }

            @Override
            public void onNext(InitEntity initEntity) {
                super.onNext(initEntity);
                // A null entity or null data is skipped without setting hasInit, which leaves the
                // next host's reply free to be applied.
                if (initEntity != null && initEntity.getData() != null) {
                    // only the first successful response is applied
                    if (hasInit) return;
                    DomainEntity domainEntity = initEntity.getData();
                    saveDomain(domainEntity);
                    hasInit = true;
                    AdConfig.getInstance().requestAdConfig();
                }
            }
        };
        return subscriber;
    }

    /**
     * Each domain is written only when FSString.legal accepts it. Values the response omits or
     * that fail the check keep their current Urls setting and stored preference.
     */
    private void saveDomain(DomainEntity domainEntity) {
        if (domainEntity.getService_domain() != null) {
            DomainEntity.ServiceDomain service_domain = domainEntity.getService_domain();
            String common = service_domain.getCommon();
            String core = service_domain.getCore();
            String comment = service_domain.getComment();
            String stati = service_domain.getStati();

            if (FSString.legal(common)) {
                Urls.COMMON_URL = common;
                Preference.instance().putString(Item.PREF_URL_COMMON, Urls.COMMON_URL);
            }
            if (FSString.legal(core)) {
                Urls.CORE_URL = core;
                Preference.instance().putString(Item.PREF_URL_CORE, Urls.CORE_URL);
            }
            if (FSString.legal(comment)) {
                Urls.COMMENT_URL = comment;
                Preference.instance().putString(Item.PREF_URL_COMMENT, Urls.COMMENT_URL);
            }
            if (FSString.legal(stati)) {
                Urls.STATIC_URL = stati;
                Preference.instance().putString(Item.PREF_URL_STATIC, Urls.STATIC_URL);
            }
        }
        String report_domain = domainEntity.getReport_domain();
        String ad_domain = domainEntity.getAd_domain();
        String[] init_domain = domainEntity.getInit_domain();

        if (FSString.legal(report_domain)) {
            Urls.REPORT_URL = report_domain;
            Preference.instance().putString(Item.PREF_URL_REPORT, Urls.REPORT_URL);
        }
        if (FSString.legal(ad_domain)) {
            Urls.AD_URL = ad_domain;
            Preference.instance().putString(Item.PREF_URL_AD, Urls.AD_URL);
        }
        // The init host array is stored as JSON text such as ["x","y"], which getInitUrls parses
        // back into a list on the next init.
        if (init_domain != null) {
            String saveDomain = new Gson().toJson(init_domain);
            Preference.instance().putString(Item.PREF_URL_CONFIG, saveDomain);
        }
    }

}
