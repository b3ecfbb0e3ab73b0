package com.bellevio.news.common.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bellevio.news.struct.HomeListInfo;

public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        // Subclass view fields are bound here, so they are usable in the subclass constructor
        // body.
        ButterKnife.bind(this, itemView);
    }

    /** Overridden by the home-list holders; other holders bind in their adapters. */
    public void bindData(int position, HomeListInfo info) {
    }
}
