package com.welnorex.zss.model;

/**
 * Body of POST api/node_red_reward/.
 */
public class GetNodeRewardBean {

    /**
     * Where the reward ring was tapped: 8 video-news dialog, 9 short-video screen.
     */
    public int type;

    public GetNodeRewardBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
