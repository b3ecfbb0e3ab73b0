/*
 * Pages through a list of image URLs, showing one zoomable PhotoView per page loaded with Glide
 * while a progress bar sits over it. Each page's root view is also the key object the ViewPager
 * tracks. instantiateItem adds it to the container and returns it, isViewFromObject compares by
 * identity, and destroyItem removes it. Taps on any page go to one optional listener shared by all
 * pages.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.bellevio.news.R;
import com.bellevio.news.common.callback.OnItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class PhotoViewAdapter extends PagerAdapter {
    public Context mContext;
    public List<String> mList;
    public OnItemClickListener mListener;

    public PhotoViewAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than throwing.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_photoview, container, false);
        PhotoView photoView = itemView.findViewById(R.id.photoView);
        ProgressBar progressBar = itemView.findViewById(R.id.loadingView);
        // Both callbacks only hide the spinner and return false. Glide therefore still puts the
        // loaded drawable, or on failure its error handling, onto photoView itself.
        Glide.with(mContext)
                .load(mList.get(position))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the image is tapped, so setOnItemClickListener may be
                // called after pages exist. With no listener set, taps do nothing.
                if (null != mListener) {
                    mListener.onItemClick();
                }
            }
        });

        // These sizes replace the layout params inflated from item_photoview, so each page fills
        // the container.
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned, so this cast holds.
        container.removeView((View) object);
    }

}
