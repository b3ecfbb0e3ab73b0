/*
 * Wraps OkGo to send the app's HTTP requests and turns each reply into a callback result. Every
 * request except download and upload carries an access-token header. The map-taking methods copy
 * their values into string params and build a readable log URL at the same time. Replies to the
 * get overloads, the three-argument post and upload are parsed as a JSON object into CommonResp
 * (CommonArrayResp for the HttpArrayCallback get). They reach onSuccess when resp.isSuccess()
 * holds, and otherwise onError with the server's message and code; the two-argument post only logs
 * its reply.
 */
package com.bellevio.news.utils;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.bellevio.news.R;
import com.bellevio.news.common.callback.HttpArrayCallback;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.struct.CommonArrayResp;
import com.bellevio.news.struct.CommonResp;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpUtils {
    /**
     * Supplies the request_error and data_format_error strings inside every callback, so it must
     * still be usable when replies arrive, which is after the calling method has returned.
     */
    public Context mContext;

    public HttpUtils(Context context) {
        mContext = context;
    }

    /**
     * 下载
     */
    public void download(String url, FileCallback callback) {
        // The reply goes straight to the given FileCallback, with no header and no JSON check.
        OkGo.<File>get(url).execute(callback);
    }

    public void get(String url, HttpCallback callBack) {
        HttpHeaders headers = new HttpHeaders();
        GetRequest<String> requests = OkGo.<String>get(url);
        headers.put("access-token", "YOUR_ACCESS_TOKEN");
        requests.headers(headers);
        requests.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // Any transport or HTTP failure lands here; the response detail is dropped and
                // callBack only sees the generic request_error text with code -1.
                super.onError(response);
                callBack.onError(mContext.getString(R.string.request_error),-1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                KLog.w(result);
                // IsJSONObject rejects null, empty and non-object bodies, including a bare JSON
                // array, and all of these go to the data_format_error branch below.
                if (JsonUtils.IsJSONObject(result)) {
                    CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                    // A parsed body that is not a success passes on the server's own msg and code
                    // instead of a local text.
                    if(resp.isSuccess()) {
                        callBack.onSuccess(resp);
                    } else {
                        callBack.onError(resp.getMsg(), resp.getCode());
                    }
                } else {
                    callBack.onError(mContext.getString(R.string.data_format_error), -1);
                }
            }
        });
    }

    /**
     * Sends the same header and parameters as the three-argument post, but the reply is only
     * written to the log and no caller is notified.
     */
    public void post(String url, Map<String, Object> params) {
        String logurl = url;
        HttpHeaders headers = new HttpHeaders();
        PostRequest<String> paramRequest = OkGo.<String>post(url);
        headers.put("access-token", "YOUR_ACCESS_TOKEN");
        //添加参数并生成日志
        Map<String, String> param = new HashMap<>();
        for (Map.Entry<String, Object> entrys : params.entrySet()) {
            // Each value must be non-null because toString is called on it, and the log string
            // follows the map's own iteration order. Example: url "u" with entries a=1, b=2 builds
            // "u&a=1&b=2", which is logged as "u?a=1&b=2" once replaceFirst swaps the first
            // separator.
            logurl = logurl + "&" + entrys.getKey() + "=" + entrys.getValue();
            param.put(entrys.getKey(), entrys.getValue().toString());
        }
        paramRequest.headers(headers);
        paramRequest.params(param);
        // The anonymous callback can only capture an effectively final local, hence the copy of
        // the loop-built string.
        String finalLogurl = logurl;
        paramRequest.execute(new StringCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                KLog.w(finalLogurl.replaceFirst("&", "?"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                KLog.i(finalLogurl.replaceFirst("&", "?"));
                KLog.e(result);
            }
        });
    }

    /**
     * Sends each selected media file as a part named file0, file1, and so on in list order,
     * choosing the most processed local copy of each item.
     */
    public void upload(List<LocalMedia> selectList, HttpCallback callBack) {
        HttpParams params = new HttpParams();
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            String path;
            // A cropped-only item uses its crop, and any compressed item uses the compressed file.
            // An untouched item prefers the Android Q copy path when one is set, else the original
            // path. Example: cut=true with compressed=true skips this branch and takes the
            // compressed path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图,有AndroidQ路径时优先使用
                path = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
            }
            // Keys come from the list index, so two items with the same path still make two parts.
            params.put("file" + i, new File(path));
        }
        KLog.e(JsonUtils.toString(params));
        // Posts to a fixed endpoint rather than a url argument and sets no access-token header.
        PostRequest<String> request = OkGo.<String>post("http://news-cms.example/api/upload");
        request.params(params);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callBack.onError(mContext.getString(R.string.request_error), -1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                KLog.e("upload=" + result);
                if (JsonUtils.IsJSONObject(result)) {
                    CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                    if(resp.isSuccess()) {
                        callBack.onSuccess(resp);
                    } else {
                        callBack.onError(resp.getMsg(), resp.getCode());
                    }
                } else {
                    callBack.onError(mContext.getString(R.string.data_format_error), -1);
                }
            }
        });
    }

    /**
     * Parses the reply the same way as get(url, callBack), but adds query params from the map and
     * logs the assembled request URL on both success and failure.
     */
    public void get(String url, Map<String, Object> params, HttpCallback callBack) {
        String logurl = url;
        HttpHeaders headers = new HttpHeaders();
        GetRequest<String> request = OkGo.<String>get(url);
        //添加参数并生成日志
        headers.put("access-token", "YOUR_ACCESS_TOKEN");
        Map<String, String> param = new HashMap<>();
        for (Map.Entry<String, Object> entrys : params.entrySet()) {
            // A null map or a null value throws here, before any request is sent.
            logurl = logurl + "&" + entrys.getKey() + "=" + entrys.getValue();
            param.put(entrys.getKey(), entrys.getValue().toString());
        }
        request.headers(headers);
        request.params(param);
        String finalLogurl = logurl;
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                KLog.w(finalLogurl.replaceFirst("&", "?"));
                callBack.onError(mContext.getString(R.string.request_error), -1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                KLog.i(finalLogurl.replaceFirst("&", "?"));
                KLog.e(result);
                if (JsonUtils.IsJSONObject(result)) {
                    CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                    if(resp.isSuccess()) {
                        callBack.onSuccess(resp);
                    } else {
                        callBack.onError(resp.getMsg(), resp.getCode());
                    }
                } else {
                    callBack.onError(mContext.getString(R.string.data_format_error), -1);
                }
            }
        });
    }

    /**
     * POST counterpart of the map-based get: the params go with the POST, and the reply follows
     * the same CommonResp routing and logging.
     */
    public void post(String url, Map<String, Object> params, HttpCallback callBack) {
        String logurl = url;
        HttpHeaders headers = new HttpHeaders();
        PostRequest<String> paramRequest = OkGo.<String>post(url);
        headers.put("access-token", "YOUR_ACCESS_TOKEN");
        //添加参数并生成日志
        Map<String, String> param = new HashMap<>();
        for (Map.Entry<String, Object> entrys : params.entrySet()) {
            logurl = logurl + "&" + entrys.getKey() + "=" + entrys.getValue();
            param.put(entrys.getKey(), entrys.getValue().toString());
        }
        paramRequest.headers(headers);
        paramRequest.params(param);
        String finalLogurl = logurl;
        paramRequest.execute(new StringCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                KLog.w(finalLogurl.replaceFirst("&", "?"));
                callBack.onError(mContext.getString(R.string.request_error), -1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                KLog.i(finalLogurl.replaceFirst("&", "?"));
                KLog.e(result);
                if (JsonUtils.IsJSONObject(result)) {
                    CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                    if(resp.isSuccess()) {
                        callBack.onSuccess(resp);
                    } else {
                        callBack.onError(resp.getMsg(), resp.getCode());
                    }
                } else {
                    callBack.onError(mContext.getString(R.string.data_format_error), -1);
                }
            }
        });
    }

    /**
     * The callback type selects this overload. It matches the map-based get except that the body
     * is parsed as CommonArrayResp and handed to an HttpArrayCallback.
     */
    public void get(String url, Map<String, Object> params, HttpArrayCallback callBack) {
        String logurl = url;
        HttpHeaders headers = new HttpHeaders();
        GetRequest<String> request = OkGo.<String>get(url);
        //添加参数并生成日志
        headers.put("access-token", "YOUR_ACCESS_TOKEN");
        Map<String, String> param = new HashMap<>();
        for (Map.Entry<String, Object> entrys : params.entrySet()) {
            logurl = logurl + "&" + entrys.getKey() + "=" + entrys.getValue();
            param.put(entrys.getKey(), entrys.getValue().toString());
        }
        request.headers(headers);
        request.params(param);
        String finalLogurl = logurl;
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                KLog.w(finalLogurl.replaceFirst("&", "?"));
                callBack.onError(mContext.getString(R.string.request_error), -1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                KLog.i(finalLogurl.replaceFirst("&", "?"));
                KLog.e(result);
                // The top level must still be a JSON object, so a bare array body falls to
                // data_format_error.
                if (JsonUtils.IsJSONObject(result)) {
                    CommonArrayResp resp = JsonUtils.parseObject(result, CommonArrayResp.class);
                    if(resp.isSuccess()) {
                        callBack.onSuccess(resp);
                    } else {
                        callBack.onError(resp.getMsg(), resp.getCode());
                    }
                } else {
                    callBack.onError(mContext.getString(R.string.data_format_error), -1);
                }
            }
        });
    }
}
