/*
 * Shows one channel's news feed in a RecyclerView, filled from the news server by loadNews, and
 * mixes in two reward features: an open-box header and a fixed red-packet item. initViews resets
 * the daily counters, reads the saved open-box and red-packet counts, starts the 60-second
 * countdown for a logged-in user under 15 claims, builds the adapter and its click handling, then
 * loads the first page. When the countdown finishes it sets countDownFinished, and the next
 * successful load puts a type 4 red-packet item at the fourth position. Clicking that item claims
 * the reward, raises the saved count and restarts the countdown. historyCount and historyTimestamp
 * carry paging state from one load to the next.
 */
package com.welnorex.julang.ui.fragment;

import app.config.UserConfig;
import app.ad.RewardVideoAd;
import app.ui.adapter.HomeNewsAdapter;
import app.callback.RewardCallback;
import app.login.ErrorHandler;
import app.ui.fragment.BaseTabFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnorex.julang.MyApplication;
import com.welnorex.julang.R;
import com.welnorex.julang.ui.activity.ZssWebViewActivity;
import com.welnorex.julang.ui.halfScreenDialog.ZYOpenFiexdRedpaperDialogFragment;
import com.welnorex.ydSdk.YDBean;
import com.welnorex.ydSdk.YDResponseBean;
import com.welnorex.ydSdk.YDUtils;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.HomeNewsEntity;
import com.welnorex.zss.model.NormalRewardsEntity;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import common.dialog.RulesDialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Feed item types: 1 is a plain article and 3 is a video, and both open ZssWebViewActivity. Type 4
 * is the fixed red packet, which claims a reward instead of opening a page.
 */
public class ZYHomeFragmentChildFragment extends BaseTabFragment {

  /**
   * The three bound views are assigned by ZYHomeFragmentChildFragment_ViewBinding and set back to
   * null by its unbind.
   */
  @BindView(R.id.recy_content) public RecyclerView recyContent;
  @BindView(R.id.refresh_layout) public SmartRefreshLayout refreshLayout;
  @BindView(R.id.zy_count_view) public ZssCountDownTextView zyCountView;

  /**
   * Number of fixed red packets claimed, stored under "normal_home_fixedredpaper". While it is
   * below 15, the countdown runs and red-packet items can be built.
   */
  public int fixedRedpaperCount = 0;
  /**
   * Read in initViews from "normal_home_openbox_rewards". The header click writes 1 to that key,
   * so a later initViews does not add the header again.
   */
  public int openBoxCount = 0; //开宝箱次数，大于0就不展示了
  public Activity activity;
  public HomeNewsAdapter newsAdapter;
  public List<HomeNewsEntity> newsList;
  /**
   * Sent as history_count. Each article built by a successful load adds one, and page_down adds
   * pageSize on top. Nothing in this class resets it, and a refresh does not reset it either.
   */
  public int historyCount = 0;
  /**
   * Set when the fragment starts and again after each successful non-empty load. It is sent as
   * history_timestamp.
   */
  public long historyTimestamp = 0;
  /**
   * Used only as the extra amount added to historyCount on a page_down load.
   */
  public int pageSize = 10;
  /**
   * Comes from the "id" argument and is sent as the channel parameter.
   */
  public String channelId;
  /**
   * The countdown's finish listener sets this to true. loadNews clears it once it has inserted a
   * red packet, and initViews sets it to false for a logged-out user.
   */
  public boolean countDownFinished = false;
  @Override public int getContentLayoutId() {
    return R.layout.fragment_home_child;
  }

