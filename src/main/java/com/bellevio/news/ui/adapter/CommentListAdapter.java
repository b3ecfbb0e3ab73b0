/*
 * Shows a comment list in which each row holds the comment text, its time and the commenter's
 * avatar and name. The name is the commenter's display name, falling back to the username, and is
 * masked when it looks like a phone number. The last row hides its divider.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.component.NiceImageView;
import com.bellevio.news.struct.CommentListInfo;
import com.bellevio.news.struct.UserInfo;
import com.bellevio.news.utils.LoadImgUtils;
import com.bellevio.news.utils.StringUtils;

/**
 * 资讯 - 评论列表
 */

public class CommentListAdapter extends BaseRecyclerViewAdapter {

    public CommentListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CommentListInfo info = (CommentListInfo) mList.get(position);
        viewHolder.itemContent.setText(info.getComment());
        viewHolder.itemDatetime.setText(info.getDatetime());
        UserInfo user = info.getUid();
        // With no user, or a user without a username, the name is hidden and the avatar is the
        // default one (a recycled holder may have shown another user's picture).
        if (user == null || TextUtils.isEmpty(info.getUid().getUsername())) {
            //无用户信息
            viewHolder.itemName.setVisibility(View.GONE);
            LoadImgUtils.loadImage(null, mContext, viewHolder.itemAvatar, R.drawable.icon_default_avatar);
        } else {
            LoadImgUtils.loadImage(info.getUid().getAvatar(), mContext, viewHolder.itemAvatar, R.drawable.icon_default_avatar);
            String nickContent;
            // The display name wins; an empty one falls back to the username, which the check
            // above ensures is non-empty.
            if (TextUtils.isEmpty(info.getUid().getName())) {
                nickContent = info.getUid().getUsername();
            } else {
                nickContent = info.getUid().getName();
            }
            // A name that StringUtils takes for a phone number is shown through hideMidPhone
            // instead of as is.
            if (StringUtils.isPhoneNumber(nickContent)) {
                nickContent = StringUtils.hideMidPhone(nickContent);
            }
            viewHolder.itemName.setText(nickContent);
            // Made visible again because a recycled holder may have hidden it for a comment
            // without user data.
            viewHolder.itemName.setVisibility(View.VISIBLE);
        }
        // The last row's divider is INVISIBLE rather than GONE, so it keeps its space but draws no
        // line under the final comment.
        viewHolder.itemDivider.setVisibility(isLastItem(position) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_comment_list, parent, false));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_avatar)
        public NiceImageView itemAvatar;
        @BindView(R.id.item_name)
        public TextView itemName;
        @BindView(R.id.item_content)
        public TextView itemContent;
        @BindView(R.id.item_datetime)
        public TextView itemDatetime;
        @BindView(R.id.item_divider)
        public View itemDivider;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
