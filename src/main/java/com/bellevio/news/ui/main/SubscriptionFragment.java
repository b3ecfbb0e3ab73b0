/*
 * Shows a header list of subscription groups above a paged feed of articles from the user's
 * subscriptions. A refresh resets pageNum and calls loadData, which fetches the groups through
 * getSubscriptionList. When the user is logged in and has at least one subscription,
 * getContentList then replaces the feed with page 1; otherwise a hint view is shown and the feed
 * is emptied. Load-more appends later pages through loadMoreData. Results from the login, list and
 * detail screens either trigger a full refresh or patch subscriptionList in place by position.
 */
package com.bellevio.news.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseLazyFragment;
import com.bellevio.news.common.callback.HttpArrayCallback;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.callback.OnItemClickListener;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.component.SwipeRecyclerView;
import com.bellevio.news.component.itemdecoration.LinearItemDecoration;
import com.bellevio.news.component.itemdecoration.LinearSpacingItemDecoration;
import com.bellevio.news.struct.CommonArrayResp;
import com.bellevio.news.struct.CommonDataInfo;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.struct.SubscriptionBean;
import com.bellevio.news.struct.SubscriptionInfo;
import com.bellevio.news.ui.adapter.HomeListAdapter;
import com.bellevio.news.ui.adapter.SubscriptionViewAdapter;
import com.bellevio.news.ui.search.SearchActivity;
import com.bellevio.news.ui.subscription.SubscriptionDetailActivity;
import com.bellevio.news.ui.subscription.SubscriptionListActivity;
import com.bellevio.news.ui.usercenter.BarCodeActivity;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.utils.ActionUtils;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.KLog;
import com.bellevio.news.utils.UIUtils;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionFragment extends BaseLazyFragment {

    @BindView(R.id.btn_search)
    public TextView btnSearch;

    @BindView(R.id.btn_barcode)
    public ImageView btnBarCode;

    @BindView(R.id.swipeRecyclerView)
    public SwipeRecyclerView mSwipeRecyclerView;
    public HomeListAdapter mAdapter;
    /**
     * Feed items: getContentList replaces this list, loadMoreData appends to it, and the
     * logged-out and no-subscription paths clear it.
     */
    public List<HomeListInfo> mList = new ArrayList<>();
    /**
     * Last feed page loaded successfully. A pull refresh resets it to 1, and loadMoreData asks for
     * pageNum + 1, incrementing it only on success.
     */
    public int pageNum = 1;
    public ActManager mActManager;

    /**
     * Null until the first successful getSubscriptionList. The positions used by item clicks and
     * by onActivityResult index into this list.
     */
    public List<SubscriptionBean> subscriptionList;
    public SubscriptionViewAdapter mSubscriptionAdapter;

    /**
     * These header widgets are looked up by hand in initHeader, because they live in the inflated
     * header and not in the fragment layout that the view binder covers.
     */
    public RecyclerView mSubscriptionView;
    public LinearLayout mUnnormalView;
    public TextView tvHint, btnFunction;

    public static SubscriptionFragment newInstance() {
        return new SubscriptionFragment();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_subscription;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toSpecActivity(mContext, SearchActivity.class);
            }
        });
        btnBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toSpecActivity(mContext, BarCodeActivity.class);
            }
        });

        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                loadData();
            }
        });

        mSwipeRecyclerView.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreData(pageNum + 1);
            }
        });
        // The same button logs the user in or opens the subscription list, depending on the login
        // state at click time, matching the hint text set in getSubscriptionList.
        btnFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActManager.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("Position", 0);
                    bundle.putInt("Type", 1);
                    JumpUtils.toSpecActivityForResult(mContext, SubscriptionListActivity.class, bundle, 2024);
                } else {
                    JumpUtils.toSpecActivityForResult(mContext, LoginActivity.class, 2021);
                }
            }
        });

        // obj[0] selects the action: 1 opens a group's full list, 2 toggles a subscription and 3
        // opens its detail. obj[1] is the group position, and for 2 and 3 obj[2] is the child
        // index within that group.
        mSubscriptionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... obj) {
                int key = (int) obj[0];
                int position = (int) obj[1];
                if (key == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("Position", position);
                    // The group's type is passed along so the list screen opens on the matching
                    // category.
                    bundle.putInt("Type", subscriptionList.get(position).getType());
                    JumpUtils.toSpecActivityForResult(mContext, SubscriptionListActivity.class, bundle, 2024);
                } else if (key == 2) {
                    int child = (int) obj[2];
                    SubscriptionInfo info = subscriptionList.get(position).getList().get(child);
                    if (mActManager.isLogin()) {
                        if (info.isSubscribed()) {
                            // The local subscribed flag changes only after the server call
                            // succeeds. The isActive check skips view updates once the fragment is
                            // no longer active, and notifyItemChanged(position) redraws the whole
                            // group row.
                            ActionUtils.unDoSubscribeAction(mContext, info.getId(), new HttpCallback() {
                                @Override
                                public void onError(String msg, int code) {
                                    ToastUtils.show(msg);
                                }

                                @Override
                                public void onSuccess(CommonResp response) {
                                    if (isActive) {
                                        info.setSubscribed(0);
                                        mSubscriptionAdapter.notifyItemChanged(position);
                                    }
                                }
                            });
                        } else {
                            ActionUtils.doSubscribeAction(mContext, info.getId(), new HttpCallback() {
                                @Override
                                public void onError(String msg, int code) {
                                    ToastUtils.show(msg);
                                }

                                @Override
                                public void onSuccess(CommonResp response) {
                                    if (isActive) {
                                        info.setSubscribed(1);
                                        mSubscriptionAdapter.notifyItemChanged(position);
                                    }
                                }
                            });
                        }
                    } else {
                        JumpUtils.toSpecActivityForResult(mContext, LoginActivity.class, 2021);
                    }
                } else if (key == 3) {
                    int child = (int) obj[2];
                    SubscriptionInfo info = subscriptionList.get(position).getList().get(child);
                    Bundle bundle = new Bundle();
                    bundle.putInt("Position", position);
                    bundle.putInt("ChildPosition", child);
                    bundle.putString("id", info.getId());
                    JumpUtils.toSpecActivityForResult(mContext, SubscriptionDetailActivity.class, bundle, 2024);
                }
            }
        });

    }

    /**
     * bindListener dereferences btnFunction and mSubscriptionAdapter, which only initHeader
     * assigns, so it relies on this method having run first.
     */
    @Override
    public void initData() {
        mActManager = new ActManager(mContext);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new HomeListAdapter(mContext);
        mSwipeRecyclerView.setAdapter(mAdapter);

        initHeader();
    }

    private void initHeader() {
        // Inflated without a parent, so the inflated root has no layout params, and they are set
        // explicitly on the next line.
        View mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.subscription_header, null);
        mHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSubscriptionView = mHeaderView.findViewById(R.id.recyclerView);
        mSubscriptionView.setLayoutManager(new LinearLayoutManager(mContext));
        mSubscriptionView.addItemDecoration(new LinearSpacingItemDecoration(UIUtils.dp2px(10)));
        ((SimpleItemAnimator) mSubscriptionView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSubscriptionAdapter = new SubscriptionViewAdapter(mContext);
        mSubscriptionView.setAdapter(mSubscriptionAdapter);

        mUnnormalView = mHeaderView.findViewById(R.id.unnormalView);
        tvHint = mHeaderView.findViewById(R.id.tv_hint);
        btnFunction = mHeaderView.findViewById(R.id.btn_function);
        mSwipeRecyclerView.setHeaderView(mHeaderView);
    }

    @Override
    public void lazyLoad() {
        // The first visible load goes through the list's refresh call rather than calling loadData
        // directly.
        mSwipeRecyclerView.autoRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The groups are fetched in both states, but only a logged-in request sends the uid.
        if (mActManager.isLogin()) {
            getSubscriptionList(true);
        } else {
            getSubscriptionList(false);
            // When logged out, the feed is emptied and load-more is disabled at once.
            // finishRefresh comes later, from getSubscriptionList's callback.
            mSwipeRecyclerView.setEnableLoadMore(false);
            mList.clear();
            mAdapter.setList(mList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreData(int page) {
        super.loadMoreData(page);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", page);
        paramMap.put("uid", mActManager.getUid());
        // Uses the same endpoint as getContentList, but the results are appended instead of
        // replacing the feed.
        mHttpUtils.get("http://api.newsservice.example/api/5f28bd22d89b8", paramMap, new HttpArrayCallback() {
            @Override
            public void onError(String msg, int code) {
                if (isActive) {
                    mSwipeRecyclerView.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(CommonArrayResp response) {
                if (isActive) {
                    // pageNum advances only on success. After a refresh pageNum is 1, so a
                    // load-more asks for 2; success makes it 2, while a failure leaves it at 1,
                    // and the next attempt asks for 2 again.
                    pageNum++;
                    mSwipeRecyclerView.finishLoadMore();
                    CommonDataInfo dataInfo = JsonUtils.parseObject(response.getData(), CommonDataInfo.class);
                    // The server's canLoadMore flag decides whether another load-more is allowed.
                    mSwipeRecyclerView.setEnableLoadMore(dataInfo.canLoadMore());
                    List<HomeListInfo> list = JsonUtils.parseArray(dataInfo.getData(), HomeListInfo.class);
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Counts subscribed entries across all groups. For example, groups holding [subscribed, not]
     * and [subscribed] give 2. Callers only test whether the count is above zero.
     */
    private int getSubscribedSize() {
        int ret = 0;
        for (int i = 0; i < subscriptionList.size(); i++) {
            List<SubscriptionInfo> temp = subscriptionList.get(i).getList();
            for (int j = 0; j < temp.size(); j++) {
                if (temp.get(j).isSubscribed()) {
                    ret++;
                }
            }
        }
        return ret;
    }

    /**
     * isLogin decides whether the uid is sent and which of three outcomes follows the response.
     */
    private void getSubscriptionList(boolean isLogin) {
        Map<String, Object> paramMap = new HashMap<>();
        if (isLogin) {
            paramMap.put("uid", mActManager.getUid());
        }
        mHttpUtils.get("http://api.newsservice.example/api/5f2828cf4d451", paramMap, new HttpArrayCallback() {
            @Override
            public void onError(String msg, int code) {
                if (!isActive) {
                    return;
                }
                mSwipeRecyclerView.finishRefresh();
            }

            @Override
            public void onSuccess(CommonArrayResp response) {
                if (!isActive) {
                    return;
                }
                // Each response replaces the whole group list.
                subscriptionList = JsonUtils.parseArray(response.getData(), SubscriptionBean.class);
                mSubscriptionAdapter.setList(subscriptionList);
                mSubscriptionAdapter.notifyDataSetChanged();
                // finishRefresh is called in every branch except the one that calls
                // getContentList, which ends the refresh in its own callbacks.
                if (isLogin) {
                    if (getSubscribedSize() > 0) {
                        mUnnormalView.setVisibility(View.GONE);
                        getContentList();
                    } else {
                        mSwipeRecyclerView.finishRefresh();
                        mUnnormalView.setVisibility(View.VISIBLE);
                        tvHint.setText(R.string.no_subscribe);
                        btnFunction.setText(R.string.button_add_subscribe);
                        mSwipeRecyclerView.setEnableLoadMore(false);
                        mList.clear();
                        mAdapter.setList(mList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mSwipeRecyclerView.finishRefresh();
                    mUnnormalView.setVisibility(View.VISIBLE);
                    tvHint.setText(R.string.no_login);
                    btnFunction.setText(R.string.button_subscribe_login);
                    mSwipeRecyclerView.setEnableLoadMore(false);
                    mList.clear();
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Always loads the current pageNum, which is 1 after a refresh, and replaces the feed instead
     * of appending to it.
     */
    private void getContentList() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", pageNum);
        paramMap.put("uid", mActManager.getUid());
        paramMap.put("show_category", 0);
        mHttpUtils.get("http://api.newsservice.example/api/5f28bd22d89b8", paramMap, new HttpArrayCallback() {
            @Override
            public void onError(String msg, int code) {
                if (isActive) {
                    mSwipeRecyclerView.finishRefresh();
                }
            }

            @Override
            public void onSuccess(CommonArrayResp response) {
                if (isActive) {
                    mSwipeRecyclerView.finishRefresh();
                    CommonDataInfo dataInfo = JsonUtils.parseObject(response.getData(), CommonDataInfo.class);
                    mSwipeRecyclerView.setEnableLoadMore(dataInfo.canLoadMore());
                    // The feed list is swapped for a new instance, and loadMoreData later appends
                    // to this new instance.
                    mList = JsonUtils.parseArray(dataInfo.getData(), HomeListInfo.class);
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.e(requestCode);
        // 2021 is the request code used for every LoginActivity launch. After that screen returns,
        // the whole page reloads whatever the resultCode.
        if (requestCode == 2021) {
            mSwipeRecyclerView.autoRefresh();
        } else if (requestCode == 2024) {
            // 2024 is shared by the list and detail screens. The "Type" extra tells the two kinds
            // of result apart.
            if (data != null) {
                int type = data.getIntExtra("Type", -1);
                if (type == 1) {
                    String json = data.getStringExtra("Json");
                    int position = data.getIntExtra("Position", -1);
                    List<SubscriptionInfo> list = JsonUtils.parseArray(json, SubscriptionInfo.class);
                    // A returned group list replaces the group at Position, keeping the old type
                    // and type_text and taking the child list from the JSON.
                    SubscriptionBean bean = new SubscriptionBean();
                    bean.setType(subscriptionList.get(position).getType());
                    bean.setType_text(subscriptionList.get(position).getType_text());
                    bean.setList(list);
                    subscriptionList.set(position, bean);
                    mSubscriptionAdapter.notifyItemChanged(position);
                } else if (type == 2) {
                    String json = data.getStringExtra("Json");
                    int position = data.getIntExtra("Position", -1);
                    int childPosition = data.getIntExtra("ChildPosition", -1);
                    SubscriptionInfo info = JsonUtils.parseObject(json, SubscriptionInfo.class);
                    // A returned detail replaces only the one child at ChildPosition.
                    subscriptionList.get(position).getList().set(childPosition, info);
                    mSubscriptionAdapter.notifyItemChanged(position);
                }
            }
        }
    }
}
