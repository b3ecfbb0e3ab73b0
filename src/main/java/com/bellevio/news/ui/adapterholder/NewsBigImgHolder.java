/*
 * Shows one news item as a row with a large image plus title, source, date and comment count.
 * bindData sets every view from a HomeListInfo on each bind and grays the title when
 * ReadHistoryUtils already lists the item. A tap records the item as read, grays the title right
 * away and hands the item to HomeClickUtils for navigation.
 */
package com.bellevio.news.ui.adapterholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.component.NiceImageView;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.utils.HomeClickUtils;
import com.bellevio.news.utils.LoadImgUtils;
import com.bellevio.news.utils.ReadHistoryUtils;

public class NewsBigImgHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_title)
    public TextView itemTitle;
    @BindView(R.id.item_source)
    public TextView itemSource;
    @BindView(R.id.item_comment)
    public TextView itemComment;
    @BindView(R.id.item_datetime)
    public TextView itemDatetime;
    @BindView(R.id.item_imgLayout)
    public FrameLayout itemImgLayout;
    @BindView(R.id.item_img)
    public NiceImageView itemImg;
    public Context mContext;
    public NewsBigImgHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    public void bindData(int position , final HomeListInfo info) {
        itemTitle.setTextColor(ReadHistoryUtils.isReaded(info.getId()) ? ContextCompat.getColor(mContext, R.color.subtitle) : ContextCompat.getColor(mContext, R.color.black));
        itemTitle.setText(info.getTitle());
        //展示单位
        if (info.showDepartment() && !TextUtils.isEmpty(info.getName())) {
            itemSource.setText(info.getName());
        } else {
            itemSource.setText(info.getSource());
        }
        itemDatetime.setText(info.getDatetime());
        // The image is always shown and always loaded from getBigImg, whatever the item type.
        LoadImgUtils.loadImage(info.getBigImg(), mContext, itemImg);
        // Zero hides the label, so a reused row never shows the previous item's count.
        if (info.getComments_count() == 0) {
            itemComment.setVisibility(View.GONE);
        } else {
            itemComment.setVisibility(View.VISIBLE);
            itemComment.setText(mContext.getString(R.string.comment_count, info.getComments_count()));
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is recorded before navigating, so a later bind grays this title too.
                ReadHistoryUtils.insert(info.getId());
                itemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.subtitle));
                //点击跳转
                HomeClickUtils.doNavigation(mContext, info);
            }
        });
    }
}
