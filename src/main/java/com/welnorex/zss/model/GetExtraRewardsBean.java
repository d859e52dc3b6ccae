package com.welnorex.zss.model;

/**
 * Body of POST api/extra_reward/.
 */
public class GetExtraRewardsBean {

    /**
     * Which extra reward: 10 home top-right, 12 news node, 13 video-news node, 14 short-video
     * node, 15 sign-in.
     */
    public int type;

    public GetExtraRewardsBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
