/*
 * Shows the columns of one subscription group and lets the user subscribe to, unsubscribe from, or
 * open a column. loadData fetches the whole grouped catalogue and keeps the group whose type
 * matches the intent. The subscribe button sends a request and flips the item once it succeeds,
 * while accepted results from the login and detail screens reload the list or replace one item.
 * mList is the state handed back on leaving.
 */
package com.bellevio.news.ui.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpArrayCallback;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.callback.OnItemClickListener;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.component.SwipeRecyclerView;
import com.bellevio.news.component.itemdecoration.LinearItemDecoration;
import com.bellevio.news.struct.CommonArrayResp;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.SubscriptionBean;
import com.bellevio.news.struct.SubscriptionInfo;
import com.bellevio.news.ui.adapter.SubscriptionListAdapter;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.utils.ActionUtils;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.JumpUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe：订阅号列表
 * All columns of one group ("Type", the group's type; "Position", its place in SubscriptionFragment). On
 * leaving, the result is "Type" 1 with "Position" and the group's list as "Json".
 */
public class SubscriptionListActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.swipeRecyclerView)
    public SwipeRecyclerView mSwipeRecyclerView;

    public SubscriptionListAdapter mAdapter;
    public List<SubscriptionInfo> mList = new ArrayList<>();
    public int position;
    /**
     * Set to -1 when the extra is absent; position is only passed back in the result.
     */
    public int type;
    public ActManager mActManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscription_list;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(findViewById(R.id.toolbar));
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    public void initData() {
        position = getIntent().getIntExtra("Position", -1);
        type = getIntent().getIntExtra("Type", -1);
        mActManager = new ActManager(mContext);

        // The whole group arrives in one reply, so there is no next page to load; only
        // pull-to-refresh stays enabled.
        mSwipeRecyclerView.setEnableLoadMore(false);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new SubscriptionListAdapter(mContext);
        mSwipeRecyclerView.setAdapter(mAdapter);
        // The loading state stays until one of the callbacks in loadData calls stopLoadData.
        mSwipeRecyclerView.startLoadData();
        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... obj) {
                // The adapter passes the key, the row index and the item in that order. Key 1 is
                // the subscribe button; key 2 opens the column.
                int key = (int) obj[0];
                int index = (int) obj[1];
                SubscriptionInfo info = (SubscriptionInfo) obj[2];
                if (key == 1) {
                    if (mActManager.isLogin()) {
                        // The state to set once the request succeeds: a subscribed item asks to
                        // unsubscribe and becomes 0, and an unsubscribed one becomes 1.
                        int subscribed = info.isSubscribed() ? 0 : 1;
                        HttpCallback callback = new HttpCallback() {
                            @Override
                            public void onError(String msg, int code) {
                                ToastUtils.show(msg);
                            }

                            @Override
                            public void onSuccess(CommonResp resp) {
                                // Skips the update when the screen is no longer active by the time
                                // the reply comes.
                                if (isActive) {
                                    info.setSubscribed(subscribed);
                                    mAdapter.notifyItemChanged(index);
                                }
                            }
                        };
                        if (info.isSubscribed()) {
                            ActionUtils.unDoSubscribeAction(mContext, info.getId(), callback);
                        } else {
                            ActionUtils.doSubscribeAction(mContext, info.getId(), callback);
                        }
                    } else {
                        // Not signed in: the result with code 2021 reloads the list so the
                        // subscribed states belong to the user.
                        JumpUtils.toSpecActivityForResult(mContext, LoginActivity.class, 2021);
                    }
                } else if (key == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("Position", index);
                    bundle.putString("id", info.getId());
                    // Code 2024: the detail screen may hand back the column with its changed
                    // state; see onActivityResult.
                    JumpUtils.toSpecActivityForResult(mContext, SubscriptionDetailActivity.class, bundle, 2024);
                }
            }
        });
    }

    /**
     * The grouped catalogue (with the subscribed state for the user); this screen shows the group of its type.
     */
    @Override
    public void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        // The uid goes with the request only for a signed-in user; a guest requests the catalogue
        // without it.
        if (mActManager.isLogin()) {
            params.put("uid", mActManager.getUid());
        }
        mHttpUtils.get("http://api.newsservice.example/api/5f2828cf4d451", params, new HttpArrayCallback() {
            @Override
            public void onError(String msg, int code) {
                if (isActive) {
                    ToastUtils.show(msg);
                    mSwipeRecyclerView.stopLoadData();
                    mSwipeRecyclerView.finishRefresh();
                }
            }

            @Override
            public void onSuccess(CommonArrayResp resp) {
                if (isActive) {
                    mSwipeRecyclerView.stopLoadData();
                    mSwipeRecyclerView.finishRefresh();
                    // Scans every group. The last one whose type equals this screen's type sets
                    // the title and the list; if none matches, both keep their earlier values.
                    for (SubscriptionBean bean : JsonUtils.parseArray(resp.getData(), SubscriptionBean.class)) {
                        if (bean.getType() == type) {
                            txtTitle.setText(bean.getType_text());
                            mList = bean.getList();
                        }
                    }
                    // The adapter gets mList itself, which may be a new list object after each
                    // load.
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results count; a cancelled login or detail screen changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2021) {
                // After signing in, reloading sends the uid, so the subscribe buttons show the
                // user's states.
                loadData();
            } else if (requestCode == 2024 && data != null && data.getIntExtra("Type", -1) == 2) {
                // the detail hands back the column with its subscribed state
                int index = data.getIntExtra("Position", -1);
                // Replaces the row at the position the detail screen got on opening with the
                // column parsed from its JSON.
                mList.set(index, JsonUtils.parseObject(data.getStringExtra("Json"), SubscriptionInfo.class));
                mAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Always RESULT_OK, also when leaving through btnBack, which calls this method, so the
        // caller gets this group's current list with any subscribe changes as JSON.
        Intent intent = new Intent();
        intent.putExtra("Type", 1);
        intent.putExtra("Position", position);
        intent.putExtra("Json", JsonUtils.toString(mList));
        setResult(RESULT_OK, intent);
        finish();
    }
}