  @Override public void initViews(View rootView) {
    historyTimestamp = System.currentTimeMillis();
    // getString is called directly on the result, so a fragment created without arguments throws a
    // NullPointerException here.
    Bundle bundle = getArguments();
    channelId = bundle.getString("id");
    activity = getActivity();
    // The daily reset runs before the two saved counters are read, so both values below reflect
    // the reset.
    if (MyApplication.instance.needsDailyReset()){
      MyApplication.instance.resetDailyRewards();
    }
    openBoxCount = MyApplication.instance.getSavedInt("normal_home_openbox_rewards");
    fixedRedpaperCount = MyApplication.instance.getSavedInt("normal_home_fixedredpaper");
    // A logged-out user never starts the countdown, so no red packet is ever inserted. With 15 or
    // more claims the countdown is skipped as well.
    if (!UserConfig.INSTANCE.isLoggedIn(requireContext())){
      countDownFinished = false;//未登录的情况
    }else if (fixedRedpaperCount < 15){//每天不超过15个的情况
      showRewardCountDown();
    }
    newsList = new ArrayList<>();
    recyContent.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
    newsAdapter = new HomeNewsAdapter(activity, newsList);
    newsAdapter.setEmptyView(LayoutInflater.from(recyContent.getContext()).inflate(R.layout.cm_empty_view, recyContent, false));
    recyContent.setAdapter(newsAdapter);
    // The header is inflated even when it is not added, because the click listener below is
    // attached to it either way.
    View headerView = LayoutInflater.from(recyContent.getContext())
        .inflate(R.layout.item_home_child_headerview, null);
    //未登录或者已开过，不打开宝箱奖励
    if (UserConfig.INSTANCE.isLoggedIn(requireContext()) && openBoxCount == 0){
      newsAdapter.addHeaderView(headerView);
    }
    headerView.setOnClickListener(v -> {
      //显示激励视频广告
      new RewardVideoAd(getActivity()).loadAd((isComplete) -> {
        //打开宝箱广告完成后销毁
        MyApplication.instance.saveProgress("normal_home_openbox_rewards",1);
        ZLog.e(MyApplication.instance.getSavedInt("normal_home_openbox_rewards")+"" );
        ZLog.e("头部开宝箱广告视频观看完毕？" + isComplete);
        if (isComplete) {
          // Code 1 shows the reward dialog with the returned gold_num. Any other code is only
          // logged, and request errors go to ErrorHandler.
          NetClient.getRequest()
              .openBoxReward(ZssConfig.TOKEN)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.newThread())
              .subscribe(model -> {
                if (model.getCode() == 1){
                  ZLog.e("领取开宝箱奖励成功！" + model.getMsg());
                  RulesDialogHelper.showRewardDialog(getChildFragmentManager(), false, model.getData().getGold_num());
                }else {
                  ZLog.e("开宝箱奖励领取失败！" + model.getMsg());
                }
              }, e -> ErrorHandler.getInstance().handleError(e, getActivity()));
        }else {
          ZLog.e("isNotComplete，取消取头部开宝箱红包");
        }
        newsAdapter.removeAllHeaderView();
        //完成后移除headerview
      });
    });
    //recycleview item click
    newsAdapter.setOnItemClickListener((adapter, view, position) -> {
      HomeNewsEntity news = (HomeNewsEntity) adapter.getItem(position);
      int itemType = news.getItemType();
      // Types 1 and 3 take the same path: the item's result URL goes in as "URL", with "type" 10.
      if (itemType == 1) {
        Intent intent = new Intent(activity, ZssWebViewActivity.class);
        intent.putExtra("URL", ((HomeNewsEntity) adapter.getItem(position)).getResult().getUrl());
        intent.putExtra("type", 10);
        activity.startActivity(intent);
      } else if (itemType == 3) {
        Intent intent = new Intent(activity, ZssWebViewActivity.class);
        intent.putExtra("URL", ((HomeNewsEntity) adapter.getItem(position)).getResult().getUrl());
        intent.putExtra("type", 10);
        activity.startActivity(intent);
      } else {
        // Any type other than 1, 3 or 4 does nothing on click.
        if (itemType == 4) {
          NetClient.getRequest()
              .getHomeFixedRedpaperRewards(ZssConfig.TOKEN)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.newThread())
              .subscribe(model -> {
                if (model.getCode() == 1) {
                  // The count is re-read from storage and incremented, not taken from the field.
                  // For example, a stored 4 becomes 5 and is saved before the dialog opens.
                  fixedRedpaperCount = MyApplication.instance.getSavedInt("normal_home_fixedredpaper") + 1;
                  MyApplication.instance.saveProgress("normal_home_fixedredpaper",fixedRedpaperCount);
                  ZLog.e(model.getData().getGold_num() + "fixed红包已领：" + model.getData().getNum());
                  // The 15 limit is checked in loadNews when items are built, not here, so the
                  // countdown restarts after every successful claim.
                  showRewardCountDown();
                  FragmentManager childFragmentManager = getChildFragmentManager();
                  // The dialog's rest_num is the updated claimed count, for example 5 after the
                  // fifth claim. It is not 15 minus that count, as it is in loadNews.
                  int rest_num = fixedRedpaperCount;
                  int gold_num = model.getData().getGold_num();
                  ZYOpenFiexdRedpaperDialogFragment fragment = new ZYOpenFiexdRedpaperDialogFragment(new RewardCallback() {
                    @Override
                    public void onResult(boolean isComplete) {
                      ZLog.e("是否isComplete:"+isComplete);
                      // Removes the item at the position captured when it was clicked, whether or
                      // not isComplete is true. The reward dialog is shown only when it is true.
                      newsAdapter.remove(position);
                      newsAdapter.notifyItemRemoved(position);
                      if (isComplete){
                        RulesDialogHelper.showRewardDialog(getChildFragmentManager(), false, model.getData().getGold_num());
                      }
                    }
                  });
                  Bundle dialogArgs = new Bundle();
                  dialogArgs.putInt("gold_num", gold_num);
                  dialogArgs.putInt("rest_num", rest_num);
                  fragment.setArguments(dialogArgs);
                  fragment.show(childFragmentManager, "ZYOpenFiexdRedpaperDialogFrgament");
                } else {
                  //领取失败
                  ZLog.e(model.getMsg());
                }
              }, e -> ZLog.e(e.toString()));
        }
      }
    });
    // The first load sends action=refresh and replaces the adapter data.
    loadNews(REFRESH_TYPE_REFRESH);
    //refresh
    refreshLayout.setEnableLoadMore(false);
    // Each pull sends action=page_down and appends the results. The indicator closes after a fixed
    // 1000 ms delay, not when the request returns.
    refreshLayout.setOnRefreshListener(ref -> {
      loadNews(REFRESH_TYPE_LOADMORE);
      ref.finishRefresh(1000);
    });
  }

  /**
   * Counts 60 seconds down on zyCountView, which cannot be clicked while counting and whose click
   * listener is empty. Its finish listener is the only place countDownFinished becomes true, and
   * loadNews then consumes that flag.
   */
  public final void showRewardCountDown() {
    zyCountView.startCountDown(60);
    zyCountView.setNormalText("领取奖励")
        .setCountDownText("", "")
        .setCloseKeepCountDown(true)
        .setCountDownClickable(false)
        .setShowFormatTime(true)
        .setIntervalUnit(TimeUnit.SECONDS)
        .setOnCountDownStartListener(() -> {
        })
        .setOnCountDownTickListener(millisUntilFinished -> {
        })
        .setOnCountDownFinishListener(() -> {
          countDownFinished = true;
        }).setOnClickListener(v -> {
    });
  }

  /**
   * REFRESH sends action=refresh and replaces the list. LOADMORE sends page_down, adds pageSize to
   * historyCount and appends.
   */
  private static final int REFRESH_TYPE_REFRESH = 1;//刷新
  private static final int REFRESH_TYPE_LOADMORE = 2;//加载更多

  public final void loadNews(int refresh_type) {
    YDUtils ydUtils = new YDUtils(activity);
    YDBean ydBean = new YDBean();
    // The query looks like
    // "&action=refresh&history_count=0&channel=<channelId>&history_timestamp=<ms>". It is appended
    // to NEWS_SERVER + "/recommend_channel/" + getBaseStr().
    String apiStr =
        ydUtils.getApiStr() + (refresh_type == REFRESH_TYPE_REFRESH ? "&action=refresh&history_count="
            : "&action=page_down&history_count=") + historyCount + "&channel=" + channelId
            + "&history_timestamp=" + historyTimestamp;
    final List<HomeNewsEntity> tempArticleList = new ArrayList<>();
    // The request is subscribed on a new thread and observed on the main thread, so both callbacks
    // can change the adapter and the fields directly.
    NetClient.getYdRequestService()
        .getArticalList(ZssConfig.NEWS_SERVER + "/recommend_channel/" + ydUtils.getBaseStr() + apiStr, ydBean)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.newThread())
        .subscribe(new Action1() {
          @Override public void call(Object o) {
            YDResponseBean ydResponseBean = (YDResponseBean) o;
            // A non-zero code or an empty result only logs the reason. The list, historyCount and
            // historyTimestamp all stay unchanged.
            if (ydResponseBean.getCode() != 0) {
              ZLog.e(ydResponseBean.getReason());
            } else {
              if (ydResponseBean.getResult().size() == 0) {
                ZLog.e(ydResponseBean.getReason());
              } else {
                ZLog.e(
                    "reason:" + ydResponseBean.getReason() + "ResultSize:" + ydResponseBean.getResult().size());
                if (refresh_type == REFRESH_TYPE_REFRESH) {
                  historyTimestamp = System.currentTimeMillis();
                } else {
                  historyTimestamp = System.currentTimeMillis();
                  historyCount += pageSize;
                }
                // Re-reading storage means a claim made since initViews counts toward the 15
                // check.
                fixedRedpaperCount = MyApplication.instance.getSavedInt("normal_home_fixedredpaper");
                for (int i = 0; i < ydResponseBean.getResult().size(); i++) {
                  // Every item is added; the claimed count only limits the red packet.
                  {
                    //倒计时结束后在第4条的位置插入固定红包
                    HomeNewsEntity homeNewsEntity;
                    // Only index 3, the fourth item, can become a red packet, and when it does,
                    // that article is not added. A response with fewer than four items leaves
                    // countDownFinished true for the next load. For example, 12 claims give
                    // rest_num 3, and the entity also gets the fixed value 500.
                    if (i == 3){
                      if (countDownFinished && fixedRedpaperCount < 15){
                        homeNewsEntity = new HomeNewsEntity(4);
                        int rest_num = (15-fixedRedpaperCount);
                        NormalRewardsEntity normalRewardsEntity = new NormalRewardsEntity(rest_num, 500);
                        homeNewsEntity.setNormalRewardsEntity(normalRewardsEntity);
                        countDownFinished = false;//标记本次出现过后回复本次点击的状态，不再重复出现
                      }else {
                        switch (ydResponseBean.getResult().get(i).getCtype()) {
                          case "video":
                            homeNewsEntity = new HomeNewsEntity(3);
                            break;
                          default:
                            homeNewsEntity = new HomeNewsEntity(1);
                            break;
                        }
                        homeNewsEntity.setResult(ydResponseBean.getResult().get(i));
                      }
                    }else {
                      // A ctype of "video" maps to type 3 and any other value to type 1.
                      switch (ydResponseBean.getResult().get(i).getCtype()) {
                        case "video":
                          homeNewsEntity = new HomeNewsEntity(3);
                          break;
                        default:
                          homeNewsEntity = new HomeNewsEntity(1);
                          break;
                      }
                      homeNewsEntity.setResult(ydResponseBean.getResult().get(i));
                    }
                    // Added once per item, so a 10-item response adds 10. With page_down's
                    // extra pageSize of 10, the total is 20.
                    historyCount ++;
                    tempArticleList.add(homeNewsEntity);
                  }
                }

                // setNewData replaces the adapter's items, while addData appends to them.
                if (refresh_type == REFRESH_TYPE_REFRESH) {
                  ZLog.e("REFRESH_TYPE_REFRESH：" + newsList.size());
                  newsAdapter.setNewData(tempArticleList);
                } else {
                  ZLog.e("REFRESH_TYPE_LOADMORE：" + newsList.size());
                  newsAdapter.addData(tempArticleList);
                  tempArticleList.clear();
                }
              }
            }
          }
          //error
        }, new Action1() {

          @Override public void call(Object o) {
            ZLog.e(((Throwable)o).toString());
          }
        });
  }
}
