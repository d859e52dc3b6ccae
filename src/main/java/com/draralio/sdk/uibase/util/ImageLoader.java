package com.draralio.sdk.uibase.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * The SDK's image loading, through Glide.
 */
public final class ImageLoader {

    public interface Callback {
        void ready(Drawable drawable, int width, int height);
    }

    private ImageLoader() {
    }

    public static void load(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext()).load(url).into(view);
    }

    /**
     * Loads the image and hands it, with its own size, to the callback instead of the view.
     */
    public static void load(ImageView view, String url, final Callback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.ready(resource, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Like load with a callback, with the corners rounded by radius (px).
     */
    public static void loadRound(ImageView view, String url, int radius, final Callback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext()).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(1, radius))))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        callback.ready(resource, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Loads into the view with the corners rounded by radius (px), the placeholder showing until then.
     */
    public static void loadRound(ImageView view, String url, int radius, int placeholder) {
        view.setImageResource(placeholder);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext()).load(url).placeholder(placeholder)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(1, radius)))).into(view);
    }

    /**
     * Loads a blurred copy (box blur of radius px over the image shrunk by sampling) with the
     * corners rounded by round (px).
     */
    public static void loadBlurRound(ImageView view, String url, int radius, int sampling, int round) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(
                        new Blur(radius, sampling), new RoundedCorners(Math.max(1, round))))).into(view);
    }

    /** A box blur, run once across the rows and once down the columns. */
    private static final class Blur extends BitmapTransformation {
        private final int radius;
        private final int sampling;

        Blur(int radius, int sampling) {
            this.radius = Math.max(1, radius);
            this.sampling = Math.max(1, sampling);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int w = Math.max(1, toTransform.getWidth() / sampling);
            int h = Math.max(1, toTransform.getHeight() / sampling);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            pixels = pass(pixels, w, h, 1, w);
            pixels = pass(pixels, h, w, w, 1);
            Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
            out.setPixels(pixels, 0, w, 0, 0, w, h);
            return out;
        }

        /** Averages each pixel with its neighbours within radius along one direction (step), line by line. */
        private int[] pass(int[] in, int length, int lines, int step, int lineStep) {
            int[] out = new int[in.length];
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                        int c = in[line * lineStep + k * step];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                    out[line * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
            return out;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(("ImageLoader.Blur" + radius + "/" + sampling).getBytes(Charset.forName("UTF-8")));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Blur && ((Blur) o).radius == radius && ((Blur) o).sampling == sampling;
        }

        @Override
        public int hashCode() {
            return ("ImageLoader.Blur" + radius + "/" + sampling).hashCode();
        }
    }

    /**
     * A provider's avatar, cut round.
     */
    public static void loadCpRound(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    /**
     * Shows the placeholder until the image loads (and keeps it when there is no image).
     */
    public static void loadWithDefault(ImageView view, String url, int placeholder) {
        view.setImageResource(placeholder);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext()).load(url).placeholder(placeholder).into(view);
    }
}
