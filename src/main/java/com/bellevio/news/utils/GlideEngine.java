/*
 * Implements PictureSelector's ImageEngine on top of Glide, so the picker's grids, album folders,
 * previews and GIFs all load through one image loader. Each method starts a Glide request bound to
 * the lifecycle of the Context it is given. The preview loaders fetch a Bitmap and use
 * MediaUtils.isLongImg on its size to decide whether it is a long image. They then show it in the
 * zoomable SubsamplingScaleImageView or in the plain ImageView and hide the other; one variant
 * also drives the caller's loading indicator. createGlideEngine creates one shared instance
 * lazily.
 */
package com.bellevio.news.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.bellevio.news.R;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.listener.OnImageCompleteCallback;

public class GlideEngine implements com.luck.picture.lib.engine.ImageEngine {

    /**
     * Shared instance handed out by createGlideEngine; the engine itself holds no per-call state,
     * so one instance serves every caller.
     */
    public static GlideEngine instance;

    /**
     * Double-checked creation: the unlocked check skips synchronizing once the instance exists.
     * The second check inside the lock stops two threads that both saw null from each creating an
     * engine.
     */
    public static GlideEngine createGlideEngine() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView) {
        com.bumptech.glide.Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(final Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // Loads as a Bitmap rather than a Drawable so the pixel width and height are available for
        // the long-image check and for ImageSource.bitmap.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // callback.onHideLoading() runs here and after a successful load, so it fires once
                        // whichever way the load ends.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // The placeholder goes to the base class unchanged; the indicator is shown
                        // as soon as the request starts.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void setResource(Bitmap resource) {
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        // Glide's ImageViewTarget also passes null here when it clears its
                        // resource, so the null check keeps those calls from changing either view.
                        if (resource != null) {
                            boolean eqLongImage = com.luck.picture.lib.tools.MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            // Exactly one of the two views is left visible, so the preview shows
                            // either the zoomable long-image view or the plain ImageView, never
                            // both.
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            // 判断是否是长图
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                // Quick scale, zoom and pan are all switched on so a tall image
                                // can be scrolled and enlarged inside the preview.
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(com.luck.picture.lib.widget.longimage.ImageSource.bitmap(resource),
                                        new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    /**
     * Same long-image handling as the overload above, without the loading-indicator callbacks.
     */
    public void loadImage(final Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {

                        if (resource != null) {
                            boolean eqLongImage = com.luck.picture.lib.tools.MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            // 判断是否是长图
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(com.luck.picture.lib.widget.longimage.ImageSource.bitmap(resource),
                                        new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    /**
     * 加载相册目录
     *
     * @param context
     * @param url
     * @param imageView
     */
    @Override
    public void loadFolderImage(Context context, String url, final ImageView imageView) {
        // Album cover thumbnails: override(180, 180) with centerCrop fills a square.
        // sizeMultiplier(0.5f) halves the requested size, so the decoded bitmap is about 90×90
        // pixels.
        RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap().load(url).override(180, 180)
                .centerCrop().sizeMultiplier(0.5f);
        requestBuilder.apply(new RequestOptions()
                .placeholder(R.drawable.picture_image_placeholder)).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
            @Override
            public void setResource(Bitmap resource) {
                // The loaded bitmap is wrapped by RoundedBitmapDrawableFactory.create and given setCornerRadius(8) before being set, rather
                // than being set directly.
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // setCornerRadius takes pixels, not dp, so the same radius looks smaller on denser
                // screens.
                circularBitmapDrawable.setCornerRadius(8);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif decodes the url as an animated GIF so the ImageView plays it rather than showing
        // one frame.
        com.bumptech.glide.Glide.with(context).asGif().load(url).into(imageView);
    }


    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells get a 200×200 center-cropped image, with the same placeholder as the album
        // covers while loading.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

}
