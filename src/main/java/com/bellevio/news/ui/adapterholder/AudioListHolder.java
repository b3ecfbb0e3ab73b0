/*
 * Shows one news item as a row with title, source, date, comment count and, for type 4 items, a
 * thumbnail. The constructor sizes the thumbnail once from the screen width. bindData then sets
 * every view from a HomeListInfo and resets the parts that vary by item, since holders are reused.
 * Titles of items in ReadHistoryUtils are grayed. A tap records the item as read, grays the title
 * and navigates through HomeClickUtils.
 */
package com.bellevio.news.ui.adapterholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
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
import com.bellevio.news.utils.UIUtils;

public class AudioListHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_title)
    public TextView itemTitle;
    @BindView(R.id.item_source)
    public TextView itemSource;
    @BindView(R.id.item_comment)
    public TextView itemComment;
    @BindView(R.id.item_datetime)
    public TextView itemDatetime;
    @BindView(R.id.item_img)
    public NiceImageView itemImg;
    public Context mContext;
    public AudioListHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        // The thumbnail is a third of the screen width and two thirds as tall, in integer pixels:
        // a 1080 px screen gives 1080*9/27 = 360 by 360*2/3 = 240. itemImg is used right after
        // super, so it must already be bound.
        int width = UIUtils.getScreenWidth() * 9 / 27;
        int height = width * 2 / 3;
        // LinearLayout params take effect only while the image's parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(UIUtils.dp2px(10.0F), 0, 0, 0);
        itemImg.setLayoutParams(params);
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

        // Type 4 rows show the thumbnail beside a two-line, vertically centered title. GONE hides
        // it for other types so it takes no space.
        if (info.getType() == 4) {
            itemTitle.setLines(2);
            itemTitle.setGravity(Gravity.CENTER_VERTICAL);
            itemImg.setVisibility(View.VISIBLE);
            LoadImgUtils.loadImage(info.getImg(), mContext, itemImg);
        } else {
            // undo what a recycled type 4 row set
            itemTitle.setMinLines(0);
            itemTitle.setGravity(Gravity.TOP | Gravity.START);
            itemImg.setVisibility(View.GONE);
        }
        // A zero count hides the label rather than showing zero.
        if (info.getComments_count() == 0) {
            itemComment.setVisibility(View.GONE);
        } else {
            itemComment.setVisibility(View.VISIBLE);
            itemComment.setText(mContext.getString(R.string.comment_count, info.getComments_count()));
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadHistoryUtils.insert(info.getId());
                // The title is recolored here so it grays at once, without waiting for a rebind to
                // check the history.
                itemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.subtitle));
                //点击跳转
                HomeClickUtils.doNavigation(mContext, info);
            }
        });
    }
}
