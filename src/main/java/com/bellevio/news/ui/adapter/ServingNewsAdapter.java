/*
 * Renders each ServingListInfo in mList as a section: a header with the category name and a nested
 * vertical list of that category's items. Binding builds a fresh HomeListAdapter over
 * info.getList() for the nested RecyclerView. A tap on the header opens CommonListActivity through
 * JumpUtils, with the category id and name in a Bundle. Clicks are not reported through
 * mClickListener here.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.component.itemdecoration.LinearItemDecoration;
import com.bellevio.news.struct.ServingListInfo;
import com.bellevio.news.ui.homepage.CommonListActivity;
import com.bellevio.news.utils.JumpUtils;

public class ServingNewsAdapter extends BaseRecyclerViewAdapter {
    public ServingNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ServingListInfo info = (ServingListInfo) mList.get(position);
        // Header and open label are forced visible on every bind, so no state from a recycled
        // holder can leave them hidden.
        viewHolder.itemAlatsLayout.setVisibility(View.VISIBLE);
        viewHolder.itemOpenAlats.setVisibility(View.VISIBLE);
        viewHolder.itemAlatsTheme.setText(info.getCate_name());
        // A new LinearLayoutManager, vertical by default, is set on each bind and replaces the one
        // from the row's previous use.
        viewHolder.itemRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // recycled holders already carry the decoration
        if (viewHolder.itemRecyclerview.getItemDecorationCount() == 0) {
            viewHolder.itemRecyclerview.addItemDecoration(new LinearItemDecoration());
        }
        // Each bind creates its own nested adapter, so the inner list shows exactly info.getList()
        // for this position and nothing from an earlier binding.
        BaseRecyclerViewAdapter adapter = new HomeListAdapter(mContext);
        adapter.setList(info.getList());
        viewHolder.itemRecyclerview.setAdapter(adapter);
        viewHolder.itemAlatsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Bundle is built at click time from the info captured at bind time, so it
                // always describes the section this row currently shows.
                Bundle bundle = new Bundle();
                // The category id and name travel under the keys "id" and "title"; renaming either
                // key changes what the opened screen is handed.
                bundle.putInt("id", info.getId());
                bundle.putString("title", info.getCate_name());
                JumpUtils.toSpecActivity(mContext, CommonListActivity.class, bundle);
            }
        });
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_serving_news, parent, false));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_alats_theme)
        public TextView itemAlatsTheme;
        @BindView(R.id.item_open_alats)
        public TextView itemOpenAlats;
        @BindView(R.id.item_alats_layout)
        public FrameLayout itemAlatsLayout;
        @BindView(R.id.item_recyclerview)
        public RecyclerView itemRecyclerview;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
