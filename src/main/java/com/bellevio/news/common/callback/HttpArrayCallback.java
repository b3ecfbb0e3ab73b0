package com.bellevio.news.common.callback;

import com.bellevio.news.struct.CommonArrayResp;

/**
 * Same contract as HttpCallback for the list requests. It must not extend HttpCallback, because
 * HttpUtils picks its get overload by the callback type.
 */
public interface HttpArrayCallback {

    void onSuccess(CommonArrayResp resp);

    void onError(String msg, int code);
}
