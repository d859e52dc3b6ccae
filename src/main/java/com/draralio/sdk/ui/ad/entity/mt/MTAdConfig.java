/*
 * Models an ad configuration response: a retcode and retmsg string pair plus a Config whose
 * ad_list holds one PageConfig per placement. Field and accessor names keep snake_case, such as
 * getAd_list. toString nests, so printing the top object prints every PageConfig through its own
 * toString.
 */
package com.draralio.sdk.ui.ad.entity.mt;

import com.draralio.sdk.ui.ad.entity.AdSource;

import java.util.List;
import java.util.Map;

/**
 * 广告配置
 */

public class MTAdConfig {
    /**
     * The return code is a String, so checks against it must use string equality rather than
     * numbers.
     */
    public String retcode;
    public String retmsg;
    public Config data;


    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public Config getData() {
        return data;
    }

    public void setData(Config data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MTAdConfig{" +
                "retcode='" + retcode + '\'' +
                ", retmsg='" + retmsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Wraps the page list; ad_list is null until set.
     */
    public static class Config {
        public List<PageConfig> ad_list;

        public List<PageConfig> getAd_list() {
            return ad_list;
        }

        public void setAd_list(List<PageConfig> ad_list) {
            this.ad_list = ad_list;
        }

        @Override
        public String toString() {
            return "Config{" +
                    "ad_list=" + ad_list +
                    '}';
        }
    }

    /**
     * Placement settings for one position: ids and numeric settings, plus both a string and a map
     * form of bottom ads.
     */
    public static class PageConfig {
        public String position;
        /**
         * Both ints read 0 when never set, which callers cannot tell apart from an explicit 0.
         */
        public int first_pos;
        public int interval_num;
        public List<String> ad_ids;
        public String repeated_id;
        public String channel_id;  //频道id
        /**
         * ad_bottom and bottomAds are separate fields; nothing in this class derives one from the
         * other.
         */
        public String ad_bottom;   //吊底广告

        /**
         * Keys are strings and values AdSource objects; AdSource.getStyle turns a null style into
         * an empty string on read.
         */
        public Map<String,AdSource> bottomAds; //吊底广告

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getFirst_pos() {
            return first_pos;
        }

        public void setFirst_pos(int first_pos) {
            this.first_pos = first_pos;
        }

        public int getInterval_num() {
            return interval_num;
        }

        public void setInterval_num(int interval_num) {
            this.interval_num = interval_num;
        }

        public List<String> getAd_ids() {
            return ad_ids;
        }

        public void setAd_ids(List<String> ad_ids) {
            this.ad_ids = ad_ids;
        }

        public String getRepeated_id() {
            return repeated_id;
        }

        public void setRepeated_id(String repeated_id) {
            this.repeated_id = repeated_id;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getAd_bottom() {
            return ad_bottom;
        }

        public void setAd_bottom(String ad_bottom) {
            this.ad_bottom = ad_bottom;
        }

        public Map<String, AdSource> getBottomAds() {
            return bottomAds;
        }

        public void setBottomAds(Map<String, AdSource> bottomAds) {
            this.bottomAds = bottomAds;
        }

        /**
         * Omits channel_id, so two configs differing only in channel print the same.
         */
        @Override
        public String toString() {
            return "PageConfig{" +
                    "position='" + position + '\'' +
                    ", first_pos=" + first_pos +
                    ", interval_num=" + interval_num +
                    ", ad_ids=" + ad_ids +
                    ", repeated_id='" + repeated_id + '\'' +
                    ", ad_bottom='" + ad_bottom + '\'' +
                    ", bottomAds=" + bottomAds +
                    '}';
        }
    }
}
