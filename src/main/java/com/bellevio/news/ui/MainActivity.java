package com.bellevio.news.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.OnDialogCallback;
import com.bellevio.news.component.TabView;
import com.bellevio.news.dialog.PrivacyDialog;
import com.bellevio.news.ui.main.CharmCityFragment;
import com.bellevio.news.ui.main.HomepageFragment;
import com.bellevio.news.ui.main.MeFragment;
import com.bellevio.news.ui.main.ServingFragment;
import com.bellevio.news.ui.main.SubscriptionFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * describe：主页
 * Five tabs (Home, Charm City, Service, Subscription, Me). Each tab's fragment is added on its first selection and
 * then shown or hidden, so the lazy fragments load when first seen and MeFragment hears onHiddenChanged.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tab_home)
    public TabView tabHome;
    @BindView(R.id.tab_charm_city)
    public TabView tabCharmCity;
    @BindView(R.id.tab_serving)
    public TabView tabServing;
    @BindView(R.id.tab_subscription)
    public TabView tabSubscription;
    @BindView(R.id.tab_me)
    public TabView tabMe;

    public List<TabView> mTabs;
    public List<Fragment> mFragments = new ArrayList<>();
    public int mCurrentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        mTabs = Arrays.asList(tabHome, tabCharmCity, tabServing, tabSubscription, tabMe);
        // After a recreate (a new font size) the fragment manager has restored the tabs that were added.
        FragmentManager manager = getSupportFragmentManager();
        Fragment[] created = {HomepageFragment.newInstance(), CharmCityFragment.newInstance(),
                ServingFragment.newInstance(), SubscriptionFragment.newInstance(), MeFragment.newInstance()};
        for (int i = 0; i < created.length; i++) {
            Fragment restored = manager.findFragmentByTag("tab" + i);
            mFragments.add(restored != null ? restored : created[i]);
        }
        showTab(0);

        //隐私政策，首次启动时
        if (!mConfigsManager.isPrivacyAgreed()) {
            PrivacyDialog dialog = PrivacyDialog.newInstance();
            dialog.setDialogListener(new OnDialogCallback() {
                @Override
                public void onPositiveCallback(Object... objs) {
                    mConfigsManager.setPrivacyAgreed();
                }

                @Override
                public void onNegativeCallback(Object... objs) {
                    // Not agreed: the app closes and asks again on the next start.
                    finish();
                }
            });
            dialog.show(manager);
        }
        //静默检查更新
        mAppUtils.checkVersion(true);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        for (int i = 0; i < mTabs.size(); i++) {
            int tab = i;
            mTabs.get(i).setOnClickListener(v -> showTab(tab));
        }
    }

    public void showTab(int tab) {
        if (tab == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = mFragments.get(tab);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_content, fragment, "tab" + tab);
        }
        transaction.commitNow();
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelected(i == tab);
        }
        mCurrentTab = tab;
    }

    /**
     * The tabs start screens with this activity as the context, so their results arrive here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : mFragments) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
