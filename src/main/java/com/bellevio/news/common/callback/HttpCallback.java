package com.bellevio.news.common.callback;

import com.bellevio.news.struct.CommonResp;

/**
 * Result of one HttpUtils request whose body is parsed as CommonResp. Exactly one of the two
 * methods is called per request; code -1 marks a client-side failure (network or bad JSON).
 */
public interface HttpCallback {

    void onSuccess(CommonResp resp);

    void onError(String msg, int code);
}
