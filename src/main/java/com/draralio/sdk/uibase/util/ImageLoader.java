package com.draralio.sdk.uibase.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.BlurTransformation;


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
     * Loads a blurred copy (blur of radius px over the image shrunk by sampling) with the
     * corners rounded by round (px).
     */
    public static void loadBlurRound(ImageView view, String url, int radius, int sampling, int round) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(
                        new BlurTransformation(radius, sampling), new RoundedCorners(Math.max(1, round))))).into(view);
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
