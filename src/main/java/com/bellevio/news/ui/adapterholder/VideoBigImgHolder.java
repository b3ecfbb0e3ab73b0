/*
 * Binds a video entry shown with a large cover image, the clip's length, title, source, date and
 * an optional comment count. bindData loads the big image and turns the file's milliseconds into
 * duration text with the player library's PlayerUtils.stringForTime. The title is grey when
 * ReadHistoryUtils knows the entry's id, and a row tap records the id, greys the title immediately
 * and passes the entry to HomeClickUtils.doNavigation.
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

import xyz.doikki.videoplayer.util.PlayerUtils;

public class VideoBigImgHolder extends BaseRecyclerViewHolder {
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

    public VideoBigImgHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bindData(int position, HomeListInfo info) {
        // The color is set on every bind so a reused row never keeps the last entry's read color.
        itemTitle.setTextColor(ReadHistoryUtils.isReaded(info.getId()) ? ContextCompat.getColor(mContext, R.color.subtitle) : ContextCompat.getColor(mContext, R.color.black));
        itemTitle.setText(info.getTitle());
        // The name wins over the source only when department display is requested and the name is
        // non-empty.
        if (info.showDepartment() && !TextUtils.isEmpty(info.getName())){
            itemSource.setText(info.getName());
        }else {
            itemSource.setText(info.getSource());
        }
        itemDatetime.setText(info.getDatetime());
        // Loads the big image, where the compact video row loads getImg instead.
        LoadImgUtils.loadImage(info.getBigImg(), mContext, itemVideoImg);

        // The entry must carry a file, since its millisecond count is read directly to build the
        // duration text.
        itemVideoDuration.setText(PlayerUtils.stringForTime(info.getFile().getMillisecond()));

        // A zero count hides the label; any other count is shown through the comment_count string.
        if (info.getComments_count() == 0) {
            itemComment.setVisibility(View.GONE);
        } else {
            itemComment.setVisibility(View.VISIBLE);
            itemComment.setText(mContext.getString(R.string.comment_count, info.getComments_count()));
        }

        // Replaced on each bind because it captures the current info.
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
