/*
 * Shows a fixed set of share targets built from two parallel arrays instead of mList. Each row's
 * label comes from texts and its top drawable from icons at the same index. A click reports the
 * row's current adapter position to mClickListener, so the caller maps that index back to a
 * target.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.utils.CommonUtils;

public class ShareListAdapter extends BaseRecyclerViewAdapter {
    /**
     * icons and texts are parallel: index 0 in one pairs with index 0 in the other, so both must
     * keep the same length and order.
     */
    public int[] icons = {R.drawable.icon_share_wechat, R.drawable.icon_share_moments,
            R.drawable.icon_share_qq, R.drawable.icon_share_weibo};
    public String[] texts = {"微信", "朋友圈", "QQ", "微博"};

    public ShareListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // The count comes from icons alone. With four icons and four labels, positions 0 to 3 are
        // bound; a texts array shorter than icons would throw ArrayIndexOutOfBoundsException
        // during bind.
        return icons.length;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemTv.setText(texts[position]);
        Drawable drawable = CommonUtils.getCompoundDrawable(mContext, icons[position]);
        // The icon goes in the top slot, so it sits above the label, and the other three slots are
        // cleared.
        viewHolder.itemTv.setCompoundDrawables(null, drawable, null, null);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // The position is read when the click happens, not taken from bind time, and
                    // is RecyclerView.NO_POSITION (-1) while the row has no current adapter
                    // position.
                    mClickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_share_list, parent, false));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_tv)
        public TextView itemTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
