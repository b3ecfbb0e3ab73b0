package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import b.w.a.a_2;

import com.github.chrisbanes.photoview.PhotoView;
import com.bellevio.news.R;
import com.bellevio.news.common.callback.OnItemClickListener;

import d.b.a.b_2;
import d.b.a.n.p.q;
import d.b.a.r.g_2;
import d.b.a.r.l.h_2;

import java.util.List;

/**
 * One zoomable image page per URL string in mList. The caller's list is stored as given.
 */
public class PhotoViewAdapter extends a_2 {
    public Context mContext;
    public List<String> mList;
    public OnItemClickListener mListener;

    public PhotoViewAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of a crash.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching so it can be added below with an explicit MATCH_PARENT size.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_photoview, container, false);
        PhotoView photoView = itemView.findViewById(R.id.photoView);
        ProgressBar progressBar = itemView.findViewById(R.id.loadingView);
        // The spinner is hidden on both success and failure, so a bad URL never leaves it showing.
        b_2.u(mContext)
                .k(mList.get(position))
                .w0(new g_2<Drawable>() {
                    @Override
                    public boolean onLoadFailed(q e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, h_2<Drawable> target, d.b.a.n.a_2 dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .u0(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so one set after pages exist still
                // receives taps.
                if (null != mListener) {
                    mListener.onItemClick();
                }
            }
        });

        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }

}
