/*
 * Lists the individual point records for one group, showing each record's time, a label for its
 * type and the score gained beside a timeline marker. IntegralGroupAdapter creates one of these
 * for each group row and hands it that group's list, so mList here holds IntegralInfo objects.
 * Binding also adjusts the timeline spacing so that the first row is laid out differently from the
 * rest.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.component.timeline.TimelineView;
import com.bellevio.news.struct.IntegralInfo;
import com.bellevio.news.utils.DatetimeUtils;
import com.bellevio.news.utils.UIUtils;

public class IntegralChildAdapter extends BaseRecyclerViewAdapter {

    public IntegralChildAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // mList must contain only IntegralInfo items, or this cast throws.
        IntegralInfo info = (IntegralInfo) mList.get(position);

        // Converts the stored 'yyyy-MM-dd HH:mm' timestamp to 'HH:mm', so only the hour and minute
        // are shown in the row.
        viewHolder.integralDate.setText(DatetimeUtils.convert(info.getCreated_at(), "yyyy-MM-dd HH:mm", "HH:mm"));
        viewHolder.integralType.setText(getIntegral(info.getType()));
        // The score always gets a leading plus sign, so a score of 5 shows as +5.
        viewHolder.integralScore.setText("+" + info.getScore());

        // The first row gets new layout params with a 10dp top margin and only bottom padding.
        // Every other row gets 10dp top padding instead. Padding is set on every bind because
        // holders are recycled between positions.
        if (position == 0) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, UIUtils.dp2px(10), 0, 0);
            viewHolder.integralTimeline.setLayoutParams(lp);
            viewHolder.integralTimeline.setPadding(0,0,0, UIUtils.dp2px(5));
        } else {
            viewHolder.integralTimeline.setPadding(0, UIUtils.dp2px(10), 0,UIUtils.dp2px(5));
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral_child, parent, false));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.integral_timeline)
        public TimelineView integralTimeline;

        @BindView(R.id.integral_date)
        public TextView integralDate;

        @BindView(R.id.integral_type)
        public TextView integralType;

        @BindView(R.id.integral_score)
        public TextView integralScore;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Maps a record type code to its display label. Codes 1 to 9 each have their own label and
     * codes 10 and 11 share one. Any other code returns the initial empty string, which leaves the
     * type text blank.
     */
    private String getIntegral(int type) {
        String msg = "";
        switch (type) {
            case 1:
                msg = "登录";
                break;
            case 2:
                msg = "阅读文章";
                break;
            case 3:
                msg = "评论";
                break;
            case 4:
                msg = "分享";
                break;
            case 5:
                msg = "收藏";
                break;
            case 6:
                msg = "订阅";
                break;
            case 7:
                msg = "广陵学堂学习";
                break;
            case 8:
                msg = "广陵学堂答题";
                break;
            case 9:
                msg = "问卷调查";
                break;
            // Case 10 falls through and shares case 11's label.
            case 10:
            case 11:
                msg = "视听学习";
                break;
        }
        return msg;
    }
}
