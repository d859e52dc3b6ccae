/*
 * RecyclerView adapter that shows PlayData items as a still image with a title. Item size is
 * derived from the width of the layout manager passed in at construction, and a tap reports the
 * item at the holder's current position to an optional listener.
 */
package com.draralio.sdk.player.views;

import com.bumptech.glide.Glide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.player.R;
import com.draralio.sdk.player.entity.PlayData;

import java.util.List;

public class PlayDoneRelateAdapter extends RecyclerView.Adapter<PlayDoneRelateAdapter.MediaViewHolder> {


    public interface OnItemClickListener {
        void onItemClick(PlayData data);
    }

    public PlayDoneRelateAdapter.OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(PlayDoneRelateAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public List<PlayData> mList;
    public final LinearLayoutManager mLinearLayoutManager;

    public PlayDoneRelateAdapter(LinearLayoutManager layoutManager, List<PlayData> list) {
        this.mList = list;
        mLinearLayoutManager = layoutManager;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {

        final PlayData item = mList.get(position);
        holder.title.setText(item.getTitle());
        // Each item is a third of the layout manager's current width, with a 16:9 image. Example:
        // width 1080 gives 360 wide and 360*9/16 = 202.5, cast to 202 high; the item is 202 plus
        // 30dp tall for the title. An unmeasured layout manager has width 0, which gives zero-size
        // items.
        int imageWidth = mLinearLayoutManager.getWidth() / 3;
        // Multiplying by 1.0f keeps the math in float until the cast truncates the result.
        int imageHeight = (int) (imageWidth * 1.0f * 9 / 16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        holder.still.setLayoutParams(layoutParams);

        // These params replace the ones the inflated item had, so the item matches the image
        // width.
        RecyclerView.LayoutParams layoutParams2 = new RecyclerView.LayoutParams(imageWidth, imageHeight + FSScreen.dip2px(holder.title.getContext(), 30));
        holder.itemView.setLayoutParams(layoutParams2);

        // Calling into on a recycled ImageView replaces any earlier load still pending for it.
        Glide.with(holder.itemView.getContext())
                .load(item.getStill())
                .into(holder.still);
    }

    @NonNull
    @Override
    public PlayDoneRelateAdapter.MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yl_mp_item_relate, parent, false);
        final MediaViewHolder viewHolder = new MediaViewHolder(view);
        // The listener is set once per holder and looks up the position at click time, so it stays
        // correct after the holder is rebound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    // NO_POSITION comes back when the holder's position is not currently known,
                    // such as during removal; the click is then ignored.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    PlayDoneRelateAdapter.this.mOnItemClickListener.onItemClick(mList.get(adapterPosition));
                }
            }
        });
        return viewHolder;
    }

    /**
     * Caches the image and title views so binding does not look them up again.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public ImageView still;
        public TextView title;

        public MediaViewHolder(View view) {
            super(view);
            still = view.findViewById(R.id.yl_player_relate_still);
            title = view.findViewById(R.id.yl_player_relate_title);
        }
    }
}
