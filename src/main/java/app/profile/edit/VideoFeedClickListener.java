/*
 * Shared click handler for video feed items; it forwards each clicked item and its context to the
 * video-news dialog's static handler.
 */
package app.profile.edit;

import android.content.Context;

import com.welnorex.julang.ui.dialogfragment.ZYVideoNewsDialogFragment;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.configs.FeedConfig;

public final class VideoFeedClickListener implements FeedConfig.OnClickListener {
    /**
     * A single stateless instance; the private constructor stops other code from creating more.
     */
    public static final VideoFeedClickListener instance = new VideoFeedClickListener();

    private VideoFeedClickListener() {
    }

    @Override
    public final boolean onClick(final Context context, final MediaInfo info) {
        ZYVideoNewsDialogFragment.onFeedItemClick(context, info);
        // The result of onFeedItemClick is ignored; this always returns false.
        return false;
    }
}
