package com.bellevio.news.common.callback;

/**
 * Confirm / cancel result of the dialogs; EditInfoDialog passes the new name as the first value.
 */
public interface OnDialogCallback {

    void onPositiveCallback(Object... objs);

    void onNegativeCallback(Object... objs);
}
