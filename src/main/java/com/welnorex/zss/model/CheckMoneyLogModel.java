package com.welnorex.zss.model;

import java.util.List;

/**
 * One page of GET api/money_log/?page=N (paged list in the {next, results} form). Used for the
 * cash log and for the exchange/withdrawal record.
 */
public class CheckMoneyLogModel {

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
     * One cash entry. Static, so it can be created without an outer instance.
     */
    public static class Results {

        /**
         * ISO timestamp "yyyy-MM-ddTHH:mm:ss…"; the lists need at least 19 characters.
         */
        public String created_at;
        /**
         * Amount in yuan, kept as a String like the other money values; printed as num + "元".
         */
        public String num;
        /**
         * True for income (exchange), false for expenditure (withdrawal).
         */
        public boolean type;
        /**
         * Read when type is true: 1 invitation code, 2 gold exchange, 3 friend bound WeChat,
         * 4 friend bound QQ.
         */
        public int income_pattern;
        /**
         * Read when type is false: 0 Alipay withdrawal, 1 WeChat withdrawal, 2 phone top-up.
         */
        public int expenditure_pattern;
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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public boolean isType() {
            return type;
        }

        public void setType(boolean type) {
            this.type = type;
        }

        public int getIncome_pattern() {
            return income_pattern;
        }

        public void setIncome_pattern(int income_pattern) {
            this.income_pattern = income_pattern;
        }

        public int getExpenditure_pattern() {
            return expenditure_pattern;
        }

        public void setExpenditure_pattern(int expenditure_pattern) {
            this.expenditure_pattern = expenditure_pattern;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
