package com.welnorex.zss.model;

import com.welnorex.zss.widget.zssSwicherView.ArticleListBean;

import java.util.List;

/**
 * Reply of api/home/: the entries of the Home tab ticker.
 */
public class HomeHeadDataModel {

    /**
     * Ticker entries, each {nickname, desc}. Null when absent.
     */
    public List<ArticleListBean> tips;

    public List<ArticleListBean> getTips() {
        return tips;
    }

    public void setTips(List<ArticleListBean> tips) {
        this.tips = tips;
    }
}
