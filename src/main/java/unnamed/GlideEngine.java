/*
 * Loads every picker image through Glide's request manager for the given context. Album covers and
 * grid cells share one fixed size and crop, while full images load either at their own size or
 * limited to the size the picker asks for.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * How the avatar picker (PictureSelector 3.x) loads its images: with Glide. Grid thumbnails are
 * 160x160.
 */
public final class GlideEngine implements ImageEngine {

    /**
     * Only one instance exists, because the constructor is private and the picker is handed this
     * one.
     */
    public static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // override makes Glide decode to the requested size instead of the ImageView's measured
        // size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // centerCrop fills the square and trims the longer side, so every cover has the same
        // shape.
        Glide.with(context).load(url).override(160, 160).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(160, 160).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pauses and resumes only the requests of this context's manager, for example while the
        // picker's list is flinging.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
