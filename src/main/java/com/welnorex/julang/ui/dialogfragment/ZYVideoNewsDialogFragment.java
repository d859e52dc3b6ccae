/*
 * Hosts a video feed in a full-screen fragment and, for logged-in users, runs a repeating
 * countdown and a circular progress view that track watch rewards. initView restores counters and
 * progress from MyApplication's saved values and starts the countdown. The countdown's finish
 * handler requests a watch reward and restarts the countdown from the response. initEvent
 * registers the feed's player-state callback, which starts and stops the progress view, then adds
 * a ChannelFragment into ll_container. The back button writes the counters and progress back to
 * storage.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.config.UserConfig;
import app.login.ErrorHandler;
import app.profile.edit.BaseFullScreenBindingFragment;
import app.profile.edit.VideoFeedClickListener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.welnorex.julang.MyApplication;
import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.widget.ZssTitleView;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;
import com.welnorex.zss.widget.zywidget.ZssCircleProgressView;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.category.ChannelFragment;
import com.draralio.sdk.ui.configs.FeedConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZYVideoNewsDialogFragment extends BaseFullScreenBindingFragment {

    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.ztv_title_view)
    public ZssTitleView ztvTitleView;
    @BindView(R.id.zss_count_video_news)
    public ZssCountDownTextView zssCountDownTextView;
    @BindView(R.id.zcpv)
    public ZssCircleProgressView zcpv;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_video_news;
    }

    @Override
    public void initView(View view) {
        // activity is read by the binding class as the context for the login intent.
        activity=getActivity();
        zssCountDownTextView.setVisibility(View.INVISIBLE);
        if (UserConfig.INSTANCE.isLoggedIn(requireContext())) {
            // The first countdown starts with 31; each later one is restarted with 32 from the
            // reward response or error handler. The loop therefore continues only while requests
            // are being sent.
            zssCountDownTextView.startCountDown(31L);
            zssCountDownTextView.setOnCountDownFinishListener(() -> {
                                // Once rewardCount exceeds 60, no request is sent and nothing
                                // restarts the countdown. rewardCount is updated from the server's
                                // num on success, so a reply with num 61 stops the next round.
                                if (rewardCount <= 60) {
                                    NetClient.getRequest().getWatchVideoNewsRewards(ZssConfig.TOKEN)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeOn(Schedulers.newThread())
                                            .subscribe(model -> {
                                                if (model.getCode() == 1) {
                                                    ZLog.e("获得观看视频资讯奖励" +
                                                            model.getData().getGold_num() + "已经领取次数：" + model.getData().getNum());
                                                    rewardCount = model.getData().getNum();
                                                } else {
                                                    ZLog.e("获得观看视频资讯奖励失败" + model.getMsg());
                                                }
                                                zssCountDownTextView.startCount(32L);
                                            }, e -> {
                                                zssCountDownTextView.startCount(32L);
                                                ErrorHandler.getInstance().handleError(e, getActivity());
                                            });
                                }
                            }
            );
            // The reset check runs before the saved values are read, so any reset is reflected in
            // the values restored below.
            if (MyApplication.instance.needsDailyReset()) {
                MyApplication.instance.resetDailyRewards();
            }
            nodeRewards = MyApplication.instance.getSavedInt("node_videonews_rewards");
            rewardCount = MyApplication.instance.getSavedInt("normal_watch_videonews_rewards");
            zcpv.setmCircleCount(rewardCount);
            zcpv.setProgress(MyApplication.instance.getSavedInt("progress_video_news"));
            ZLog.e("已获取节点红包奖励:"+nodeRewards);
            // A saved node reward count of exactly 60 hides the progress view.
            if (nodeRewards==60){
                zcpv.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void initEvent() {
        // After dismissing, the handler saves the node count, the circle count held by the view
        // (not rewardCount) and the progress. The next initView restores these three values.
        ztvTitleView.setBack(view -> {
            dismiss();
            MyApplication.instance.saveProgress("node_videonews_rewards", nodeRewards);
            MyApplication.instance.saveProgress("normal_watch_videonews_rewards", zcpv.getCircleCount());
            MyApplication.instance.saveProgress("progress_video_news", zcpv.getProgress());
        });
        // The callback gets a player state code. Only code 2 checks login, and it returns early
        // without resuming progress for a logged-out user. Codes 3, 6 and 8 stop progress, code
        // 100 dismisses this fragment, and every branch returns false.
        FeedConfig.getInstance().setPlayerStyle(1).setUserCallback((i, playData, extra) -> {
                String torift = "";
                switch (i) {
                    case 1:
                        torift = "STATE_PREPARED";
                        break;
                    case 2:
                        if (!UserConfig.INSTANCE.isLoggedIn(requireContext())) {
                            return false;
                        }
                        zcpv.goOn();
                        torift = "STATE_PLAYING";
                        break;
                    case 3:
                        zcpv.stop();
                        torift = "STATE_PAUSED";
                        break;
                    case 6:
                        zcpv.stop();
                        torift = "STATE_COMPLETE";
                        break;
                    case 8:
                        zcpv.stop();
                        torift = "STATE_ERROR";
                        break;
                    case 10:
                        torift = "STATE_SIZECHANGE";
                        break;
                    case 101:
                        torift = "LAYOUT_PORTRAIT";
                        break;
                    case 100:
                        ZLog.e("LAYOUT_LANDSCAPE");
                        dismiss();
                        return false;
                    default:
                        return false;
                }
                ZLog.e(torift);
                return false;
        }).setOnItemClickListener(VideoFeedClickListener.instance);

        // The ChannelFragment is committed into ll_container only after FeedConfig has its player
        // callback and item click listener set.
        ChannelFragment channelFragment = new ChannelFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction().add(R.id.ll_container, channelFragment, ChannelFragment.class.getSimpleName()).commit();
    }

    public static void dismissWaitDialog(ZYVideoNewsDialogFragment fragment) {
        fragment.hideWaitDialog();
    }

    public static boolean onFeedItemClick(Context context, MediaInfo info) {
        return false;
    }

    /**
     * Node reward count restored from storage; a value of 60 hides the progress view.
     */
    public int nodeRewards = 0;
    public Activity activity;
    /**
     * Count of watch rewards, restored from storage and then overwritten by the server's num. The
     * countdown loop keeps requesting only while it is at most 60.
     */
    public int rewardCount;

}
