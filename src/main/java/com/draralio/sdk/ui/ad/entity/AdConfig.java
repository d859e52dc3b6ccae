/*
 * Holds the app-wide ad placement configuration and hands out ad entities built from it.
 * requestAdConfig, throttled to once per five minutes, first rebuilds from the JSON cached in
 * Preference and then fetches a fresh MTAdConfig, caching and rebuilding again when it arrives.
 * createAdConfig sorts each page config by position into per-channel feed slots, three single slot
 * configs (vertical list, vertical box, relate) or plain per-position lists. The request methods
 * turn a slot config into a batch of new entities. A records map per kind remembers the last index
 * given out, so the next batch continues from there.
 */
package com.draralio.sdk.ui.ad.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.ui.ad.entity.mt.MTAdConfig;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AdConfig {

    public static final String TAG = "AdConfig";

    /**
     * Created lazily by getInstance with a check inside a lock on the class.
     */
    public static AdConfig mInstance;

    /**
     * Filled by createOther with position to its list of entities; stays null until a page with
     * some other position is seen.
     */
    public Map<String, List<AdEntity>> mCommonAdSlotMap;//普通广告位
    public Map<String, AdSlotConfig> mFeedChannelAdMap = new HashMap<>();//单独频道广告位
    /**
     * Maps a channel id to the last entity handed out by request, whose index decides where the
     * next batch starts; the other records maps work the same way.
     */
    public Map<String, AdEntity> mFeedChannelRecords = new HashMap<>();

    public AdSlotConfig mLittleAdConfig;//单独列表页广告
    public Map<String, AdEntity> mLittleRecords = new HashMap<>();

    public AdSlotConfig mLittleTextAdConfig;//单独列表页图文广告
    public Map<String, AdEntity> mLittleTextRecords = new HashMap<>();

    public AdSlotConfig mRelateAdConfig;
    public Map<String, AdEntity> mRelateRecords = new HashMap<>();

    /**
     * Set before the network call, so a failed fetch still blocks another try for five minutes; it
     * starts at 0, so the first call always goes through.
     */
    public long mLastRequestMills;//最近一次请求广告配置时间戳

    public static AdConfig getInstance() {
        if (mInstance == null) {
            synchronized (AdConfig.class) {
                if (mInstance == null)
                    mInstance = new AdConfig();
            }
        }
        return mInstance;
    }

    /**
     * 广告配置，最小间隔5分钟，从偏好中读取
     */
    public void requestAdConfig() {
        long now = System.currentTimeMillis();
        // 60 * 5 * 1000 is 300000 ms; a call 200 seconds after the last one returns at once.
        if (now - mLastRequestMills < 60 * 5 * 1000)
            return;
        mLastRequestMills = now;
        // The cached copy is applied synchronously, so configs exist before the network answer
        // comes, or when it never does.
        getPreferenceConfig();
        new MTAdRequestImpl().requestAdConfig(new NSubscriber<MTAdConfig>() {
            @Override
            public void onNext(MTAdConfig mtAdConfig) {
                super.onNext(mtAdConfig);
                FSLogcat.e("YL AdConfig", mtAdConfig.toString());
                createAdConfig(mtAdConfig);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 缓存广告配置信息
     *
     * @param mtAdConfig 广告配置
     */
    private void createAdConfig(MTAdConfig mtAdConfig) {
        // The cache is written before the null checks, so any reply, even one without data,
        // replaces the stored copy.
        Preference.instance().putString(Item.PREF_AD_CONFIG, new Gson().toJson(mtAdConfig));
        if (mtAdConfig == null || mtAdConfig.getData() == null || mtAdConfig.getData().getAd_list() == null)
            return;
        List<MTAdConfig.PageConfig> adList = mtAdConfig.getData().getAd_list();
        // Maps are updated in place and never cleared: later pages overwrite entries with the same
        // channel or position, and entries missing from the new config stay.
        for (MTAdConfig.PageConfig page : adList) {//遍历信息流广告配置
            // Runs first because every builder below reads the page's bottomAds.
            createBottomData(page);
            if (TextUtils.equals("feed", page.getPosition())) {//单独设置的频道对应广告配置
                createFeedChannel(page);
            } else if (TextUtils.equals("feed_vertical", page.getPosition())) {//单独列表页广告位
                createLittleConfig(page);
            } else if (TextUtils.equals("relate", page.getPosition())) {
                createRelateConfig(page);
            } else if (TextUtils.equals("vertical_box", page.getPosition())) {
                createLittleTextConfig(page);
            } else {
                // Any position not matched above becomes a plain list keyed by that position.
                createOther(page.getPosition(), page);
            }
        }

    }

    /**
     * ad_bottom holds JSON mapping slot id to AdSource; any parse failure is swallowed and
     * bottomAds is not set here, so lookups by slot id find nothing from this page.
     */
    private void createBottomData(MTAdConfig.PageConfig page) {
        if (TextUtils.isEmpty(page.getAd_bottom()))
            return;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, AdSource>>() {
            }.getType();
            Map<String, AdSource> bottomData = gson.fromJson(page.getAd_bottom(), type);
            page.setBottomAds(bottomData);
        } catch (Throwable e) {
        }
    }

    /**
     * 创建广告
     */
    private void createFeedChannel(MTAdConfig.PageConfig page) {
        // Pages without a channel id are dropped, since the channel id is the map key.
        if (TextUtils.isEmpty(page.getChannel_id()))
            return;
        List<AdEntity> frontierAds = createFrontierAd("feed", page);
        // repeated_id is the common slot that request uses once the frontier ads run out.
        AdEntity commonAd = createCommonAdEntity("feed", page.getRepeated_id(), page.getInterval_num(), page.getBottomAds());
        AdSlotConfig adSlotConfig = new AdSlotConfig();
        adSlotConfig.setFrontierAds(frontierAds);
        adSlotConfig.setCommonAd(commonAd);
        mFeedChannelAdMap.put(page.getChannel_id(), adSlotConfig);
    }

    /**
     * Returns null for an empty slot id or "0", which every caller treats as no ad; the ad source
     * is looked up by slot id in the bottom map.
     */
    private AdEntity createCommonAdEntity(String adPos, String adSlotId, int idx, Map<String, AdSource> data) {
        if (TextUtils.isEmpty(adSlotId) || adSlotId.equals("0"))
            return null;
        AdEntity adEntity = new AdEntity();
        adEntity.setAdPos(adPos);
        adEntity.setAdSlotId(adSlotId);
        adEntity.setIdx(idx);
        updateAdSource(data, adEntity);
        return adEntity;
    }

    private List<AdEntity> createFrontierAd(String adPos, MTAdConfig.PageConfig child) {
        List<String> ids = child.getAd_ids();
        if (ids == null || ids.size() <= 0)
            return null;
        List<AdEntity> frontierAds = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {//根据前端id创建广告
            // With ids [a, b, c], first_pos 3 and interval_num 5, the entities get idx 3, 5 and 5.
            int idx = i == 0 ? child.getFirst_pos() : child.getInterval_num();
            AdEntity adEntity = createCommonAdEntity(adPos, ids.get(i), idx, child.getBottomAds());
            // Skipped ids shift later ones down: ids [a, "0", c] give the list [a, c], so c serves
            // position 1 in request.
            if (adEntity != null) {
                frontierAds.add(adEntity);
            }
        }
        return frontierAds;
    }

    /**
     * 创建单独列表页广告
     */
    private void createLittleConfig(MTAdConfig.PageConfig page) {
        List<AdEntity> frontierAds = createFrontierAd("feed_vertical", page);
        AdEntity adEntity = createCommonAdEntity("feed_vertical", page.getRepeated_id(), page.getInterval_num(), page.getBottomAds());
        mLittleAdConfig = new AdSlotConfig();
        mLittleAdConfig.setFrontierAds(frontierAds);
        mLittleAdConfig.setCommonAd(adEntity);
    }

    private void createLittleTextConfig(MTAdConfig.PageConfig page) {
        List<AdEntity> frontierAds = createFrontierAd("vertical_box", page);
        AdEntity adEntity = createCommonAdEntity("vertical_box", page.getRepeated_id(), page.getInterval_num(), page.getBottomAds());
        mLittleTextAdConfig = new AdSlotConfig();
        mLittleTextAdConfig.setFrontierAds(frontierAds);
        mLittleTextAdConfig.setCommonAd(adEntity);
    }

    private void createOther(String position, MTAdConfig.PageConfig page) {
        // The map is created even for a page with no ids.
        if (mCommonAdSlotMap == null)
            mCommonAdSlotMap = new HashMap<>();
        if (page.getAd_ids() == null || page.getAd_ids().isEmpty())
            return;
        List<AdEntity> list = new ArrayList<>();
        int size = page.getAd_ids().size();
        for (int i = 0; i < size; i++) {
            String slotId = page.getAd_ids().get(i);
            AdEntity entity = new AdEntity();
            entity.setAdSlotId(slotId);
            // index records the slot's position within ad_ids.
            entity.setIndex(i);
            entity.setAdPos(position);
            AdSource adSource = entity.getAdSource();
            // An entity with no source takes the bottom entry for its slot id, or null; when it
            // already has one, only the style is copied from that entry.
            if (adSource == null) {
                entity.setAdSource(page.getBottomAds() == null ? null : page.getBottomAds().get(slotId));
            } else if (page.getBottomAds() != null) {
                adSource.setStyle(page.getBottomAds().get(slotId).getStyle());
            }
            list.add(entity);
        }
        mCommonAdSlotMap.put(position, list);
    }

    private void createRelateConfig(MTAdConfig.PageConfig page) {
        List<AdEntity> frontierAds = createFrontierAd("relate", page);
        AdEntity adEntity = createCommonAdEntity("relate", page.getRepeated_id(), page.getInterval_num(), page.getBottomAds());
        mRelateAdConfig = new AdSlotConfig();
        mRelateAdConfig.setFrontierAds(frontierAds);
        mRelateAdConfig.setCommonAd(adEntity);
    }

    private void updateAdSource(Map<String, AdSource> data, AdEntity entity) {
        if (entity == null || data == null || data.size() <= 0)
            return;
        // Sets null when the bottom map has no entry for the slot id.
        entity.setAdSource(data.get(entity.getAdSlotId()));
    }


    /*********** 信息流、竖屏列表页广告数据获取 ************/
    public List<AdEntity> requestFeedAd(String channelId, boolean first, int interval) {//信息流
        // Returns null when the channel has no slot config.
        return request(mFeedChannelAdMap.get(channelId), mFeedChannelRecords, channelId, first, interval);
    }

    public List<AdEntity> requestLittleAd(String littleAdPosition, boolean first, int interval) {//视频列表页
        return request(mLittleAdConfig, mLittleRecords, littleAdPosition, first, interval);
    }

    public List<AdEntity> requestLittleTextAd(String littleTextAdPosition, boolean first, int interval) {//视频列表页
        return request(mLittleTextAdConfig, mLittleTextRecords, littleTextAdPosition, first, interval);
    }

    public List<AdEntity> requestRelateAd(String relateAdPosition, boolean first, int interval) {
        return request(mRelateAdConfig, mRelateRecords, relateAdPosition, first, interval);
    }

    /**
     * Builds fresh entities for positions index to index + size - 1: a frontier ad fills any
     * position it covers, the common ad fills the rest, and each gets its own UUID request id.
     */
    private List<AdEntity> request(AdSlotConfig adSlotConfig, Map<String, AdEntity> records, String channelId, boolean first, int interval) {
        if (adSlotConfig == null)
            return null;
        List<AdEntity> frontierAds = adSlotConfig.getFrontierAds();
        AdEntity commonAd = adSlotConfig.getCommonAd();
        int index = 0;
        int size = 2;
        // Only a null argument reaches this; the map is then local and nothing is remembered
        // between calls.
        if (records == null) {
            records = new HashMap<>();
        }
        AdEntity record = records.get(channelId);
        if (record != null) {
            // Continues one past the index of the last entity handed out for this key.
            index = record.getIndex() + 1;
        }

        List<AdEntity> result = new ArrayList<>();
        // Size is interval when positive, otherwise 2.
        if (interval > 0)
            size = interval;
        // A first request always restarts at position 0 with a batch of 4 and ignores interval.
        if (first) {
            index = 0;
            size = 4;
        }
        // With two frontier ads and a common ad, a first call fills positions 0 to 3 as frontier
        // 0, frontier 1, common, common and records index 3; a next call with interval 0 fills
        // positions 4 and 5 with the common ad.
        for (int i = index; i < size + index; i++) {
            AdEntity adEntity = null;
            //先添加指定id的广告
            if (frontierAds != null && frontierAds.size() > 0 && i < frontierAds.size() && frontierAds.get(i) != null) {
                AdEntity entity = frontierAds.get(i);
                adEntity = new AdEntity();
                adEntity.setAdSlotId(entity.getAdSlotId());
                adEntity.setIdx(entity.getIdx());
                adEntity.setIndex(i);
                adEntity.setAdSource(entity.getAdSource());
                adEntity.setAdPos(entity.getAdPos());
                adEntity.setReqId(UUID.randomUUID().toString());
            }
            //其余位置从公共位广告获取
            if (adEntity == null && commonAd != null && !TextUtils.isEmpty(commonAd.getAdSlotId())) {
                adEntity = new AdEntity();
                adEntity.setAdSlotId(commonAd.getAdSlotId());
                adEntity.setIdx(commonAd.getIdx());
                adEntity.setIndex(i);
                adEntity.setAdSource(commonAd.getAdSource());
                adEntity.setAdPos(commonAd.getAdPos());
                adEntity.setReqId(UUID.randomUUID().toString());
            }
            // Positions with neither ad are skipped, so the result can be shorter than size or
            // empty, and then the record keeps its older index.
            if (adEntity != null) {
                result.add(adEntity);
                records.put(channelId, adEntity);
            }
        }
        return result;
    }

    /**
     * 获取普通广告位的广告
     */
    public List<AdEntity> requestAd(String position) {
        if (mCommonAdSlotMap == null)
            return null;
        // Returns the stored list itself, so changes by callers change the config too.
        return mCommonAdSlotMap.get(position);
    }


    /************* 从本地缓存获取广告配置 ***************/

    private void getPreferenceConfig() {
        // Reads the JSON that createAdConfig cached; rebuilding from it writes the same text back.
        String adConfig = Preference.instance().getString(Item.PREF_AD_CONFIG);
        if (TextUtils.isEmpty(adConfig))
            return;
        MTAdConfig mtAdConfig = new Gson().fromJson(adConfig, MTAdConfig.class);
        createAdConfig(mtAdConfig);
    }

}
