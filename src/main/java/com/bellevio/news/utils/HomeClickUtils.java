/*
 * Routes a tap on a home-feed item to a screen chosen by its doc_type, and opens WeChat mini
 * programs for items that carry one. Types 1 and 2 open the news detail screen unless a
 * mini-program app id is present. Types 3, 4 and 9 go to the JumpUtils video-detail,
 * gotoAtalsActivity and subject screens. Type 8 opens subscription detail, and any other type does
 * nothing.
 */
package com.bellevio.news.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bellevio.news.R;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.ui.subscription.SubscriptionDetailActivity;

import com.hjq.toast.ToastUtils;

public class HomeClickUtils {

    /**
     * doc_type为1和2 表示普通资讯图文 需要用webview打开  或者小程序广告
     * 3
     * 视频
     * 4  图集
     * 8  订阅
     * 9 专题  col 为专题号
     *
     * @param context
     * @param listInfo
     */
    public static void doNavigation(Context context, HomeListInfo listInfo) {
        if(listInfo.getDoc_type() == 1 || listInfo.getDoc_type() == 2){
            if(isWXMiniProgram(listInfo)){
                openWXMiniProgram(listInfo.getMiniapp().getApp_id(), listInfo.getMiniapp().getPath());
            }else{
                JumpUtils.gotoNewsDetailActivity(context, listInfo);
            }            
        } else if (listInfo.getDoc_type() == 3) {
            JumpUtils.gotoVideoDetailActivity(context, listInfo);
        } else if (listInfo.getDoc_type() == 4) {
            JumpUtils.gotoAtalsActivity(context, listInfo);
        } else if (listInfo.getDoc_type() == 9) {
            // Only the item's col value is passed on, not the whole HomeListInfo.
            JumpUtils.gotoSubjectActivity(context, listInfo.getCol());
        } else if(listInfo.getDoc_type() == 8){
            //订阅 跳转订阅详情
            Bundle bundle = new Bundle();
            // The category id is turned into a String and passed as an extra under the key "id".
            bundle.putString("id", String.valueOf(listInfo.getCate_id()));
            JumpUtils.toSpecActivity(context, SubscriptionDetailActivity.class, bundle);
        }
    }

    //是否是微信小程序广告
    public static boolean isWXMiniProgram(HomeListInfo info){
        // Both a miniapp object and a non-empty app_id are needed; an item whose app_id is empty
        // opens the news detail screen instead.
        return info.getMiniapp() != null && !TextUtils.isEmpty(info.getMiniapp().getApp_id());
    }

    //打开微信小程序
    public static void openWXMiniProgram(String appId, String path){
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        // Without a valid WeChat client, ToastUtils.show is called with R.string.weixin_share_isnot_valid and
        // nothing is shared.
        if (!weixin.isClientValid()) {
            ToastUtils.show(R.string.weixin_share_isnot_valid);
            return;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(12);
        shareParams.setWxUserName(appId);
        // An empty path is left unset, so ShareSDK receives only the app id.
        if (!TextUtils.isEmpty(path)) {
            shareParams.setWxPath(path);
        }
        weixin.share(shareParams);
    }
}
