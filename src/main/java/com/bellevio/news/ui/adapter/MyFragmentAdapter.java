package com.bellevio.news.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter whose pages are the caller's fragment list itself. Only the current page is
 * resumed, so lazy pages that load in onResume load when they are shown, even when the pager
 * keeps all pages alive.
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> mFragments;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
