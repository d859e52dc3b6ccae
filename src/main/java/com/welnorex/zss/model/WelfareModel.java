/*
 * Holds seven int counters, two flags, a long date_joined, a nested Bind and a list of
 * SevenDetails entries. Each field is public and has a pass-through getter and setter. Nothing
 * here computes or checks values: counters start at 0, flags at false, and bind and
 * seven_day_details stay null until assigned. Both nested types are non-static inner classes, so
 * creating either one needs an enclosing WelfareModel instance.
 */
package com.welnorex.zss.model;

import java.util.List;

public class WelfareModel {

    /**
     * The counters are declared in two runs, three here and four more after bind. None is bounded,
     * so a negative value is stored as given.
     */
    public int watch_video_num;
    public int read_news_num;
    public int ads_video_num;
    public boolean is_display;
    /**
     * This field is a long rather than an int. The class fixes no unit or epoch for it, so writers
     * and readers must agree on one.
     */
    public long date_joined;
    public boolean withdrawn_or_not;
    public Bind bind;
    public int fixed_red_num;
    public int watch_news_video_num;
    public int seek_box_num;
    public int w_open_box_num;
    /**
     * Null until set and possibly empty, so a loop over it needs a null check first. Nothing
     * limits its size to seven entries.
     */
    public List<SevenDetails> seven_day_details;

    public int getWatch_video_num() {
        return watch_video_num;
    }

    public void setWatch_video_num(int watch_video_num) {
        this.watch_video_num = watch_video_num;
    }

    public int getRead_news_num() {
        return read_news_num;
    }

    public void setRead_news_num(int read_news_num) {
        this.read_news_num = read_news_num;
    }

    public int getAds_video_num() {
        return ads_video_num;
    }

    public void setAds_video_num(int ads_video_num) {
        this.ads_video_num = ads_video_num;
    }

    public boolean isIs_display() {
        return is_display;
    }

    public void setIs_display(boolean is_display) {
        this.is_display = is_display;
    }

    public long getDate_joined() {
        return date_joined;
    }

    public void setDate_joined(long date_joined) {
        this.date_joined = date_joined;
    }

    public boolean isWithdrawn_or_not() {
        return withdrawn_or_not;
    }

    public void setWithdrawn_or_not(boolean withdrawn_or_not) {
        this.withdrawn_or_not = withdrawn_or_not;
    }

    public Bind getBind() {
        return bind;
    }

    public void setBind(Bind bind) {
        this.bind = bind;
    }

    public int getFixed_red_num() {
        return fixed_red_num;
    }

    public void setFixed_red_num(int fixed_red_num) {
        this.fixed_red_num = fixed_red_num;
    }

    public int getWatch_news_video_num() {
        return watch_news_video_num;
    }

    public void setWatch_news_video_num(int watch_news_video_num) {
        this.watch_news_video_num = watch_news_video_num;
    }

    public int getSeek_box_num() {
        return seek_box_num;
    }

    public void setSeek_box_num(int seek_box_num) {
        this.seek_box_num = seek_box_num;
    }

    public int getW_open_box_num() {
        return w_open_box_num;
    }

    public void setW_open_box_num(int w_open_box_num) {
        this.w_open_box_num = w_open_box_num;
    }

    /**
     * Returns the list it holds rather than a copy, so adding or removing entries through the
     * result changes this model.
     */
    public List<SevenDetails> getSeven_day_details() {
        return seven_day_details;
    }

    public void setSeven_day_details(List<SevenDetails> seven_day_details) {
        this.seven_day_details = seven_day_details;
    }

    /**
     * Built with welfare.new SevenDetails(). A new entry has gold_num 0, receive false and day
     * null.
     */
    public class SevenDetails {

        public int gold_num;
        public boolean receive;
        /**
         * day is free text, and no format is checked.
         */
        public String day;

        public int getGold_num() {
            return gold_num;
        }

        public void setGold_num(int gold_num) {
            this.gold_num = gold_num;
        }

        public boolean isReceive() {
            return receive;
        }

        public void setReceive(boolean receive) {
            this.receive = receive;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }

    /**
     * Has the same two String fields as UserInfoModel.Bind but is a distinct type, so one cannot
     * be assigned to the other.
     */
    public class Bind {

        public String qq;
        public String wx;

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }
    }
}
