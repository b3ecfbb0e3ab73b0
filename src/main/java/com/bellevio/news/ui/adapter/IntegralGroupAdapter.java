/*
 * Shows point records grouped per date. Each IntegralBean in mList supplies a date title, a total
 * and the list of records for that group. Each bound row builds its own nested list with a fresh
 * LinearLayoutManager and an IntegralChildAdapter fed with the bean's list.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.struct.IntegralBean;

public class IntegralGroupAdapter extends BaseRecyclerViewAdapter {

    public IntegralGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        IntegralBean bean = (IntegralBean) mList.get(position);

        // Only position 0 gets the cumulative-today string resource; every other position gets the
        // general cumulative one.
        if (position == 0) {
            viewHolder.itemIntegralDate.setText(R.string.integral_cumulative_today);
        } else {
            viewHolder.itemIntegralDate.setText(R.string.integral_cumulative);
        }

        viewHolder.itemIntegralTitle.setText(bean.getDate());
        // The group's total is passed as the format argument of the integral_params string
        // resource.
        viewHolder.itemIntegralTotal.setText(mContext.getString(R.string.integral_params, bean.getTotal()));

        // A new layout manager and child adapter are created on every bind, so a recycled row
        // never keeps the records of the group it showed before.
        viewHolder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        BaseRecyclerViewAdapter adapter = new IntegralChildAdapter(mContext);
        adapter.setList(bean.getList());
        viewHolder.itemRecyclerView.setAdapter(adapter);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral_group, parent, false));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_integral_title)
        public TextView itemIntegralTitle;

        @BindView(R.id.item_integral_date)
        public TextView itemIntegralDate;

        @BindView(R.id.item_integral_total)
        public TextView itemIntegralTotal;

        @BindView(R.id.item_recyclerView)
        public RecyclerView itemRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
