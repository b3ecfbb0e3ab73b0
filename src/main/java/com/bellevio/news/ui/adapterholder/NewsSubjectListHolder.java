/*
 * Binds an entry that stands for a subject column: the column's name becomes the title and its
 * cover is loaded into the image, with the tag and title made visible. Read state is kept under a
 * key derived from the column id rather than the entry id. A row tap stores that key, greys the
 * title at once and passes the entry to HomeClickUtils.doNavigation.
 */
package com.bellevio.news.ui.adapterholder;

import android.content.Context;
import android.view.View;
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

public class NewsSubjectListHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_tag)
    public TextView itemTag;
    @BindView(R.id.item_title)
    public TextView itemTitle;
    @BindView(R.id.item_img)
    public NiceImageView itemImg;

    public Context mContext;

    public NewsSubjectListHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bindData(int position, HomeListInfo info) {
        // Both views are made visible on each bind, whatever an earlier bind or the layout left
        // them as.
        itemTag.setVisibility(View.VISIBLE);
        itemTitle.setVisibility(View.VISIBLE);
        // read history of subject columns is stored under the negated column id
        final long database_id = -info.getCol().getId();
        itemTitle.setTextColor(ReadHistoryUtils.isReaded(database_id) ? ContextCompat.getColor(mContext, R.color.subtitle) : ContextCompat.getColor(mContext, R.color.black));
        itemTitle.setText(info.getCol().getCol_name());
        LoadImgUtils.loadImage(info.getCol().getCover(), mContext, itemImg);
        // The listener captures database_id and info, so each bind replaces it with one for the
        // current column.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadHistoryUtils.insert(database_id);
                itemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.subtitle));
                HomeClickUtils.doNavigation(mContext, info);
            }
        });
    }
}
