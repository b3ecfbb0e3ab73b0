/*
 * Lists SubjectListInfo entries from mList with a title and cover image, and colors titles by
 * whether they were opened. Read state lives in ReadHistoryUtils, keyed by the negated subject id.
 * Binding picks the title color from that state. A click records the key, recolors the title at
 * once and opens the subject through JumpUtils.gotoSubjectActivity.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.component.NiceImageView;
import com.bellevio.news.struct.SubjectListInfo;
import com.bellevio.news.utils.CommonUtils;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.LoadImgUtils;
import com.bellevio.news.utils.ReadHistoryUtils;

public class SubjectListAdapter extends BaseRecyclerViewAdapter {
    public SubjectListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final SubjectListInfo info = (SubjectListInfo) mList.get(position);
        // Only the header is made visible here; itemOpenAlats and itemImgLayout are bound but keep
        // whatever state the layout gives them.
        viewHolder.itemAlatsLayout.setVisibility(View.VISIBLE);
        viewHolder.itemAlatsTheme.setText(info.getCol_name());

        LoadImgUtils.loadImage(info.getCover(), mContext, viewHolder.itemImg);
        // 专题id取负数
        final long database_id = -info.getId();
        // For a subject with id 42 the history key is -42, and the same key serves this lookup and
        // the insert on click.
        boolean isReaded = ReadHistoryUtils.isReaded(database_id);
        // The color is set on every bind from the read flag, so a recycled row never keeps the
        // color of the subject it showed before.
        viewHolder.itemAlatsTheme.setTextColor(CommonUtils.getCalColor(mContext, isReaded, R.color.subtitle, R.color.black));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadHistoryUtils.insert(database_id);
                // Recoloring here updates the visible row without waiting for a rebind, while the
                // insert above makes later binds read the same state.
                viewHolder.itemAlatsTheme.setTextColor(ContextCompat.getColor(mContext, R.color.subtitle));
                JumpUtils.gotoSubjectActivity(mContext, info);
            }
        });
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_subject_list, parent, false));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_alats_theme)
        public TextView itemAlatsTheme;
        @BindView(R.id.item_open_alats)
        public TextView itemOpenAlats;
        @BindView(R.id.item_alats_layout)
        public FrameLayout itemAlatsLayout;
        @BindView(R.id.item_img)
        public NiceImageView itemImg;
        @BindView(R.id.item_imgLayout)
        public FrameLayout itemImgLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
