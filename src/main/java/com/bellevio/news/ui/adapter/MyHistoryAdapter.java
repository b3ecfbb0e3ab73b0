/*
 * Shows MyHistoryCollectInfo entries as rows of the reading history. Each row gets a formatted
 * read date and, when the entry points at a document with an id, that document's title, a type
 * icon and a tap that opens it. The base adapter supplies mContext and mList. onCreateViewHolder
 * inflates item_history_collect_list into a HistoryHolder, and onBindViewHolder fills it for each
 * position. Rows are recycled, so both branches set visibility, icon and listener.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.struct.MyHistoryCollectInfo;
import com.bellevio.news.utils.CommonUtils;
import com.bellevio.news.utils.JumpUtils;

public class MyHistoryAdapter extends BaseRecyclerViewAdapter {
    public MyHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_collect_list, parent, false);
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        HistoryHolder viewHolder = (HistoryHolder) holder;
        // mList holds untyped items, so any entry that is not a MyHistoryCollectInfo makes this
        // cast throw ClassCastException.
        final MyHistoryCollectInfo info = (MyHistoryCollectInfo) mList.get(position);
        // The raw datetime is passed as the format argument of the read_datetime string resource.
        String  datetime = mContext.getString(R.string.read_datetime, info.getDatetime());
        viewHolder.itemDatetime.setText(datetime);
        // A row counts as having a document only when the document exists and its id is non-empty.
        // TextUtils.isEmpty treats null and "" alike, so both fall to the blank branch.
        if (info.getDid() != null && !TextUtils.isEmpty(info.getDid().getId())) {
            viewHolder.itemTitle.setVisibility(View.VISIBLE);
            viewHolder.itemTitle.setText(info.getDid().getTitle());
            // Doc type 3 gets icon_history_video, and every other type, 4 included, gets
            // icon_history_news.
            if (info.getDid().getDoc_type() == 3) {
                Drawable drawable = CommonUtils.getCompoundDrawable(mContext, R.drawable.icon_history_video);
                viewHolder.itemDatetime.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = CommonUtils.getCompoundDrawable(mContext, R.drawable.icon_history_news);
                viewHolder.itemDatetime.setCompoundDrawables(drawable, null, null, null);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is read again from the captured info when the row is tapped. Type 3
                    // calls gotoVideoDetailActivity, 4 calls gotoAtalsActivity, and any other type
                    // calls gotoNewsDetailActivity with its isH5 flag.
                    if (info.getDid().getDoc_type() == 3) {
                        JumpUtils.gotoVideoDetailActivity(mContext, info.getDid().getId());
                    } else if (info.getDid().getDoc_type() == 4) {
                        JumpUtils.gotoAtalsActivity(mContext, info.getDid().getId());
                    } else {
                        JumpUtils.gotoNewsDetailActivity(mContext, info.getDid().getId(), info.getDid().isH5());
                    }
                }
            });
        } else {
            viewHolder.itemTitle.setVisibility(View.INVISIBLE);
            // A recycled row drops the icon and click of the item it showed before
            viewHolder.itemDatetime.setCompoundDrawables(null, null, null, null);
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    public class HistoryHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_title)
        public TextView itemTitle;
        @BindView(R.id.item_datetime)
        public TextView itemDatetime;

        public HistoryHolder(View view) {
            super(view);
        }
    }
}
