/*
 * Shows the picked images and videos as tiles, followed by one extra add tile while fewer than
 * selectMax items are picked. Item count, view type and binding all hinge on the list size: the
 * tile at position size is the add tile, and every earlier position is a LocalMedia. Taps go to
 * the shared click listener with a code that tells add, delete and image taps apart, plus the
 * holder's current position.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.utils.LoadImgUtils;

import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 附件列表 - 已选图片/视频及添加按钮
 */

public class AttachmentAdapter extends BaseRecyclerViewAdapter {

    /**
     * Cap on picked items; once the list holds this many, the add tile is no longer counted, so
     * the grid offers no way to add more.
     */
    public int selectMax = 9;

    public AttachmentAdapter(Context context) {
        super(context);
    }

    public AttachmentAdapter(Context context, int selectMax) {
        super(context);
        this.selectMax = selectMax;
    }

    /**
     * True only for the slot just after the last item; a null list counts as empty, so position 0
     * is then the add tile.
     */
    private boolean isShowAddItem(int position) {
        int size = mList == null ? 0 : mList.size();
        return position == size;
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        int count = mList == null ? 0 : mList.size();
        // Example: with 3 items and selectMax 9 the count is 4 and position 3 is the add tile;
        // with 9 items the count stays 9 and no add tile appears.
        return count < selectMax ? count + 1 : count;
    }

    /**
     * Only stores the new cap; nothing here notifies the view, so the count changes the next time
     * the RecyclerView asks for it.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        int viewType = getItemViewType(position);
        // Type 1 is the add tile: camera icon, no delete button and no duration label, since these
        // views may still hold a media tile's state.
        if (viewType == 1) {
            holder.itemImg.setImageResource(R.drawable.icon_camera_add);
            holder.itemDelete.setVisibility(View.INVISIBLE);
            holder.itemDuration.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        // getAdapterPosition is read at tap time rather than captured at bind
                        // time, so the reported position follows later inserts and removals.
                        mClickListener.onItemClick(3, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            holder.itemDelete.setVisibility(View.VISIBLE);
            holder.itemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        // Code 4 reports a tap on the delete icon; this adapter itself removes
                        // nothing from the list.
                        mClickListener.onItemClick(4, holder.getAdapterPosition());
                    }
                }
            });

            holder.itemImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        // Code 5 reports a tap on the picture itself rather than on its delete
                        // icon.
                        mClickListener.onItemClick(5, holder.getAdapterPosition());
                    }
                }
            });
            LocalMedia media = (LocalMedia) mList.get(position);
            String path;
            // Chooses the file to show: a cut but uncompressed item shows its cut path, any
            // compressed item shows its compressed path, and one neither cut nor compressed shows
            // its original path.
            if (media.isCut() && !media.isCompressed()) {
                //裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                //原图
                path = media.getPath();
            }
            long duration = media.getDuration();

            // The duration text is set for every item but shown only for video MIME types, so
            // image tiles hide any text left over from a recycled video tile.
            holder.itemDuration.setText(DateUtils.formatDurationTime(duration));
            holder.itemDuration.setVisibility(PictureMimeType.isVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            LoadImgUtils.loadImage(path, mContext, holder.itemImg);
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; onBindViewHolder alone decides how the add tile
        // differs.
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_attachment, parent, false));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_img)
        public ImageView itemImg;
        @BindView(R.id.item_delete)
        public ImageView itemDelete;
        @BindView(R.id.item_duration)
        public TextView itemDuration;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
