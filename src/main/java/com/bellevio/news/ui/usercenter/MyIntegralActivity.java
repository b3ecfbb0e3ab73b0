/*
 * Shows the user's points: a header holding the total and a link to a web page, placed above a
 * list of point groups. initData builds the list, inflates the header and calls loadData. loadData
 * sends two independent requests with the same uid parameter, one filling the total and the other
 * filling the list. This class registers no refresh or load-more listener, and its callbacks touch
 * views only while the inherited isActive flag is true.
 */
package com.bellevio.news.ui.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.component.SwipeRecyclerView;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.IntegralBean;
import com.bellevio.news.struct.UserInfo;
import com.bellevio.news.ui.adapter.IntegralGroupAdapter;
import com.bellevio.news.ui.web.CommonWebActivity;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.JumpUtils;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe：我的积分
 */
public class MyIntegralActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    @BindView(R.id.swipeRecyclerView)
    public SwipeRecyclerView mSwipeRecyclerView;
    /**
     * Header views. They are not bound by id binding but are looked up in the inflated header
     * inside initData.
     */
    public TextView tvTotalIntegral, tvIntegralDesc;

    public List<IntegralBean> mList = new ArrayList<>();
    public IntegralGroupAdapter mAdapter;
    /**
     * Created in initData and used by loadData to supply the uid.
     */
    public ActManager mActManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list_page;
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
        // Opens CommonWebActivity with "Type" 3 in the bundle. This relies on tvIntegralDesc
        // having been assigned from the header view.
        tvIntegralDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("Type", 3);
                JumpUtils.toSpecActivity(mContext, CommonWebActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.my_integral);
        mActManager = new ActManager(mContext);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new IntegralGroupAdapter(mContext);
        mSwipeRecyclerView.setAdapter(mAdapter);
        // The header is inflated with no parent, so the layout params of its XML root are not
        // applied. The next line sets full width and content height explicitly.
        View view = LayoutInflater.from(mContext).inflate(R.layout.integral_header, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvTotalIntegral = view.findViewById(R.id.tv_total_integral);
        tvIntegralDesc = view.findViewById(R.id.tv_integral_desc);
        // Both header TextViews are looked up before the header is attached and before loadData
        // runs, so the fields are set when responses arrive.
        mSwipeRecyclerView.setHeaderView(view);
        mSwipeRecyclerView.startLoadData();
        loadData();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(findViewById(R.id.toolbar));
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    /**
     * Sends both requests back to back. They may complete in either order, since neither reads the
     * other's result.
     */
    @Override
    public void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", mActManager.getUid());
        mHttpUtils.get("http://api5.newsportal.example/api/5f04269d72449", map, new HttpCallback() {
            @Override
            public void onSuccess(CommonResp resp) {
                if (isActive) {
                    UserInfo userInfo = JsonUtils.parseObject(resp.getData(), UserInfo.class);
                    tvTotalIntegral.setText(userInfo.getScore());
                }
            }

            // Errors from the total request are ignored, and the header keeps whatever text it
            // had.
            @Override
            public void onError(String errorMsg, int code) {

            }
        });

        // The list request reuses the same parameter map, and its callbacks end the loading and
        // refresh states started in initData.
        mHttpUtils.get("http://api5.newsportal.example/api/5f3f92fbe3c59", map, new HttpCallback() {
            @Override
            public void onSuccess(CommonResp resp) {
                if (isActive) {
                    mSwipeRecyclerView.stopLoadData();
                    mSwipeRecyclerView.finishRefresh();
                    // The data may arrive as a single object or as an array. An object clears
                    // mList and becomes its only element, while an array replaces mList with the
                    // parsed list; for example, one group object gives a list of size 1.
                    if (JsonUtils.IsJSONObject(resp.getData())) {
                        IntegralBean info = JsonUtils.parseObject(resp.getData(), IntegralBean.class);
                        mList.clear();
                        mList.add(info);
                    } else {
                        mList = JsonUtils.parseArray(resp.getData(), IntegralBean.class);
                    }
                    // Both branches pass mList to the adapter again, so the adapter also gets the
                    // new list in the array case.
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            // On failure the indicators close and the list keeps its previous rows.
            @Override
            public void onError(String errorMsg, int code) {
                if (isActive) {
                    mSwipeRecyclerView.stopLoadData();
                    mSwipeRecyclerView.finishRefresh();
                }
            }
        });
    }
}
