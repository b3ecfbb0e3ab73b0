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
import com.bellevio.news.utils.KLog;

import d.b.a.b_2;
import d.b.a.n.p.q;
import d.b.a.r.g_2;
import d.b.a.r.l.h_2;

import java.util.List;

/**
 * Same paging scheme as PhotoViewAdapter, but it uses item_photoview2 and shows the spinner
 * explicitly for each page.
 */
public class PhotoViewAdapter2 extends a_2 {

    public Context mContext;
    public List<String> mList;
    public OnItemClickListener mListener;

    public PhotoViewAdapter2(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of a crash.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity comparison
        // suffices.
        return view == object;
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Inflated unattached and added below with MATCH_PARENT in both directions.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_photoview2, container, false);
        PhotoView photoView = itemView.findViewById(R.id.photoView);
        ProgressBar progressBar = itemView.findViewById(R.id.loadingView);
        // Forces the spinner on before each load rather than relying on the layout's initial
        // visibility.
        progressBar.setVisibility(View.VISIBLE);
        KLog.e("a=View.VISIBLE");

        // Both outcomes hide the spinner, so a failed load never leaves it visible.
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
                        KLog.e("b=View.GONE");
                        return false;
                    }
                }).u0(photoView);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after pages are built still applies.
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
        // Removes the view that instantiateItem added and returned.
        container.removeView((View) object);
    }
}
