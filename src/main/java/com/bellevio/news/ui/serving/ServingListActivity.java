/*
 * Shows a fixed list of category entries passed in by the launching Intent and opens the tapped
 * entry's link in a web page. initData reads the "title" and "Json" extras, parses the JSON into
 * ConfigCategoryInfo items and hands them to a new ServingListAdapter. bindListener attaches the
 * item click handler to that adapter, so it relies on initData having run first, or adapter is
 * still null.
 */
package com.bellevio.news.ui.serving;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.OnItemClickListener;
import com.bellevio.news.component.SwipeRecyclerView;
import com.bellevio.news.component.itemdecoration.LinearSpacingItemDecoration;
import com.bellevio.news.struct.ConfigCategoryInfo;
import com.bellevio.news.ui.adapter.ServingListAdapter;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.UIUtils;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class ServingListActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.swipeRecyclerView)
    public SwipeRecyclerView mSwipeRecyclerView;

    /**
     * Parsed from the "Json" extra in initData and handed to the adapter as its rows.
     */
    public List<ConfigCategoryInfo> list;
    public ServingListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list_page3;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objs) {
                // The adapter must pass the clicked ConfigCategoryInfo as the first argument;
                // anything else fails this cast with ClassCastException.
                ConfigCategoryInfo item = (ConfigCategoryInfo) objs[0];
                JumpUtils.gotoWebActivity(mContext, item.getLink());
            }
        });

    }

    @Override
    public void initData() {

        String title = getIntent().getStringExtra("title");
        txtTitle.setText(title);

        String json = getIntent().getStringExtra("Json");
        // An absent "Json" extra gives a null string here, and the list holds whatever JsonUtils
        // returns for it.
        list = JsonUtils.parseArray(json, ConfigCategoryInfo.class);

        // The list is static data from the Intent, so pull-to-refresh and load-more are both
        // switched off.
        mSwipeRecyclerView.setEnableRefresh(false);
        mSwipeRecyclerView.setEnableLoadMore(false);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds 10dp of spacing between rows, converted to pixels for the current screen density.
        mSwipeRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(UIUtils.dp2px(10.0F)));
        adapter = new ServingListAdapter(mContext);
        adapter.setList(list);
        mSwipeRecyclerView.setAdapter(adapter);

    }

}
