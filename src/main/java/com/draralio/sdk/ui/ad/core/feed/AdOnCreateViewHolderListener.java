/*
 * Maps list items to RecyclerView view types and builds ad holders for them. getType turns an
 * AdEntity's source style into a type code, onCreateHolder turns that code back into a holder
 * class, and onBindHolder binds any AdViewHolder. Subclasses supply the backing list and may
 * supply a default holder for ads that have no known style.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.ui.adapter.viewholder.OnCreateHolderListener;

import java.util.List;

public abstract class AdOnCreateViewHolderListener implements OnCreateHolderListener {

    public abstract List getList();

    /**
     * Copied onto every AdViewHolder that onCreateHolder makes.
     */
    public boolean needReport = true;

    @Override
    public int getType(int position) {
        // Reads the subclass list, so position must be a valid index into it.
        Object o = getList().get(position);
        if(o instanceof AdEntity) {
            AdEntity entity = (AdEntity) o;
            // Styles "1", "2", "4", "5" and "6" map to 100 plus the style; for example, style "4"
            // gives 104, which builds a FeedBigImageHolder.
            if(entity.getAdSource() != null && entity.getAdSource().getStyle() != null) {
                if ("1".equals(entity.getAdSource().getStyle())) {
                    return 101;
                } else if("2".equals(entity.getAdSource().getStyle())) {
                    return 102;
                } else if("4".equals(entity.getAdSource().getStyle())) {
                    return 104;
                } else if("5".equals(entity.getAdSource().getStyle())) {
                    return 105;
                } else if("6".equals(entity.getAdSource().getStyle())) {
                    return 106;
                }
            }

            // Ads with no source, no style or any other style share type 107, which is built by
            // createDefaultHolder.
            return 107;
        }

        // Non-ad items get -99, which onCreateHolder has no branch for, so it returns null.
        return -99;
    }

    @Override
    public boolean onBindHolder(int position, RecyclerView.ViewHolder holder, Object data) {
        // Only AdViewHolder instances are bound here; any other holder gets false.
        if(holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).onBindViewHolder(position, data);
            return true;
        }
        return false;
    }

    /**
     * Returns null unless overridden, so type 107 then yields no holder.
     */
    public RecyclerView.ViewHolder createDefaultHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == 101) {
            holder = FeedLeftImageHolder.createViewHolder(parent);
        } else if(viewType == 102) {
            holder = FeedRightImageHolder.createViewHolder(parent);
        } else if(viewType == 104) {
            holder = FeedBigImageHolder.createViewHolder(parent);
        } else if(viewType == 105) {
            holder = FeedBottomImageHolder.createViewHolder(parent);
        } else if(viewType == 106) {
            holder = FeedBottomVideoHolder.createViewHolder(parent);
        } else if(viewType == 107) {
            holder = createDefaultHolder(parent);
            // Default holders are built with needScale turned off.
            if(holder instanceof AdViewHolder) {
                ((AdViewHolder)holder).needScale = false;
            }
        }

        if(holder instanceof AdViewHolder) {
            ((AdViewHolder)holder).needReport = needReport;
        }

        return holder;
    }
}
