package com.bellevio.news.common.callback;

/**
 * End of an image load started by LoadImgUtils, whether it failed or succeeded.
 */
public interface OnLoadCallback {

    void onFail(Object... objs);

    void onSuccess(Object... objs);
}
