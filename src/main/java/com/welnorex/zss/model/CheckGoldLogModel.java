package com.welnorex.zss.model;

import java.util.List;

/**
 * One page of GET api/gold_log/?page=N (paged list in the {next, results} form).
 */
public class CheckGoldLogModel {

    /**
     * URL of the next page; null or empty on the last page.
     */
    public String next;
    public List<Results> results;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<Results> getResults() {
        return results;
    }

    public void setResults(List<Results> results) {
        this.results = results;
    }

    /**
     * One gold entry. Static, so it can be created without an outer instance.
     */
    public static class Results {

        /**
         * ISO timestamp "yyyy-MM-ddTHH:mm:ss…"; the list needs at least 19 characters.
         */
        public String created_at;
        public String descriptions;
        /**
         * True for income (shown with "+"), false for spending (shown with "-").
         */
        public boolean type;
        public int gold_num;
        /**
         * Icon image URL.
         */
        public String icon;

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public void setDescriptions(String descriptions) {
            this.descriptions = descriptions;
        }

        public boolean isType() {
            return type;
        }

        public void setType(boolean type) {
            this.type = type;
        }

        public int getGold_num() {
            return gold_num;
        }

        public void setGold_num(int gold_num) {
            this.gold_num = gold_num;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
