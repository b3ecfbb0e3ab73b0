/*
 * Shows a row of image thumbnails, turning each item in mList into an image source with toString.
 * Each thumbnail is sized from the screen width. Taps are forwarded to the inherited
 * mClickListener.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.component.NiceImageView;
import com.bellevio.news.utils.LoadImgUtils;
import com.bellevio.news.utils.UIUtils;

public class MultiImageAdapter extends BaseRecyclerViewAdapter {

    public MultiImageAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Any element type is accepted because toString supplies the source passed to
        // LoadImgUtils; a null element throws here.
        LoadImgUtils.loadImage(mList.get(position).toString(), mContext, viewHolder.itemImg);

        // Thumbnail width is 30% of the screen width and height is two thirds of that, using
        // integer division. For example, a 1080 px screen gives a width of 324 and a height of
        // 216.
        int width = (UIUtils.getScreenWidth() * 3) / 10;
        int height = (width * 2) / 3;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        viewHolder.itemImg.setLayoutParams(lp);

        // A new listener is attached on each bind. It reads getAdapterPosition at click time
        // instead of capturing the bound position, so the reported index follows later moves. The
        // click is ignored when no listener is set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_multi_image, parent, false));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_img)
        public NiceImageView itemImg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
