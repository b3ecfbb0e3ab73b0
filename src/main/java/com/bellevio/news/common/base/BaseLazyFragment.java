/*
 * Calls lazyLoad once, on the first onResume after each view creation. onDestroyView clears
 * isLoaded, so a recreated view loads again.
 */
package com.bellevio.news.common.base;

/**
 * 增加懒加载
 */
public abstract class BaseLazyFragment extends BaseFragment {
    public boolean isLoaded = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded) {
            isLoaded = true;
            lazyLoad();
        }
    }

    public abstract void lazyLoad();
}
