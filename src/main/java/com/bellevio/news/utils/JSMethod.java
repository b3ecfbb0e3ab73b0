/*
 * Bridges an article WebView and native screens. The two static methods inject scripts that wire
 * page elements to window.JSWeb: a subscribe button, and the images inside the first am-list-thumb
 * element. The JSWeb methods receive those calls and open the login screen, a photo viewer, a
 * subscription detail screen or a confirmation dialog, or forward an audio click. Several of them
 * cast mContext to Activity or FragmentActivity, so the bridge needs an activity context, and the
 * 2021 and 2024 results return to that activity.
 */
package com.bellevio.news.utils;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.bellevio.news.R;
import com.bellevio.news.common.callback.JSMethodCallback;
import com.bellevio.news.common.callback.OnDialogCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.dialog.PhotoDialog;
import com.bellevio.news.dialog.ToastDialog;
import com.bellevio.news.ui.subscription.SubscriptionDetailActivity;
import com.bellevio.news.ui.usercenter.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class JSMethod {
    /**
     * The injected scripts below reach the bridge as window.JSWeb, so they depend on this name.
     */
    public static String InterfaceName = "JSWeb";

    /**
     * android与js交互接口设置
     */
    public static class JSWeb {
        /**
         * Must be a FragmentActivity for show and miniApp and an Activity for the for-result
         * jumps, because those calls cast it.
         */
        public Context mContext;
        /**
         * Used only by audioLogoClick.
         */
        public JSMethodCallback mCallback;

        public JSWeb(Context context,JSMethodCallback callback){
            this.mContext = context;
            this.mCallback = callback;
        }

        @JavascriptInterface
        public void show(String array, int position) {
            // array is the comma-joined src list built by setWebImgClick, and position is the
            // clicked image's index. Each src is absolute, so the list is split only at a comma that
            // starts another scheme: a src holding a comma (a data URI) stays one entry.
            String[] imgArrays = array.split(",(?=[a-zA-Z][a-zA-Z0-9+.-]*:)");
            // Example: two https srcs joined by a comma with position 1 give a two-entry list and
            // pass index 1; the dialog receives a new ArrayList built from the split array.
            PhotoDialog.newInstance(new ArrayList<>(Arrays.asList(imgArrays)),
                    position).show(((FragmentActivity) mContext).getSupportFragmentManager());
        }

        //订阅
        @JavascriptInterface
        public void subscribe() {
            // When the user is already logged in, the click does nothing here. Otherwise
            // LoginActivity opens, and its result returns to the hosting activity under request
            // code 2021.
            ActManager manager = new ActManager(mContext);
            if (!manager.isLogin()) {
                JumpUtils.toSpecActivityForResult(mContext, LoginActivity.class, 2021);
            }
        }

        @JavascriptInterface
        public void audioLogoClick(String playPic,String playUrl) {
            // Both strings pass through unchanged, and mCallback decides what happens with them.
            mCallback.onAudioClick(playPic,playUrl);
        }

        @JavascriptInterface
        public void subscribeLogoClick(String item_id) {
            // The page's item id travels as the "id" extra, and the screen's result returns under
            // request code 2024.
            Bundle bundle = new Bundle();
            bundle.putString("id", item_id);
            JumpUtils.toSpecActivityForResult(mContext, SubscriptionDetailActivity.class, bundle, 2024);
        }

        @JavascriptInterface
        public void miniApp(String ghID, String path) {
            // The jump happens only after the user confirms in this dialog; the negative button
            // does nothing.
            ToastDialog dialog = ToastDialog.newInstance(R.string.goto_third_miniapp);
            dialog.setDialogListener(new OnDialogCallback() {
                @Override
                public void onPositiveCallback(Object... objs) {
                    // ghID and path are passed unchanged to HomeClickUtils.openWXMiniProgram.
                    HomeClickUtils.openWXMiniProgram(ghID, path);
                }

                @Override
                public void onNegativeCallback(Object... objs) {

                }
            });
            dialog.show(((FragmentActivity) mContext).getSupportFragmentManager());
        }
    }

    /**
     * 设置订阅按钮的点击回调
     */
    public static void setSubscribeClick(WebView webView) {
        // The script expects the page to already have an element with id subscribe. Without it btn
        // is null and the assignment throws inside the page, and because the ValueCallback is
        // empty, Java never hears about it.
        String js = "javascript:(function(){" +
                "var btn=document.getElementById(\"subscribe\");" +
                "btn.onclick=function(){" +
                "window.JSWeb.subscribe();" +
                "}" +
                "})()";
        webView.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    /**
     * 初始化图集详情的回调
     */
    public static void setWebImgClick(WebView webView) {
        // Every image gets the same comma-joined src string (Array toString joins with commas)
        // plus its own index, so show can rebuild the list and knows which one was tapped.
        // Example: three images get pos 0, 1 and 2 and one shared three-src string. Only the first
        // am-list-thumb element is scanned, and the script throws if there is none.
        String js = "javascript:(function(){" +
                "var imgs=document.getElementsByClassName(\"am-list-thumb\")[0].getElementsByTagName(\"img\");" +
                "var arrayList = new Array();"+
                "for(var i=0;i<imgs.length;i++){" +
                "arrayList.push(imgs[i].src);" +
                "}" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].pos = i;" +
                "imgs[i].array = arrayList.toString();" +
                "imgs[i].onclick=function(){" +
                "window.JSWeb.show(this.array,this.pos);" +
                "}" +
                "}" +
                "})()";
        webView.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }
}
