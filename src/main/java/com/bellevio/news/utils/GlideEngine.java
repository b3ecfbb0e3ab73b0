package com.bellevio.news.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import b.h.c.l.c_2;
import b.h.c.l.d_2;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.bellevio.news.R;

import d.b.a.i;
import d.b.a.r.h_2;
import d.l.a.a.g1.g.f_2;
import d.l.a.a.z0.e_2;

public class GlideEngine implements d.l.a.a.v0.b_2 {

    public static GlideEngine instance;

    /**
     * Lazily creates one shared engine. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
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
        d.b.a.b_2.u(context).k(url).u0(imageView);
    }

    @Override
    public void loadImage(final Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView, final e_2 callback) {
        d.b.a.b_2.u(context)
                .b()
                .z0(url)
                .r0(new d.b.a.r.l.e_2<Bitmap>(imageView) {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // callback.b() runs here and after a successful load, so it fires once
                        // whichever way the load ends.
                        if (callback != null) {
                            callback.b();
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.a();
                        }
                    }

                    @Override
                    public void setResource(Bitmap resource) {
                        if (callback != null) {
                            callback.b();
                        }
                        // A null bitmap changes neither view's visibility or content.
                        if (resource != null) {
                            boolean eqLongImage = d.l.a.a.f1.h_2.q(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            // 判断是否是长图
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                // The double-tap zoom duration is in milliseconds.
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.D0(d.l.a.a.g1.g.e_2.b(resource),
                                        new f_2(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    /**
     * Same display rule as the overload above, but with no start or end notifications.
     */
    public void loadImage(final Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        d.b.a.b_2.u(context)
                .b()
                .z0(url)
                .r0(new d.b.a.r.l.e_2<Bitmap>(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {

                        if (resource != null) {
                            boolean eqLongImage = d.l.a.a.f1.h_2.q(resource.getWidth(), resource.getHeight());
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
                                longImageView.D0(d.l.a.a.g1.g.e_2.b(resource),
                                        new f_2(0, new PointF(0, 0), 0));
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
        i<Bitmap> bitmapi = d.b.a.b_2.u(context).b().z0(url).S(180, 180)
                .c().b0(0.5f);
        bitmapi.a(new h_2()
                .T(R.drawable.picture_image_placeholder)).r0(new d.b.a.r.l.b_2(imageView) {
            @Override
            public void setResource(Bitmap resource) {
                // The loaded bitmap is wrapped by d_2.a and given f(8) before being set, rather
                // than being set directly.
                c_2 circularBitmapDrawable = d_2.a(context.getResources(), resource);
                circularBitmapDrawable.f(8);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        d.b.a.b_2.u(context).e().z0(url).u0(imageView);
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
        d.b.a.b_2.u(context)
                .k(url)
                .S(200, 200)
                .c()
                .a(new d.b.a.r.h_2()
                        .T(R.drawable.picture_image_placeholder))
                .u0(imageView);
    }

}
