/*
 * Feeds a ViewPager2 from a list of fragments built in advance, hosted by either a Fragment or a
 * FragmentActivity. The page count is the size of the list, and page n is the nth fragment.
 */
package com.bellevio.news.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MyFragmentAdapter2 extends FragmentStateAdapter {

    /**
     * Set only by the constructors that take titles; the other two leave it null.
     */
    public List<String> mTitles;
    public List<Fragment> mFragments;

    public MyFragmentAdapter2(Fragment fragment, List<Fragment> mFragments) {
        super(fragment);
        this.mFragments = mFragments;
    }

    public MyFragmentAdapter2(Fragment fragment, List<String> mTitles, List<Fragment> mFragments) {
        super(fragment);
        this.mTitles = mTitles;
        this.mFragments = mFragments;
    }

    public MyFragmentAdapter2(FragmentActivity fragmentActivity, List<Fragment> mFragments) {
        super(fragmentActivity);
        this.mFragments = mFragments;
    }

    public MyFragmentAdapter2(FragmentActivity fragmentActivity, List<String> mTitles, List<Fragment> mFragments) {
        super(fragmentActivity);
        this.mTitles = mTitles;
        this.mFragments = mFragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // The fragment comes straight from mFragments, so a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
