/*
 * Registered holders get view types 0, 1, 2 and so on, in the order they were registered. An item
 * takes the type of the first holder whose item class it is an instance of, so order matters when
 * the classes overlap: a holder for Object registered first would take every item. The
 * create-holder listener is asked first, and its types must lie outside 0 to holders - 1, since
 * those are created and bound by it. Each new row gets a click handler that reports the row's
 * position at click time. Attach and detach events go only to the window listener.
 */
package com.draralio.sdk.uibase.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.ui.adapter.viewholder.OnCreateHolderListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of mixed items, each shown by the registered ItemViewHolder whose item type (its first
 * type argument) it is, unless the OnCreateHolderListener claims it. The list is the owner's: set
 * shares it, and the owner notifies the changes.
 */
public class MultiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The value getType returns to leave an item to the registered holders.
     */
    private static final int NO_TYPE = -99;

    public interface OnViewWindowListener {
        void onViewAttachedToWindow(RecyclerView.ViewHolder holder);

        void onViewDetachedFromWindow(RecyclerView.ViewHolder holder);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    private final List<ItemViewHolder> mHolders = new ArrayList<>();
    /**
     * Runs parallel to mHolders: entry i is the item class of holder i.
     */
    private final List<Class<?>> mItemTypes = new ArrayList<>();
    private List mList = new ArrayList();
    private OnViewWindowListener mWindowListener;
    private OnCreateHolderListener mCreateHolderListener;
    private OnItemClickListener mItemClickListener;

    public void register(ItemViewHolder holder) {
        mHolders.add(holder);
        mItemTypes.add(itemType(holder.getClass()));
    }

    /**
     * Walks up through plain superclasses until it reaches a generic one. For
     * MediaDetailViewHolder, the superclass is ItemViewHolder<MediaInfo, InnerViewHolder>, so the
     * result is MediaInfo; a subclass of MediaDetailViewHolder takes one more step and gives the
     * same result.
     */
    private static Class<?> itemType(Class<?> holderClass) {
        Type type = holderClass.getGenericSuperclass();
        while (type instanceof Class && type != Object.class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        // If no generic superclass is found, or its first argument is not a plain class (a type
        // variable, or a type like List<X>), the result is Object, which matches every item.
        return Object.class;
    }

    public void set(List list) {
        // A null list becomes an empty one, so getItemCount and getList never see null.
        mList = list == null ? new ArrayList() : list;
    }

    public List getList() {
        return mList;
    }

    public void setViewWindowListener(OnViewWindowListener listener) {
        mWindowListener = listener;
    }

    public void setOnCreateHolderListener(OnCreateHolderListener listener) {
        mCreateHolderListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mCreateHolderListener != null) {
            // The listener is asked for every position before the class matching.
            int type = mCreateHolderListener.getType(position);
            if (type != NO_TYPE) {
                return type;
            }
        }
        Object item = mList.get(position);
        for (int i = 0; i < mItemTypes.size(); i++) {
            if (mItemTypes.get(i).isInstance(item)) {
                return i;
            }
        }
        // An item that no holder and no listener claims is an error, not a blank row.
        throw new IllegalStateException("no item view holder for " + item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types outside the holders' range, the listener's own, are created by the listener, which
        // must be set for them.
        if (viewType >= 0 && viewType < mHolders.size()) {
            holder = mHolders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
        } else {
            holder = mCreateHolderListener.onCreateHolder(parent, viewType);
        }
        final RecyclerView.ViewHolder created = holder;
        created.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // getAdapterPosition is read at the moment of the click, so the position stays
                    // correct after rows move; it is NO_POSITION (-1) while the row is being
                    // removed.
                    mItemClickListener.onItemClick(v, created, created.getAdapterPosition());
                }
            }
        });
        return created;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        Object item = mList.get(position);
        if (viewType >= 0 && viewType < mHolders.size()) {
            // The item is passed to the holder that is registered for the row's type.
            mHolders.get(viewType).onBindViewHolder(holder, position, item);
        } else if (mCreateHolderListener != null) {
            mCreateHolderListener.onBindHolder(position, holder, item);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (mWindowListener != null) {
            mWindowListener.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (mWindowListener != null) {
            mWindowListener.onViewDetachedFromWindow(holder);
        }
    }
}
