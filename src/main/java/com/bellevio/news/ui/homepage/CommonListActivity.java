/*
 * Hosts one category list under a back button and a title, both taken from the launching intent.
 * The category id is handed to a HomeListFragment placed in the fragment container. The fragment
 * is tagged with its class name so that a later start can find it.
 */
package com.bellevio.news.ui.homepage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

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
        String title = getIntent().getStringExtra("title");
        // Set before the early return, so a recreated screen shows the title too.
        txtTitle.setText(title);
        // A missing "id" extra gives category 0.
        int category = getIntent().getIntExtra("id",0);

        // A recreated screen keeps the list restored with it.
        if (getSupportFragmentManager().findFragmentByTag(HomeListFragment.class.getName()) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, HomeListFragment.newInstance(category), HomeListFragment.class.getName());
        transaction.commit();

    }
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(R.id.toolbar);
        // Asks for dark status bar text over this page's toolbar, unlike the light text of the
        // image viewer.
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list_page2;
    }
}
