/*
 * Holds one article's nickname and description, which ZssSwitcherView writes into its two text
 * views and hands back to its click listener.
 */
package com.welnorex.zss.widget.zssSwicherView;

public class ArticleListBean {

    public String nickname;
    public String desc;

    public String getDesc() {
        return desc;
    }

    public String getNickname() {
        return nickname;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
