/*
 * RecyclerView adapter for share items. Each row is inflated from the share item layout, bound to
 * its ShareItem and given a drop-in animation. Row clicks come back to the adapter through
 * OnShareItemSelectedListener and are relayed to the listener given in the constructor.
 */
package app.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.newssdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnShareItemSelectedListener {

  public List<ShareItem> items = Collections.emptyList();
  public LayoutInflater inflater;
  public OnShareItemSelectedListener listener;

  public ShareAdapter(Context context, List<ShareItem> shareItemList, OnShareItemSelectedListener listener) {
    // A null list is replaced by an empty one, so getItemCount and binding never see null.
    if (shareItemList == null) {
      shareItemList = new ArrayList<ShareItem>();
    }
    this.items = shareItemList;
    this.listener = listener;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = inflater.inflate(R.layout.ydsdk_share_item, parent, false);
    // The adapter passes itself, so holder clicks are relayed through onShareItemSelected.
    return new ShareViewHolder(itemView, this);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ShareItem item = items.get(position);
    ShareViewHolder shareViewHolder = ((ShareViewHolder) holder);
    // Stored on the holder so a click reports this item's type.
    shareViewHolder.item = item;
    shareViewHolder.titleView.setText(item.title);
    shareViewHolder.iconView.setImageDrawable(item.icon);
    // Moves the row vertically from -code px to 0. The refresh item's code of -100 therefore
    // starts 100 px below and overshoots into place over 800 ms.
    Animation animation = new TranslateAnimation(
        TranslateAnimation.ABSOLUTE, 0,
        TranslateAnimation.ABSOLUTE, 0,
        TranslateAnimation.ABSOLUTE, -item.code,
        TranslateAnimation.ABSOLUTE, 0
    );
    animation.setInterpolator(new OvershootInterpolator());
    animation.setDuration(800);
    shareViewHolder.container.startAnimation(animation);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onShareItemSelected(int type) {
    listener.onShareItemSelected(type);
  }
}
