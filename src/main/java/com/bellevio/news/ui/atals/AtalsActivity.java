/*
 * Shows a swipeable set of images with an "n/total" indicator above it. The image URLs and the
 * start index come from the launching intent. When no list is passed, the images are fetched by
 * the item id and shown from the first one. Both paths end in processingData, which builds the
 * adapter and sets the pager position, while the page listener keeps the indicator in step as the
 * user swipes.
 */
package com.bellevio.news.ui.atals;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.ui.adapter.PhotoViewAdapter;
import com.bellevio.news.utils.ActionUtils;
import com.bellevio.news.utils.JsonUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AtalsActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.viewPager)
    public HackyViewPager viewPager;
    @BindView(R.id.tv_indicator)
    public TextView txtIndicator;

    public PhotoViewAdapter mAdapter;
    public int mPosition;
    /**
     * Replaced, not filled, by initData and by a successful fetch; the page listener reads its
     * size for the indicator.
     */
    public ArrayList<String> mList = new ArrayList<>();
    public String id;

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(v -> finish());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so page 0 of 4 reads "1/4".
                txtIndicator.setText((position + 1) + "/" + mList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {

        id = getIntent().getStringExtra("id");
        mList = getIntent().getStringArrayListExtra("imglist");
        mPosition = getIntent().getIntExtra("Position",0);

        // Called with the id on every open, whichever way the images then arrive.
        ActionUtils.doClickAction(mContext, id);

        // A missing or empty "imglist" extra falls back to a network fetch by id.
        if (mList != null && mList.size()> 0){
            processingData();
        }else{
            loadData();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(findViewById(R.id.toolbar));
        mImmersionBar.statusBarDarkFont(false);
        mImmersionBar.init();
    }

    private void processingData() {
        // Example: mPosition 2 with five images shows "3/5". The text is set here for the start
        // page, and later pages update it through the listener.
        txtIndicator.setText((mPosition + 1) + "/" + mList.size());
        mAdapter = new PhotoViewAdapter(mContext, mList);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(mPosition);
    }

    @Override
    public void loadData() {
        super.loadData();
        Map<String,Object> params = new HashMap<>();
        params.put("did",id);
        mHttpUtils.get("http://api.news.example/api/5f111ffc076f7", params, new HttpCallback() {
            @Override
            public void onError(String msg, int code) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(CommonResp resp) {
                // The reply can arrive after the screen is gone, so views are touched only while
                // isActive holds.
                if (isActive) {
                    HomeListInfo detailInfo = JsonUtils.parseObject(resp.getData(),HomeListInfo.class);
                    // A fetched set always opens on its first image.
                    mPosition = 0;
                    mList = detailInfo.getImgs();
                    processingData();

                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_atals_page;
    }
}
