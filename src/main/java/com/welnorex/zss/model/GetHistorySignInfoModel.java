package com.welnorex.zss.model;

import java.util.List;

/**
 * Reply of GET api/sign_in/: the 28-day sign-in calendar.
 */
public class GetHistorySignInfoModel {

    /**
     * Consecutive signed-in days (0–28); the first csn cells of the grid are drawn as signed.
     */
    public int csn;
    /**
     * True once the user has signed in today.
     */
    public boolean today_sign;
    /**
     * One entry per day of the 28-day cycle, in display order. Null when absent.
     */
    public List<Detail> details;

    public int getCsn() {
        return csn;
    }

    public void setCsn(int csn) {
        this.csn = csn;
    }

    public boolean isToday_sign() {
        return today_sign;
    }

    public void setToday_sign(boolean today_sign) {
        this.today_sign = today_sign;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    /**
     * One day of the calendar. Static, so it can be created without an outer instance.
     */
    public static class Detail {

        /**
         * Text, not a number type: a day number such as "3", or "today" for the current day.
         */
        public String day;
        public int gold_num;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getGold_num() {
            return gold_num;
        }

        public void setGold_num(int gold_num) {
            this.gold_num = gold_num;
        }
    }
}
