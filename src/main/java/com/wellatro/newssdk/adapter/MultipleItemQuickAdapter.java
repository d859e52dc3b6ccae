/*
 * Builds the feed list's rows on BaseQuickAdapter, whose getItemViewType passes each item's
 * getItemType to onCreateDefViewHolder. That method maps news layout types to news card holders
 * and turns any other type back into an ad template by subtracting AD_TYPE_OFFSET. convert then
 * binds through the holder's own bind method and gives ad cards the channelId field, so a host
 * sets channelId before rows are bound. The LoadMoreFooter set in the constructor appears only
 * once a load-more listener is set and the list holds an item.
 */
package com.wellatro.newssdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ad.card.AdvertisementCard;
import app.feed.item.CardType;
import app.feed.item.NewsItem;
import app.loadmore.LoadMoreFooter;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.libraries.bra.BaseQuickAdapter;
import com.wellatro.newssdk.libraries.bra.BaseViewHolder;
import com.wellatro.newssdk.libraries.bra.entity.MultiItemEntity;
import com.wellatro.newssdk.widget.cardview.NoMoreViewHolder;
import com.wellatro.newssdk.widget.cardview.PictureGalleryCardViewHolder;
import com.wellatro.newssdk.widget.cardview.WemediaJokeViewHolder;
import com.wellatro.newssdk.widget.cardview.adcard.AdCard03;
import com.wellatro.newssdk.widget.cardview.adcard.AdCard04;
import com.wellatro.newssdk.widget.cardview.adcard.AdCard07;
import com.wellatro.newssdk.widget.cardview.adcard.AdCard11;
import com.wellatro.newssdk.widget.cardview.adcard.AdCard15;
import com.wellatro.newssdk.widget.cardview.adcard.AdCard207;
import com.wellatro.newssdk.widget.cardview.adcard.AdCard40;
import com.wellatro.newssdk.widget.cardview.adcard.AdCard41;
import com.wellatro.newssdk.widget.cardview.adcard.base.AdBaseCard;
import com.wellatro.newssdk.widget.cardview.base.WeMediaFeedCardBaseViewHolder;
import com.wellatro.newssdk.widget.cardview.newscard.BigImageCardViewHolder;
import com.wellatro.newssdk.widget.cardview.newscard.MultiImageCardViewHolder;
import com.wellatro.newssdk.widget.cardview.newscard.SmallImageCardViewHolder;
import com.wellatro.newssdk.widget.cardview.videocard.VideoLiveForFlowCardViewHolder;

import java.util.List;

/**
 * The news SDK's card list: one card per feed item, chosen by the item's type (ItemParser's layout
 * type; an ad's template + 1024), and the load-more footer once a load-more listener is set.
 */
