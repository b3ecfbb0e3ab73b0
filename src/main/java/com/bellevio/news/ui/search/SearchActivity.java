/*
 * Runs a keyword search screen with three parts: a text field, a tag cloud of recent keywords
 * stored through mHistoryUtils as a JSON array, and a paged result list whose optional header
 * shows matching subscriptions. A search can start from the keyboard's search action, from a
 * history tag tap or from a returning login or detail screen. Each of these sets searchString
 * (where it needs to), resets pageNum to 1 and calls loadData; the first two also call saveTag.
 * loadData replaces the list and header, and loadMoreData appends the next page only while
 * searchString still equals the keyword it requested. Network callbacks touch views only while
 * isActive is set.
 */
package com.bellevio.news.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpArrayCallback;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.callback.OnItemClickListener;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.common.entity.SearchHistoryManaer;
import com.bellevio.news.component.HorizontalRecyclerView;
import com.bellevio.news.component.SwipeRecyclerView;
import com.bellevio.news.component.flowlayout.FlowLayout;
import com.bellevio.news.component.flowlayout.TagAdapter;
import com.bellevio.news.component.flowlayout.TagFlowLayout;
import com.bellevio.news.component.itemdecoration.LinearItemDecoration;
import com.bellevio.news.struct.CommonArrayResp;
import com.bellevio.news.struct.CommonDataInfo;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.struct.SearchDataInfo;
import com.bellevio.news.struct.SubscriptionInfo;
import com.bellevio.news.ui.adapter.HomeListAdapter;
import com.bellevio.news.ui.adapter.SubscribedListAdapter;
import com.bellevio.news.ui.subscription.SubscriptionDetailActivity;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.utils.ActionUtils;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.KeyBoardUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.historyLayout)
    public LinearLayout mHistoryLayout;
    @BindView(R.id.btn_delete_history)
    public ImageButton mBtnDelete;
    @BindView(R.id.historyTagFlow)
    public TagFlowLayout mHistoryTagFlow;
    @BindView(R.id.swipeRecyclerView)
    public SwipeRecyclerView mSwipeRecyclerView;

    /**
     * Adapter for the result rows; loadData hands it mList and loadMoreData only notifies it after
     * appending.
     */
    public HomeListAdapter mAdapter;
    /**
     * Current result rows: replaced wholesale by loadData, extended in place by loadMoreData.
     */
    public List<HomeListInfo> mList = new ArrayList<>();
    /**
     * Subscriptions from the last loadData; header click positions index into this list, so it
     * must match what mSubscribeAdapter shows.
     */
    public List<SubscriptionInfo> mSubscribeList = new ArrayList<>();

    public SubscribedListAdapter mSubscribeAdapter;

    /**
     * Number of the last page shown: 1 after a new search, and raised only when a load-more page
     * for the current keyword succeeds.
     */
    public int pageNum = 1;
    /**
     * Keyword of the current search; loadMoreData also compares it against its request to drop
     * pages of an older keyword.
     */
    public String searchString = "";
    /**
     * Header view with a horizontal subscription list, attached to the results only when the last
     * search returned subscriptions.
     */
    public View mHeader;
    public SearchHistoryManaer mHistoryUtils;
    public ActManager mActManager;

    public static final String mDivideStr = "#&@@#&";

    /**
     * Recent keywords, newest first; getHistoryTags may swap in a freshly parsed list, so always
     * reach it through this field.
     */
    public List<String> historyList = new ArrayList<>();
    /**
     * Renders each keyword as a TextView inflated from item_tag_layout inside the flow layout.
     */
    public TagAdapter historyAdapter = new TagAdapter<String>(historyList) {
        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, parent, false);
            tv.setText(s);
            return tv;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_page;
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Pads the toolbar for the status bar, uses dark status icons and lets the layout adjust
        // when the soft keyboard opens.
        immersionBar.titleBar(findViewById(R.id.toolbar));
        immersionBar.statusBarDarkFont(true);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
    }

    @Override
    public void initData() {
        mActManager = new ActManager(mContext);

        mSwipeRecyclerView.setSwipeDisabled();
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new HomeListAdapter(mContext);
        mSwipeRecyclerView.setAdapter(mAdapter);

        // Inflated without a parent, so layout params are set explicitly to make the header span
        // the list's full width.
        mHeader = LayoutInflater.from(mContext).inflate(R.layout.search_header, null);
        mHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        HorizontalRecyclerView mSubscribeRecyclerView = mHeader.findViewById(R.id.recyclerView);
        mSubscribeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mSubscribeAdapter = new SubscribedListAdapter(mContext);
        mSubscribeRecyclerView.setAdapter(mSubscribeAdapter);


        // Focus and keyboard are requested 50 ms later through the field's message queue, not
        // during initData itself.
        etTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtils.openKeybord(etTitle, mContext);
                etTitle.setFocusable(true);
                etTitle.setFocusableInTouchMode(true);
                etTitle.requestFocus();
            }
        }, 50);

        mHistoryUtils = new SearchHistoryManaer(mContext, 1);
        // The adapter is attached before getHistoryTags so the stored keywords can be pushed into
        // it.
        mHistoryTagFlow.setAdapter(historyAdapter);
        getHistoryTags();
    }

    /**
     * Erases the stored history and the in-memory list together, then hides the empty history
     * section.
     */
    private void cleanTags() {
        mHistoryUtils.remove();
        historyList.clear();
        mHistoryLayout.setVisibility(View.GONE);
        historyAdapter.setDatas(historyList);
        historyAdapter.notifyDataChanged();
    }

    /**
     * 获取历史标签
     */
    private void getHistoryTags() {
        String historyString = mHistoryUtils.get();
        // Nothing stored yet: the history section stays hidden and historyList keeps its initial
        // empty list.
        if (historyString == null || historyString.isEmpty()) {
            mHistoryLayout.setVisibility(View.GONE);
            return;
        }
        // Replaces the historyList object with the parsed list, which saveTag and tag clicks then
        // use.
        historyList = JsonUtils.parseArray(historyString, String.class);
        // A stored empty array also hides the section.
        if (historyList.size() > 0) {
            mHistoryLayout.setVisibility(View.VISIBLE);
            historyAdapter.setDatas(historyList);
            historyAdapter.notifyDataChanged();
        } else {
            mHistoryLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeybord(etTitle, mContext);
                    // Blank or whitespace-only input starts no search, yet the action is still
                    // consumed. For example, "  news " is searched and saved as "news".
                    if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                        searchString = v.getText().toString().trim();
                        pageNum = 1;
                        loadData();
                        saveTag(searchString);
                    }
                    return true;
                }
                return false;
            }
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field hides the results and shows the history section again, but
                // only when history is stored. This checks storage, not historyList.
                if (s != null && s.length() == 0) {
                    String historyString = mHistoryUtils.get();
                    if (historyString != null && !historyString.isEmpty()) {
                        mHistoryLayout.setVisibility(View.VISIBLE);
                    } else {
                        mHistoryLayout.setVisibility(View.GONE);
                    }
                    mSwipeRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        mHistoryTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                KeyBoardUtils.closeKeybord(etTitle, mContext);
                // Position indexes historyList as currently shown; saveTag then moves the tapped
                // keyword to the front.
                searchString = historyList.get(position);
                etTitle.setText(searchString);
                etTitle.setSelection(searchString.length());
                pageNum = 1;
                loadData();
                saveTag(searchString);
                return false;
            }
        });

        mSwipeRecyclerView.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page after the last one shown; pageNum itself advances only when
                // that page arrives for the same keyword.
                loadMoreData(pageNum + 1);
            }
        });

        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanTags();
            }
        });

        mSubscribeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                // Header clicks pass the action type first and the item position second.
                int type = (int) args[0];
                int position = (int) args[1];
                SubscriptionInfo subInfo = mSubscribeList.get(position);
                // Type 1 toggles the subscription for a logged-in user. Otherwise it opens login
                // with request 2021, and onActivityResult then reruns the search.
                if (type == 1) {
                    if (mActManager.isLogin()) {
                        if (subInfo.isSubscribed()) {
                            ActionUtils.unDoSubscribeAction(mContext, subInfo.getId(), new HttpCallback() {
                                @Override
                                public void onSuccess(CommonResp commonResp) {
                                    // The local flag changes only after the server confirms, so a
                                    // failed call leaves the button state as it was and just shows
                                    // the error.
                                    if (isActive) {
                                        subInfo.setSubscribed(0);
                                        mSubscribeAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onError(String error, int errorCode) {
                                    ToastUtils.show(error);
                                }
                            });
                        } else {
                            ActionUtils.doSubscribeAction(mContext, subInfo.getId(), new HttpCallback() {
                                @Override
                                public void onSuccess(CommonResp commonResp) {
                                    if (isActive) {
                                        subInfo.setSubscribed(1);
                                        mSubscribeAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onError(String error, int errorCode) {
                                    ToastUtils.show(error);
                                }
                            });
                        }
                    } else {
                        JumpUtils.toSpecActivityForResult(mContext, LoginActivity.class, 2021);
                    }
                } else if (type == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("Position", position);
                    bundle.putString("id", subInfo.getId());
                    JumpUtils.toSpecActivityForResult(mContext, SubscriptionDetailActivity.class, bundle, 2024);
                }
            }
        });
    }

    /**
     * Moves text to the front of the history, de-duplicated, and trims the oldest entry past ten.
     * Example: with ten saved tags, a new "k" makes eleven and the last is dropped; searching an
     * existing "c" just moves it to the front, keeping ten.
     */
    private void saveTag(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        historyList.remove(text);
        historyList.add(0, text);
        int historyCount = historyList.size();
        if (historyCount > 10) {
            historyList.remove(historyCount - 1);
        }
        // The stored JSON is removed and rewritten, so storage always mirrors historyList after a
        // search.
        mHistoryUtils.remove();
        mHistoryUtils.put(JsonUtils.toString(historyList));
        historyAdapter.setDatas(historyList);
        historyAdapter.notifyDataChanged();
    }

    @Override
    public void loadData() {
        super.loadData();
        // A search hides the history tags and shows the result list with its loading state.
        mHistoryLayout.setVisibility(View.GONE);
        mSwipeRecyclerView.setVisibility(View.VISIBLE);
        mSwipeRecyclerView.startLoadData();
        // The uid is sent only for a logged-in user, and pageNum is normally 1 here because every
        // caller resets it first.
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", searchString);
        params.put("page", pageNum);
        if (mActManager.isLogin()) {
            params.put("uid", mActManager.getUid());
        }
        mHttpUtils.get("https://api.newsapp.example/api/5fa502b154d2a", params, new HttpCallback() {
            @Override
            public void onSuccess(CommonResp commonResp) {
                if (isActive) {
                    mSwipeRecyclerView.stopLoadData();
                    mSwipeRecyclerView.finishRefresh();
                    SearchDataInfo searchDataInfo = JsonUtils.parseObject(commonResp.getData(), SearchDataInfo.class);

                    mSubscribeList = searchDataInfo.getCategory();
                    if (mSubscribeList.size() == 0) {
                        // No matching subscriptions: any header left over from a previous search
                        // is removed.
                        mSwipeRecyclerView.removeHeaderView();
                    } else {
                        // Removing before setting keeps the header from being attached twice on
                        // repeated searches.
                        mSwipeRecyclerView.removeHeaderView();
                        mSwipeRecyclerView.setHeaderView(mHeader);
                        mSubscribeAdapter.setList(mSubscribeList);
                        mSubscribeAdapter.notifyDataSetChanged();
                    }

                    CommonDataInfo searchList = searchDataInfo.getList();
                    //设置加载更多
                    mSwipeRecyclerView.setEnableLoadMore(searchList.canLoadMore());

                    // The new list replaces the old rows entirely, which also drops any pages
                    // loaded for an earlier keyword.
                    mList = JsonUtils.parseArray(searchList.getData(), HomeListInfo.class);
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error, int errorCode) {
                if (isActive) {
                    mSwipeRecyclerView.stopLoadData();
                    mSwipeRecyclerView.finishRefresh();
                }
            }
        });

    }

    @Override
    public void loadMoreData(int loadPage) {
        super.loadMoreData(loadPage);

        Map<String, Object> params = new HashMap<>();
        params.put("keyword", searchString);
        // loadPage comes from the caller rather than pageNum, so pageNum stays unchanged until the
        // page succeeds.
        params.put("page", loadPage);
        if (mActManager.isLogin()) {
            params.put("uid", mActManager.getUid());
        }
        mHttpUtils.get("https://api.newsapp.example/api/5fa502b154d2a", params, new HttpArrayCallback() {
            @Override
            public void onSuccess(CommonArrayResp commonResp) {
                if (isActive && !searchString.equals(params.get("keyword"))) {
                    // A page of an earlier keyword only ends the load-more; it is not appended.
                    mSwipeRecyclerView.finishLoadMore();
                    return;
                }
                if (isActive) {
                    // With pageNum 1 this records page 2 as shown, so the next onLoadMore requests
                    // page 3.
                    pageNum++;
                    mSwipeRecyclerView.finishLoadMore();
                    SearchDataInfo searchDataInfo = JsonUtils.parseObject(commonResp.getData(), SearchDataInfo.class);
                    CommonDataInfo searchList = searchDataInfo.getList();
                    List<HomeListInfo> loadList = JsonUtils.parseArray(searchList.getData(), HomeListInfo.class);
                    // Rows are appended to mList, the list last passed to mAdapter by loadData.
                    mList.addAll(loadList);
                    mAdapter.notifyDataSetChanged();
                    // Load-more is re-enabled only while the server reports further pages.
                    mSwipeRecyclerView.setEnableLoadMore(searchList.canLoadMore());
                }

            }

            @Override
            public void onError(String error, int errorCode) {
                if (isActive) {
                    // On failure pageNum is unchanged, so the next load-more asks for the same
                    // page again.
                    mSwipeRecyclerView.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reruns the search from page 1 with the current keyword after a login (2021) or a return
        // from subscription detail (2024), so subscription states shown are refreshed.
        if (resultCode == Activity.RESULT_OK) {
            // Other request codes, and results other than RESULT_OK, leave the current results
            // untouched.
            if (requestCode == 2021 || requestCode == 2024) {
                pageNum = 1;
                loadData();
            }
        }
    }
}
