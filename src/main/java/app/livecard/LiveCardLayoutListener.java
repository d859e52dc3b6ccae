/*
 * One-shot global layout listener that sizes a live video card's title background from the cover
 * image's measured height, then unregisters itself.
 */
package app.livecard;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.newssdk.widget.cardview.videocard.VideoLiveForFlowCardViewHolder;

public class LiveCardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final VideoLiveForFlowCardViewHolder holder;

  public LiveCardLayoutListener(VideoLiveForFlowCardViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onGlobalLayout() {
    ViewGroup.LayoutParams params = holder.titleBackground.getLayoutParams();
    int height = holder.coverImage.getHeight();
    // The background takes 35% of the cover height and is truncated to int, e.g. a 401 px cover
    // gives 140 px.
    params.height = (int)(0.35 * height);
    holder.titleBackground.setLayoutParams(params);
    // Removing itself after the first pass keeps later layouts from resizing again.
    holder.titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }
}
