/*
 * Drives a mixed news list in which each HomeListInfo in mList chooses its own row kind through
 * getItemViewType. onCreateViewHolder maps that code to a layout and a holder class.
 * onBindViewHolder casts the holder back to the same class and calls its bindData with the
 * position and item. Both methods must keep the same code-to-holder mapping, or the cast in
 * onBindViewHolder throws ClassCastException. Codes 202 and 500 share the multi-image holder, and
 * any unlisted code falls to the plain news row.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.ui.adapterholder.AudioListHolder;
import com.bellevio.news.ui.adapterholder.NewsBigImgHolder;
import com.bellevio.news.ui.adapterholder.NewsListHolder;
import com.bellevio.news.ui.adapterholder.NewsMultiImgHolder;
import com.bellevio.news.ui.adapterholder.NewsSubjectListHolder;
import com.bellevio.news.ui.adapterholder.NewsSubscriptionHolder;
import com.bellevio.news.ui.adapterholder.VideoBigImgHolder;
import com.bellevio.news.ui.adapterholder.VideoListHolder;

public class HomeListAdapter extends BaseRecyclerViewAdapter {

    public HomeListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Every element of mList must be a HomeListInfo; any other type throws ClassCastException
        // here and in onBindViewHolder.
        HomeListInfo info = (HomeListInfo) mList.get(position);
        return info.getItemViewType();
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        HomeListInfo info = (HomeListInfo) mList.get(position);
        // Each branch calls getItemViewType again, which rereads the same item. The chain mirrors
        // onCreateViewHolder; for example, code 401 is created as a VideoBigImgHolder and is cast
        // to one here.
        if (getItemViewType(position) == 401) {
            ((VideoBigImgHolder) holder).bindData(position, info);
        } else if (getItemViewType(position) == 400) {
            ((VideoListHolder) holder).bindData(position, info);
        } else if (getItemViewType(position) == 300) {
            ((AudioListHolder) holder).bindData(position, info);
        } else if (getItemViewType(position) == 201) {
            ((NewsBigImgHolder) holder).bindData(position, info);
        } else if (getItemViewType(position) == 202 || getItemViewType(position) == 500) {
            ((NewsMultiImgHolder) holder).bindData(position, info);
        } else if (getItemViewType(position) == 600) {
            ((NewsSubjectListHolder) holder).bindData(position, info);
        } else if (getItemViewType(position) == 700) {
            ((NewsSubscriptionHolder) holder).bindData(position, info);
        } else {
            ((NewsListHolder) holder).bindData(position, info);
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The initial null is never read, because every branch assigns view before returning a
        // holder.
        View view = null;
        if (viewType == 201) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_news_bigimg, parent, false);
            return new NewsBigImgHolder(view);
        } else if (viewType == 202 || viewType == 500) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_news_multiimg, parent, false);
            return new NewsMultiImgHolder(view);
        } else if (viewType == 600) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_news_subjectlist, parent, false);
            return new NewsSubjectListHolder(view);
        } else if (viewType == 700) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_news_subscription, parent, false);
            return new NewsSubscriptionHolder(view);
        } else if (viewType == 400) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_video_list, parent, false);
            return new VideoListHolder(view);
        } else if (viewType == 401) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_video_bigimg, parent, false);
            return new VideoBigImgHolder(view);
        } else if (viewType == 300) {
            // Code 300 reuses the plain news row layout but wraps it in AudioListHolder, so only
            // the holder class and its binding differ from the default case.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_news_list, parent, false);
            return new AudioListHolder(view);
        } else {
            // Fallback for every unlisted code. It matches the final else in onBindViewHolder,
            // which binds these rows as NewsListHolder.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_news_list, parent, false);
            return new NewsListHolder(view);
        }
    }
}
