/*
 * Binds a compact video row: a thumbnail frame sized from the screen width, with title, source,
 * date, clip length and an optional comment count beside it. The constructor fixes the frame's
 * size once per holder, so bindData only fills content. bindData loads the thumbnail, formats the
 * duration with PlayerUtils.stringForTime and greys the title for entries ReadHistoryUtils has
 * seen; a row tap records the id, greys the title immediately and passes the entry to
 * HomeClickUtils.doNavigation.
 */
package com.bellevio.news.ui.adapterholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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

import xyz.doikki.videoplayer.util.PlayerUtils;

public class VideoListHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_title)
    public TextView itemTitle;
    @BindView(R.id.item_source)
    public TextView itemSource;
    @BindView(R.id.item_comment)
    public TextView itemComment;
    @BindView(R.id.item_datetime)
    public TextView itemDatetime;
    @BindView(R.id.item_videoLayout)
    public FrameLayout itemVideoLayout;
    @BindView(R.id.item_video_img)
    public NiceImageView itemVideoImg;
    @BindView(R.id.item_video_duration)
    public TextView itemVideoDuration;

    public Context mContext;

    public VideoListHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        //根据屏幕宽度，计算视频控件的高度
        int min_width = UIUtils.getScreenWidth() / 3;
        // Example: a 1080-pixel-wide screen gives a 360 by 240 frame; integer division truncates,
        // so 1000 pixels give 333 by 222.
        int min_height = min_width * 2 / 3; // 高度和宽度之比 2:3
        // New params replace any size and margins from the layout, leaving only the 10 dp left
        // margin, converted to pixels, set here.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(min_width, min_height);
        lp.setMargins(UIUtils.dp2px(10), 0, 0, 0);
        itemVideoLayout.setLayoutParams(lp);
    }

    @Override
    public void bindData(int position, HomeListInfo info) {
        // The color is set on each bind so a recycled row reflects the current entry's read state.
        itemTitle.setTextColor(ReadHistoryUtils.isReaded(info.getId()) ? ContextCompat.getColor(mContext, R.color.subtitle) : ContextCompat.getColor(mContext, R.color.black));
        itemTitle.setText(info.getTitle());
        // The name is preferred only when department display is on and the name is non-empty;
        // otherwise the source is used.
        if (info.showDepartment() && !TextUtils.isEmpty(info.getName())){
            itemSource.setText(info.getName());
        }else {
            itemSource.setText(info.getSource());
        }
        itemDatetime.setText(info.getDatetime());
        // Uses the regular image, not the big one used by the large video row.
        LoadImgUtils.loadImage(info.getImg(), mContext, itemVideoImg);

        // The entry must carry a file, because its milliseconds are read without a check.
        itemVideoDuration.setText(PlayerUtils.stringForTime(info.getFile().getMillisecond()));

        // Zero hides the count label; other values go through the comment_count string.
        if (info.getComments_count() == 0) {
            itemComment.setVisibility(View.GONE);
        } else {
            itemComment.setVisibility(View.VISIBLE);
            itemComment.setText(mContext.getString(R.string.comment_count, info.getComments_count()));
        }
        // The listener captures info, so it is set anew on every bind.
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