public class MultipleItemQuickAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * News layout types, returned by an item's getItemType; they must stay below AD_TYPE_OFFSET
     * and differ from BaseQuickAdapter.LOADING_VIEW (0x222, 546), because onCreateViewHolder
     * checks for LOADING_VIEW first and would give such an item a footer holder.
     */
    public static final int TYPE_SMALL_IMAGE = 1;
    public static final int TYPE_BIG_IMAGE = 2;
    public static final int TYPE_THREE_IMAGES = 3;
    public static final int TYPE_VIDEO = 21;
    /** A joke (its summary is its text); the feed parser gives none, a host may add them. */
    public static final int TYPE_JOKE = 30;
    /**
     * The value NO_MORE below returns as its item type, so that row gets a NoMoreViewHolder.
     */
    public static final int TYPE_NO_MORE = 99;
    /**
     * An ad's view type is 1024 plus its template value t; onCreateDefViewHolder computes viewType
     * - 1024 to get t back, e.g. 1024 + t minus 1024 is t.
     */
    public static final int AD_TYPE_OFFSET = 1024;

    /** The "no more" row a host puts after the last item. */
    public static final MultiItemEntity NO_MORE = () -> TYPE_NO_MORE;

    /** The channel the list shows, given to the ad cards. */
    public String channelId = "";

    /**
     * Only the footer view is set here; getLoadMoreViewCount stays 0, so no footer row shows until
     * setOnLoadMoreListener is called and the list holds an item.
     */
    public MultipleItemQuickAdapter(List<MultiItemEntity> data) {
        super(data);
        setLoadMoreView(new LoadMoreFooter());
    }

    /** Removes the card at this position (a card that is no longer wanted). */
    public void removeItemAt(int position) {
        // BaseQuickAdapter.remove also drops the footer row when this was the last item, and
        // rebinds the rows after position so they see their new positions.
        remove(position);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // News kinds are matched first; any view type not listed falls through to the ad template
        // lookup below.
        switch (viewType) {
            case TYPE_SMALL_IMAGE:
                return new SmallImageCardViewHolder(context, this, inflate(parent, R.layout.ydsdk_news_item_small_image));
            case TYPE_BIG_IMAGE:
                return new BigImageCardViewHolder(this, inflate(parent, R.layout.ydsdk_news_item_big_image));
            case TYPE_THREE_IMAGES:
                return new MultiImageCardViewHolder(this, inflate(parent, R.layout.ydsdk_news_item_three_images));
            case TYPE_VIDEO:
                return new VideoLiveForFlowCardViewHolder(context, this, inflate(parent, R.layout.ydsdk_news_item_video_live));
            // Types 49 and 50 both use the gallery card.
            case 49:
            case 50:
                return new PictureGalleryCardViewHolder(this, inflate(parent, R.layout.ydsdk_news_item_gallery));
            case TYPE_JOKE:
                return new WemediaJokeViewHolder(this, inflate(parent, R.layout.ydsdk_news_item_joke));
            case TYPE_NO_MORE:
                return new NoMoreViewHolder(inflate(parent, R.layout.ydsdk_news_item_no_more));
            default:
                break;
        }
        // Subtracting the offset undoes the + 1024 an ad's type carries; an unmatched news type
        // such as 5 gives -1019 here and reaches the empty view at the end.
        int template = viewType - AD_TYPE_OFFSET;
        if (template == CardType.AD_TP_3.value) {
            return new AdCard03(this, parent);
        } else if (template == CardType.AD_TP_4.value) {
            return new AdCard04(this, parent);
        } else if (template == CardType.AD_TP_7.value) {
            return new AdCard07(this, parent);
        } else if (template == CardType.AD_TP_11.value) {
            // AdCard11 alone receives an inflated ad_news_list_wrapper row; the other ad cards
            // receive the parent instead.
            return new AdCard11(this, inflate(parent, R.layout.ad_news_list_wrapper));
        } else if (template == CardType.AD_TP_15.value) {
            return new AdCard15(this, parent);
        } else if (template == CardType.AD_TP_40.value) {
            return new AdCard40(this, parent);
        } else if (template == CardType.AD_TP_41.value) {
            return new AdCard41(this, parent);
        } else if (template == CardType.AD_TP_207.value) {
            return new AdCard207(this, parent);
        }
        // A kind this list has no card for takes no room.
        return new BaseViewHolder(new View(context));
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item) {
        // The holder's class, not the item's type, picks the bind: a news card casts the item to
        // NewsItem and an ad card to AdvertisementCard, so an item must be of the class its type's
        // holder expects or the cast throws; holders of neither kind, such as the empty view, stay
        // unbound.
        if (holder instanceof WeMediaFeedCardBaseViewHolder) {
            ((WeMediaFeedCardBaseViewHolder) holder).bindCard((NewsItem) item, this);
        } else if (holder instanceof AdBaseCard) {
            ((AdBaseCard) holder).bindAdCard((AdvertisementCard) item, channelId);
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; the parent still supplies
     * the layout params.
     */
    private static View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}
