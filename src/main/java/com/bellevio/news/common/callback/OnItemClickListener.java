package com.bellevio.news.common.callback;

/**
 * Generic click of an adapter item or a small view. What each argument means is fixed by the
 * sender, e.g. (position), (code, position) or (scale).
 */
public interface OnItemClickListener {

    void onItemClick(Object... objs);
}
