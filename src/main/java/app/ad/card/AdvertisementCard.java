/*
 * Turns one ad entry of a JSON feed into an AdvertisementCard, a Serializable NewsItem subclass
 * that also carries the fields of a stored ad row. fromJson reads each key with opt* defaults,
 * passing URL-like values through replaceMacros and list keys through parseStringArray, and calls
 * parseHybridContent near the end to fill the hybrid fields. The long constructor instead sets
 * only the stored fields, with its parameters in the column order of the ADVERTISEMENT_CARD table
 * in DaoMaster. equals and hashCode compare the same eight identity fields on top of NewsItem's
 * own, so cards can be matched in sets and maps.
 */
package app.ad.card;

import app.ad.tracking.model.AdRecord;
import app.ad.vendor.VendorResolver;
import app.support.util.helper.ErrorReporter;
import app.news.sdk.account.AccountPrefs;
import app.base.util.DeviceInfo;
import app.base.util.IdEncoder;
import app.feed.item.CardType;
import app.feed.item.NewsItem;

import android.os.Build;
import android.text.TextUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvertisementCard extends NewsItem implements Serializable {

    /**
     * Shared zero-length default for every String[] field and the result of parseStringArray when
     * a key is absent or holds no non-empty strings, so callers can read .length without a null
     * check.
     */
    public static final String[] EMPTY_ARRAY = new String[0];

    /**
     * JSON keys read by fromJson; impid falls back to an empty string when KEY_IMPID is absent.
     */
    public static final String KEY_IMPID = "impid";
    public static final String KEY_PAGEID = "pageid";
    public static final String GIF_URL = "gif_url";
    public static final String PHONE_NUMBER = "phonenumber";

    /**
     * Boxed so it can be null for a card built by fromJson; it takes the first constructor
     * position, matching the COL_ID autoincrement key column.
     */
    public Long rowId;

    public String dspName;              // DSP 名称
    public String appUrl;

    public String source;
    public String summary;
    public String clickUrl;             // 跳转地址

    public int template;

    public int startAppStore;

    public String actionUrl;
    public String actionIcon;           // 广告操作icon
    public String actionName;           // 广告操作按钮名称
    public String actionDesc;           // 广告操作描述

    public long adId;                   // 广告 id
    public String eventId;
    public String trackId;              // 广告追踪 id
    public String packageName;
    public String adsFrom;              // 广告来源
    public String extra;
    /**
     * Raw JSON array text of the view and click monitor lists, taken before macro replacement;
     * these strings, not the parsed arrays, are what the long constructor and the table carry.
     */
    public String viewMonitorUrlsStr;
    public String clickMonitorUrlsStr;

    /**
     * Both are -1 when the JSON omits expireTime or startTime.
     */
    public long expireTime;
    public long startTime;
    public int position;
    /**
     * 1 or 0, from the JSON boolean externalApp, which defaults to true.
     */
    public int externalApp;
    public int viewType = 0;
    public int showShare;
    public int playSound;
    public int reportEvent;
    public int adDuration;

    public String imageUrl;
    public String localImageFilePath;
    public int clickType;
    public String adChannelId;
    public String adChannelName;
    public String adChannelType;
    public String adChannelImage;

    public String docId;

    public String deepLinkUrl;
    public String net;
    public String event;
    public long time;
    public long downloadId;
    public int downloadStatus;
    public int downloadProgress;

    public String[] imageUrls   = EMPTY_ARRAY;
    /**
     * After fromJson, padded or cut to the length of imageUrls when both lists are present; see
     * the multi_titles step.
     */
    public String[] titles      = EMPTY_ARRAY;
    public String[] btmImageUrls      = EMPTY_ARRAY;
    public String[] viewMonitorUrls = EMPTY_ARRAY;
    public String[] clickMonitorUrls = EMPTY_ARRAY;
    public String[] stdMonitorUrls = EMPTY_ARRAY;
    public String[] fidMonitorUrls = EMPTY_ARRAY;
    public String[] fiiMonitorUrls = EMPTY_ARRAY;
    public String[] playMonitorUrls = EMPTY_ARRAY;
    public String[] finishMonitorUrls = EMPTY_ARRAY;
    public String[] firstMonitorUrls = EMPTY_ARRAY;
    public String[] midMonitorUrls = EMPTY_ARRAY;
    public String[] thirdMonitorUrls = EMPTY_ARRAY;
    public String[] s5MonitorUrls = EMPTY_ARRAY;
    public String[] s15MonitorUrls = EMPTY_ARRAY;
    public String[] s30MonitorUrls = EMPTY_ARRAY;
    public ArrayList<AdRecord> adRecords = new ArrayList<>();
    /**
     * Replaced by the UI_type value in fromJson, which also falls back to "original".
     */
    public String uiType = "original";
    public String gifUrl;

    /**
     * AdItem and ImageTag declare no fields; parseTagGroups creates them only to fill its lists.
     */
    public static class AdItem implements Serializable{

    }

    public static class ImageTag implements Serializable{

    }

    /**
     * Returns one AdItem per element of tagsArr, in order, so the result size equals
     * tagsArr.length(). The url of each element goes through replaceMacros, and a nested tags
     * array, when present, yields one ImageTag per element that is a JSON object.
     */
    public static ArrayList<AdItem> parseTagGroups(JSONArray tagsArr) {
        ArrayList<AdItem> tagslist = new ArrayList<>();

        for (int i = 0, n = tagsArr.length(); i < n; i++) {
            JSONObject tagJson = tagsArr.optJSONObject(i);
            AdItem tagItem = new AdItem();

            tagJson.optInt("click_type", -1);
            replaceMacros(tagJson.optString("url"));
            tagJson.optString("ads_channel_id");
            tagJson.optString("ads_channel_name");
            tagJson.optString("ads_channel_type");
            tagJson.optString("ads_channel_image");
            tagJson.optString("ads_docid");
            tagJson.optString("ads_title");
            tagJson.optString("ads_summary");
            tagJson.optString("image");
            tagJson.optString("deepLinkUrl");
            tagJson.optString("ads_logo");
            tagJson.optInt("width", 0);
            tagJson.optInt("height", 0);
            JSONArray tagsArrItem = tagJson.optJSONArray("tags");
            if (tagsArrItem != null) {
                int size = tagsArrItem.length();
                ArrayList<ImageTag> imageTagArrayList = new ArrayList<ImageTag>();
                for (int j = 0; j< size; j++) {
                    JSONObject jsonTag = tagsArrItem.optJSONObject(j);
                    // Array entries that are not JSON objects are skipped and add no ImageTag.
                    if (jsonTag != null) {
                        ImageTag imagetag = new ImageTag();
                        jsonTag.optInt("x", -1);
                        jsonTag.optInt("y", -1);
                        jsonTag.optString("direction", "left");
                        jsonTag.optString("price");
                        jsonTag.optString("url");
                        imageTagArrayList.add(imagetag);
                    }
                }
            }
            tagslist.add(tagItem);
        }

        return tagslist;
    }



    public static boolean isLianmeng(AdvertisementCard card) {

        // TextUtils.equals tolerates a null adsFrom, which just fails the match; a null card
        // returns false.
        if (card != null && TextUtils.equals("lianmeng", card.adsFrom)) {
            return true;
        }
        return false;
    }


    /**
     * Copies the strings of a JSON array into a String[], dropping empty ones and, when
     * isUrlListKey is true, passing each kept value through replaceMacros. A missing, non-array or
     * empty value gives the shared EMPTY_ARRAY.
     */
    public static String[] parseStringArray(final JSONObject json, final String key, boolean isUrlListKey) {
        JSONArray array = json.optJSONArray(key);

        String[] ret = EMPTY_ARRAY;
        if (array != null) {
            final int length = array.length();
            if (length > 0) {
                ret = new String[length];
                int j = 0;
                for (int i=0; i<length; i++) {
                    final String val = array.optString(i);
                    if (!TextUtils.isEmpty(val)) {
                        // j counts kept entries, so ret can hold trailing null slots until it is
                        // trimmed below.
                        ret[j++] = isUrlListKey ? replaceMacros(val) : val;
                    }
                }
                // Example: ["a", "", "b"] fills ret as {a, b, null} with j = 2, and the copy trims
                // it to {a, b}.
                if (j < length) {
                    String[] newRet = new String[j];
                    for (int i=0; i<j; i++) {
                        newRet[i] = ret[i];
                    }
                    ret = newRet;
                }
            }
        }
        return ret;
    }

    // Replaces tracking macros such as __IMEI__ or __MAC__ in the url with device values.
    public static String replaceMacros(String str) {
        // The contains check lets a string with none of the listed tokens return unchanged without
        // running the regex.
        if (!TextUtils.isEmpty(str) && (str.contains("__IP__") || str.contains("__TS__")
                || str.contains("__ANDROIDID__") || str.contains("__AndroidID__")
                || str.contains("__APP__")
                || str.contains("__IMEI__") || str.contains("__MAC__")
                || str.contains("__OS__") || str.contains("__TERM__"))) {

            str = ErrorReporter.process("macro", str);

            StringBuffer sb = new StringBuffer();
            // The pattern matches any __word__ token, not only the listed ones. A token that hits
            // no branch, or reaches continue without appendReplacement, stays in the output,
            // because the text up to it is copied by the next appendReplacement or by appendTail.
            Matcher m = Pattern.compile("__\\w+__").matcher(str);
            String model = "";
            try {
                // Build.MODEL is URL-encoded once before the loop; if encoding fails, model stays
                // empty and __TERM__ tokens are left as they are.
                model = URLEncoder.encode(Build.MODEL, "UTF-8");
            } catch (UnsupportedEncodingException uee) {}
            while(m.find()) {
                String s = m.group();
                // Example: a=__MAC__&o=__OS__&p=__APP__ with MAC AA:BB:CC:DD:EE:FF becomes
                // a=AABBCCDDEEFF&o=0&p=demoapp, while __IP__ would stay unchanged.
                if ("__MAC__".equals(s)) {
                    String mac = AccountPrefs.getMacAddress(AccountPrefs.appContext);
                    if (!TextUtils.isEmpty(mac)) {
                        mac = mac.replace(":", "");
                    }
                    // An empty or missing address leaves the __MAC__ token in place.
                    if (TextUtils.isEmpty(mac)) {
                        continue;
                    }
                    m.appendReplacement(sb, mac);
                    continue;
                }
                if ("__IP__".equals(s)) {
                    continue;
                }
                if ("__OS__".equals(s)) {
                    String os = "0";
                    m.appendReplacement(sb, os);
                    continue;
                }
                if ("__APP__".equals(s)) {
                    String os = "demoapp";
                    m.appendReplacement(sb, os);
                    continue;
                }
                if ("__IMEI__".equals(s)) {
                    String imei = DeviceInfo.getImei();
                    // IMEI and Android ID are inserted as the output of IdEncoder.encode, not as
                    // the raw device values.
                    m.appendReplacement(sb, IdEncoder.encode(imei));
                    continue;
                }
                if ("__ANDROIDID__".equals(s) || "__AndroidID__".equals(s)) {
                    String androidId = DeviceInfo.getAndroidId();
                    m.appendReplacement(sb, IdEncoder.encode(androidId));
                    continue;
                }
                if ("__TERM__".equals(s)) {
                    if (!TextUtils.isEmpty(model)) {
                        m.appendReplacement(sb, model);
                        continue;
                    }
                }
            }
            // appendTail adds the text after the last replaced token, including any tokens that
            // were left in place.
            m.appendTail(sb);
            str = sb.toString();
        }
        return str;
    }


    /**
     * Transient, so both reset to 0 and false when a card is deserialized.
     */
    public transient int viewCount;
    public transient boolean shown;

    public String formUrl = "";
    public String buttonName = "";
    public String buttonDesc = "";
    public String iconUrl;
    public String remark;
    public boolean enabled = true;
    public VendorResolver vendorResolver;

    public AdvertisementCard() {}

    /**
     * org.json's optString gives "" for a missing key and the text "null" for a JSON null, so a
     * JSON null or a literal "null" string becomes Java null while a missing key stays "".
     */
    public static String optNullableString(JSONObject json, String key) {
        String temp = json.optString(key);
        if (TextUtils.equals("null", temp)) {
            temp = null;
        }
        return temp;
    }

    /**
     * Needs to be Serializable because the Serializable card holds it in the non-transient
     * hybridContent field; it declares no fields.
     */
    public static class HybridContent implements Serializable {
    }


    /**
     * Returns the JSON text to store in hybridContentString and sets card.hybridContent as a side
     * effect. A card that already has both the string and the object returns its stored string
     * untouched; a card with only the string has it re-parsed, replacing the argument, and a parse
     * failure gives null. Otherwise the argument is used, and null input gives null.
     */
    public static String parseHybridContent(AdvertisementCard card, JSONObject hybridContent) {

        if (card == null && hybridContent == null) {
            return null;
        }
        if (card != null && card.hybridContentString != null) {
            if (card.hybridContent != null) {
                return card.hybridContentString;
            } else {
                try {
                    hybridContent = new JSONObject(card.hybridContentString);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }

        if (hybridContent != null) {
            HybridContent hybridContent2 = new HybridContent();

            hybridContent.optString("ad_h5_id");
            hybridContent.optInt("is_full_screen");
            hybridContent.optString("h5_tpl_id");
            hybridContent.optString("webview_bgc");
            JSONArray h5ImageJson = hybridContent.optJSONArray("h5_image_url");
            ArrayList<String> h5imageList = new ArrayList<>();
            if (h5ImageJson != null) {
                final int length = h5ImageJson.length();
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        h5imageList.add(h5ImageJson.optString(i));
                    }
                }
            }
            // card must be non-null here, because the object is attached to the card before the
            // text is returned.
            card.hybridContent = hybridContent2;
            return hybridContent.toString();
        }
        return null;
    }




    public String adFlag;
    public String flagColor;

    /**
     * True only when the JSON no_flag is exactly 1.
     */
    public boolean noFlag = false;

    public int videoDuration = 0;
    public int displayCount = 0;

    public long lastPlayTime = 0;
    public int sortOrder = 0;

    public String videoUrl = "";
    public int playCount = 0;

    /**
     * Set together with hybridContentString by parseHybridContent; a card from the long
     * constructor gets only the string, so the next parseHybridContent call re-parses it.
     */
    public HybridContent hybridContent;
    public String hybridContentString;

    public boolean autoPlay;

    /**
     * Copy of the macro-replaced clickUrl, set by fromJson only for cards whose adsfrom is
     * lianmeng.
     */
    public String lianmengUrl;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a subclass instance never equals an AdvertisementCard even
        // with the same fields, which keeps equals symmetric.
        if (o == null || AdvertisementCard.class != o.getClass()) return false;
        // NewsItem's equals must pass too, so its fields also take part in the comparison.
        if (!super.equals(o)) return false;

        AdvertisementCard other = (AdvertisementCard) o;

        if (viewType != other.viewType) return false;

        if (adId != other.adId) return false;
        if (clickType != other.clickType) return false;
        if (source != null ? !source.equals(other.source) : other.source != null) return false;
        if (eventId != null ? !eventId.equals(other.eventId) : other.eventId != null) return false;
        if (trackId != null ? !trackId.equals(other.trackId) : other.trackId != null) return false;
        if (adsFrom != null ? !adsFrom.equals(other.adsFrom) : other.adsFrom != null) return false;
        return dspName != null ? dspName.equals(other.dspName) : other.dspName == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares, so equal cards give equal hashes as long as
        // NewsItem's hashCode agrees with its own equals.
        int result = super.hashCode();
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + viewType;
        // Folds the 64-bit id into an int: adId 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003,
        // which casts to 3.
        result = 31 * result + (int) (adId ^ (adId >>> 32));
        result = 31 * result + (eventId != null ? eventId.hashCode() : 0);
        result = 31 * result + (trackId != null ? trackId.hashCode() : 0);
        result = 31 * result + (adsFrom != null ? adsFrom.hashCode() : 0);
        result = 31 * result + (dspName != null ? dspName.hashCode() : 0);
        result = 31 * result + clickType;
        return result;
    }


    /**
     * Returns null only for null input. The card is created first inside the try, so an exception
     * midway is printed and the partly filled card is still returned with the fields set so far.
     */
    public static AdvertisementCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        AdvertisementCard ret = null;
        try {
            ret = new AdvertisementCard();
            ret.template = json.optInt("template", -1);
            ret.mediaType    = json.optInt("mtype", 0);
            ret.source = json.optString("source");

            ret.summary = json.optString("summary");
            // clickUrl gets macros replaced, while url below keeps the raw text.
            ret.clickUrl = replaceMacros(json.optString("url"));
            ret.adsFrom = json.optString("adsfrom");
            // adsFrom has to be read just before this check, since isLianmeng tests it.
            if (isLianmeng(ret)) {
                ret.lianmengUrl = ret.clickUrl;
            }
            ret.template = json.optInt("template", -1);
            // ad display types are offset from the template id
            ret.layoutType = ret.template;
            // Example: template 10 gives layoutType 1034, and a missing template gives -1 and so
            // 1023.
            ret.layoutType += 1024;
            ret.startAppStore = json.optInt("startAppStore", 0);
            ret.videoUrl = json.optString("videoUrl");
            ret.videoDuration = json.optInt("videoDuration");

            ret.imageUrl = json.optString("image");

            // parseStringArray never returns null, so only the length test matters; for template
            // AD_TP_10 the first listed image replaces the single image field.
            if (json.has("image_urls")) {
                String[] sImageUrls = parseStringArray(json, "image_urls", false);
                ret.imageUrls = sImageUrls;
                if ((sImageUrls != null && sImageUrls.length > 0) &&
                        ret.template == CardType.AD_TP_10.value) {
                    ret.imageUrl = sImageUrls[0];
                }
            }
            if (json.has("multi_headlines")) {
                parseStringArray(json, "multi_headlines", false);
            }

            if (json.has("multi_subtitles")) {
                parseStringArray(json, "multi_subtitles", false);
            }

            if (json.has("subtitle_urls")) {
                parseStringArray(json, "subtitle_urls", false);
            }

            ret.title = json.optString("title");

            // Runs after image_urls so titles can be sized to the image list. Example: three
            // images and titles [A] give copyOf {A, null, null} and count 2, and the loop fills
            // the last two slots with A. With more titles than images, copyOf cuts the extras and
            // count is negative, so the loop does nothing; with no titles, the filler is null.
            if (json.has("multi_titles")) {
                String sTitles[] = parseStringArray(json, "multi_titles", false);
                ret.titles = sTitles;
                if (ret.imageUrls != null && ret.imageUrls.length > 0) {
                    final int count = ret.imageUrls.length - sTitles.length;
                    ret.titles = Arrays.copyOf(sTitles, ret.imageUrls.length);
                    for (int i=0; i<count; i++) {
                        ret.titles[ret.titles.length - i - 1] = ret.titles[0];
                    }
                }
            }

            ret.url = json.optString("url");
            if (json.has("multi_urls")) {
                parseStringArray(json, "multi_urls", true);
            }

            if (json.has("dislike_reasons")) {
                JSONArray array = json.optJSONArray("dislike_reasons");
                // A new list replaces any earlier one, and reasons are appended in array order.
                ret.dislikeReasons = new LinkedList<String>();
                for (int i=0; i < array.length(); ++i) {
                    String reason = array.optString(i);
                    if (reason != null) {
                        ret.dislikeReasons.add(reason);
                    }
                }
            }

            // The view and click lists are kept twice: macro-replaced with empties dropped in the
            // array, and as the untouched JSON array text in the Str field.
            ret.viewMonitorUrls = parseStringArray(json, "viewMonitorUrls", true);

            JSONArray array = json.optJSONArray("viewMonitorUrls");
            if (array != null) {
                ret.viewMonitorUrlsStr = array.toString();
            }

            ret.clickMonitorUrls = parseStringArray(json, "clickMonitorUrls", true);

            array = json.optJSONArray("clickMonitorUrls");
            if (array != null) {
                ret.clickMonitorUrlsStr = array.toString();
            }

            ret.playMonitorUrls = parseStringArray(json, "playMonitorUrls", true);
            ret.finishMonitorUrls = parseStringArray(json, "finishMonitorUrls", true);
            ret.firstMonitorUrls = parseStringArray(json, "firstMonitorUrls", true);
            ret.midMonitorUrls = parseStringArray(json, "midMonitorUrls", true);
            ret.thirdMonitorUrls = parseStringArray(json, "thirdMonitorUrls", true);

            ret.s5MonitorUrls = parseStringArray(json, "s5MonitorUrls", true);
            ret.s15MonitorUrls = parseStringArray(json, "s15MonitorUrls", true);
            ret.s30MonitorUrls = parseStringArray(json, "s30MonitorUrls", true);

            ret.stdMonitorUrls = parseStringArray(json, "stdMonitorUrls", true);
            ret.fidMonitorUrls = parseStringArray(json, "fidMonitorUrls", true);
            parseStringArray(json, "stiMonitorUrls", true);
            ret.fiiMonitorUrls = parseStringArray(json, "fiiMonitorUrls", true);

            ret.actionUrl = json.optString("actionUrl");
            ret.actionIcon = json.optString("actionIcon");
            ret.actionName = json.optString("actionName");
            ret.actionDesc = json.optString("actionDesc");


            // aid, eid and tid feed equals, hashCode and the itemId built below.
            ret.adId = json.optLong("aid");
            ret.eventId = json.optString("eid");
            ret.trackId = json.optString("tid");

            ret.packageName = json.optString("pn");
            ret.adsFrom = json.optString("adsfrom");
            ret.extra = json.optString("ex");

            ret.expireTime = json.optLong("expireTime", -1);
            ret.startTime = json.optLong("startTime", -1);
            ret.position = json.optInt("position");

            ret.dspName = json.optString("dspname");

            ret.externalApp = json.optBoolean("externalApp", true) ? 1 : 0;

            ret.viewType = json.optInt("viewType", 0);
            ret.impid = json.optString(KEY_IMPID, "");
            json.optString(KEY_PAGEID, "");
            ret.showShare = json.optInt("show_share", 1);
            ret.playSound = json.optInt("play_sound", 0);

            ret.deepLinkUrl = json.optString("deepLinkUrl");

            json.optString("categoryName");

            json.optString("iconUrl");
            json.optString("appName");

            // -2 when absent, so it matches neither case; click type 1 fills the channel fields
            // and 2 fills docId, leaving the other group null.
            ret.clickType = json.optInt("click_type", -2);
            switch (ret.clickType) {
                case 1:
                    ret.adChannelId = json.optString("ads_channel_id");
                    ret.adChannelName = json.optString("ads_channel_name");
                    ret.adChannelType = json.optString("ads_channel_type");
                    ret.adChannelImage = json.optString("ads_channel_image");
                    break;
                case 2:
                    ret.docId = json.optString("ads_docid");
                    break;
                default:
                    break;
            }


            // Only when the JSON has no itemid: the id becomes adId and trackId joined by an
            // underscore, e.g. aid 42 and tid t7 give 42_t7, and a missing tid gives 42_ because
            // optString returns an empty string.
            if (TextUtils.isEmpty(json.optString("itemid"))) {
                ret.itemId = ret.adId + "_" + (ret.trackId != null ? ret.trackId : "");
            }

            json.optInt("is_autoplay", 0);

            ret.adFlag = optNullableString(json, "ads_flag");
            ret.flagColor = json.optString("flag_color");
            ret.noFlag = json.optInt("no_flag", 0) == 1;

            ret.formUrl = optNullableString(json, "formUrl");

            optNullableString(json, "iconUrl");
            ret.buttonName = optNullableString(json, "buttonName");
            ret.buttonDesc = optNullableString(json, "buttonDesc");

            ret.gifUrl = json.optString(GIF_URL);
            // Runs after the image_urls step, so for templates 38 and 97 the GIF url replaces
            // imageUrl even when it is empty.
            if (ret.template == 38 || ret.template == 97) {
                ret.imageUrl = ret.gifUrl;
            }

            json.optString(PHONE_NUMBER);

            if(json.has("MultiClickType")) {
                JSONArray arrMultiClickType = json.optJSONArray("MultiClickType");
                parseTagGroups(arrMultiClickType);
            }
            json.optInt("video_type", 0);

            json.optInt("button_type", 3);

            JSONObject hybridContent = json.optJSONObject("hybrid_content");

            // ret.hybridContentString is still null here, so parseHybridContent uses the
            // hybrid_content object; the result is null when that key is absent.
            ret.hybridContentString = parseHybridContent(ret, hybridContent);
            // Unlike image_urls, the btm_image_urls entries go through replaceMacros.
            ret.btmImageUrls = parseStringArray(json, "btm_image_urls", true);
            ret.uiType = json.optString("UI_type", "original");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }



    /**
     * Sets only the fields that have a column in ADVERTISEMENT_CARD, in that table's column order;
     * every String[] field keeps EMPTY_ARRAY, and hybridContent stays null until
     * parseHybridContent re-parses hybridContentString.
     */
    public AdvertisementCard(Long rowId, long adId, String eventId, String trackId, String adsFrom, String extra, String clickMonitorUrlsStr, String viewMonitorUrlsStr, String dspName, String appUrl, int template, int externalApp, int showShare, int playSound, int reportEvent, int adDuration, String imageUrl, String localImageFilePath, int clickType, String clickUrl, String adChannelId, String adChannelName, String adChannelType, String adChannelImage, String docId, String deepLinkUrl, String hybridContentString, String net, String event, long time, String packageName, long downloadId, long expireTime, long startTime, int startAppStore, int position, int downloadStatus, int downloadProgress) {
        this.rowId = rowId;
        this.adId = adId;
        this.eventId = eventId;
        this.trackId = trackId;
        this.adsFrom = adsFrom;
        this.extra = extra;
        this.clickMonitorUrlsStr = clickMonitorUrlsStr;
        this.viewMonitorUrlsStr = viewMonitorUrlsStr;
        this.dspName = dspName;
        this.appUrl = appUrl;
        this.template = template;
        this.externalApp = externalApp;
        this.showShare = showShare;
        this.playSound = playSound;
        this.reportEvent = reportEvent;
        this.adDuration = adDuration;
        this.imageUrl = imageUrl;
        this.localImageFilePath = localImageFilePath;
        this.clickType = clickType;
        this.clickUrl = clickUrl;
        this.adChannelId = adChannelId;
        this.adChannelName = adChannelName;
        this.adChannelType = adChannelType;
        this.adChannelImage = adChannelImage;
        this.docId = docId;
        this.deepLinkUrl = deepLinkUrl;
        this.hybridContentString = hybridContentString;
        this.net = net;
        this.event = event;
        this.time = time;
        this.packageName = packageName;
        this.downloadId = downloadId;
        this.expireTime = expireTime;
        this.startTime = startTime;
        this.startAppStore = startAppStore;
        this.position = position;
        this.downloadStatus = downloadStatus;
        this.downloadProgress = downloadProgress;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdvertisementCard{mediaType=");
        sb.append(mediaType);
        sb.append(", title='");
        sb.append(title);
        sb.append('\'');
        sb.append(", source='");
        sb.append(source);
        sb.append('\'');
        sb.append(", image='");
        sb.append(imageUrl);
        sb.append('\'');
        sb.append(", summary='");
        sb.append(summary);
        sb.append('\'');
        // The url label shows clickUrl, the macro-replaced form, and the monitor lists appear as
        // their raw JSON text.
        sb.append(", url='");
        sb.append(clickUrl);
        sb.append('\'');
        sb.append(", template=");
        sb.append(template);
        sb.append(", startAppStore=");
        sb.append(startAppStore);
        sb.append(", actionUrl='");
        sb.append(actionUrl);
        sb.append('\'');
        sb.append(", actionIcon='");
        sb.append(actionIcon);
        sb.append('\'');
        sb.append(", actionName='");
        sb.append(actionName);
        sb.append('\'');
        sb.append(", actionDescription='");
        sb.append(actionDesc);
        sb.append('\'');
        sb.append(", aid=");
        sb.append(adId);
        sb.append(", eid='");
        sb.append(eventId);
        sb.append('\'');
        sb.append(", tid='");
        sb.append(trackId);
        sb.append('\'');
        sb.append(", packageName='");
        sb.append(packageName);
        sb.append('\'');
        sb.append(", adsfrom='");
        sb.append(adsFrom);
        sb.append('\'');
        sb.append(", ex='");
        sb.append(extra);
        sb.append('\'');
        sb.append(", downloadId=");
        sb.append(downloadId);
        sb.append(", event='");
        sb.append(event);
        sb.append('\'');
        sb.append(", net='");
        sb.append(net);
        sb.append('\'');
        sb.append(", expireTime=");
        sb.append(expireTime);
        sb.append(", viewMonitorUrls=");
        sb.append(viewMonitorUrlsStr);
        sb.append(", clickMonitorUrls");
        sb.append(clickMonitorUrlsStr);
        sb.append('}');
        return sb.toString();
    }
}
