/*
 * Shows MyHistoryCollectInfo entries as rows of the push list. Each row gets its datetime and,
 * when the entry points at a document with an id, that document's title, a type icon and a tap
 * that opens it. The base adapter supplies mContext and mList. onCreateViewHolder inflates the
 * shared item_history_collect_list layout into a HistoryHolder, and onBindViewHolder fills it.
 * Rows are recycled, so both branches set visibility, icon and listener.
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

public class MyPushAdapter extends BaseRecyclerViewAdapter {


    public MyPushAdapter(Context context) {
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
        // Unlike the history and collect rows, the datetime is shown as it arrives, with no string
        // resource around it.
        viewHolder.itemDatetime.setText(info.getDatetime());
        // TextUtils.isEmpty treats a null id and "" alike, so both give a blank row with no icon
        // and no tap.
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
