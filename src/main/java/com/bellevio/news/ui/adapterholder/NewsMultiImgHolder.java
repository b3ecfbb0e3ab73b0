/*
 * Binds one feed entry whose row shows a title, a source line, an optional comment count, a date
 * and a three-column grid of images. bindData fills the text views from HomeListInfo, greys the
 * title when ReadHistoryUtils already holds the entry's id, and builds a new MultiImageAdapter for
 * the grid on every bind. A tap on the row and a tap on a grid image follow the same steps: record
 * the id as read, grey the title at once, then hand the entry to HomeClickUtils.doNavigation.
 */
package com.bellevio.news.ui.adapterholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.common.callback.OnItemClickListener;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.ui.adapter.MultiImageAdapter;
import com.bellevio.news.utils.HomeClickUtils;
import com.bellevio.news.utils.ReadHistoryUtils;

public class NewsMultiImgHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_title)
    public TextView itemTitle;
    @BindView(R.id.item_source)
    public TextView itemSource;
    @BindView(R.id.item_comment)
    public TextView itemComment;
    @BindView(R.id.item_datetime)
    public TextView itemDatetime;
    @BindView(R.id.item_multiimg_rv)
    public RecyclerView itemMultiRV;


    /**
     * Taken from the row's view in the constructor and used for colors, strings, the grid adapter
     * and navigation.
     */
    public Context mContext;

    public NewsMultiImgHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bindData(int position, HomeListInfo info) {
        // The color is chosen on every bind, so a recycled row never keeps the previous entry's
        // read or unread color.
        itemTitle.setTextColor(ReadHistoryUtils.isReaded(info.getId()) ? ContextCompat.getColor(mContext, R.color.subtitle) : ContextCompat.getColor(mContext, R.color.black));
        itemTitle.setText(info.getTitle());
        // The name replaces the source only when the entry asks for its department and the name is
        // non-empty; otherwise the source is shown.
        if (info.showDepartment() && !TextUtils.isEmpty(info.getName())) {
            itemSource.setText(info.getName());
        } else {
            itemSource.setText(info.getSource());
        }
        itemDatetime.setText(info.getDatetime());

        // A zero count hides the view so no empty label is shown; any other count is formatted
        // through the comment_count string.
        if (info.getComments_count() == 0) {
            itemComment.setVisibility(View.GONE);
        } else {
            itemComment.setVisibility(View.VISIBLE);
            itemComment.setText(mContext.getString(R.string.comment_count, info.getComments_count()));
        }

        BaseRecyclerViewAdapter adapter = new MultiImageAdapter(mContext);
        // The 3 passed here matches the three columns of the grid layout manager set below.
        adapter.setList(info.getImgs(3));
        // Image taps repeat the row-click steps, so tapping a picture behaves like tapping the row
        // itself.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... obj) {
                ReadHistoryUtils.insert(info.getId());
                itemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.subtitle));
                HomeClickUtils.doNavigation(mContext, info);
            }
        });
        // A fresh layout manager and adapter replace those of whatever entry this row showed
        // before.
        itemMultiRV.setLayoutManager(new GridLayoutManager(mContext, 3));

        itemMultiRV.setAdapter(adapter);

        // The listener captures info, so it is replaced on every bind to act on the current entry.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadHistoryUtils.insert(info.getId());
                itemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.subtitle));
                HomeClickUtils.doNavigation(mContext, info);
            }
        });


    }
}
