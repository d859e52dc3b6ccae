/*
 * Holds the title, icon and container views of one share row and reports a container click to the
 * given listener as the bound item's type.
 */
package app.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.newssdk.R;

public class ShareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public TextView titleView;

  public ImageView iconView;

  public LinearLayout container;

  /**
   * Assigned by the adapter on each bind; a click before binding would find no item.
   */
  public ShareItem item;

  public OnShareItemSelectedListener listener;

  public Context context;

  public ShareViewHolder(View itemView, OnShareItemSelectedListener listener) {
    super(itemView);
    this.listener = listener;
    context = itemView.getContext();
    titleView = (TextView) itemView.findViewById(R.id.txt_share);
    iconView = (ImageView) itemView.findViewById(R.id.img_share);
    container = (LinearLayout) itemView.findViewById(R.id.item_container);
    container.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    // Reads item at click time, so a recycled holder reports the item it is currently bound to.
    listener.onShareItemSelected(item.type);
  }
}
