package com.bellevio.news.ui.homepage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import b.m.a.k;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;

import d.i.a.h_2;

public class CommonListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.txt_title)
    public TextView txtTitle;


    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(v -> finish());

    }

    @Override
    public void initData() {
        // A missing title extra leaves the title text empty.
        String title = getIntent().getStringExtra("title");
        txtTitle.setText(title);
        // Defaults to 0 when the "id" extra is absent. The value goes to HomeListFragment, which
        // sends it as cate_id.
        int category = getIntent().getIntExtra("id",0);

        k manager = getSupportFragmentManager().a();
        // The fragment is tagged with its class name so it can be found again by that tag.
        manager.c(R.id.fragment_container, HomeListFragment.newInstance(category), HomeListFragment.class.getName());
        manager.g();

    }
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        h_2 mImmersionBar = h_2.r0(this);
        mImmersionBar.j0(R.id.toolbar);
        mImmersionBar.h0(true);
        mImmersionBar.G();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list_page2;
    }
}
