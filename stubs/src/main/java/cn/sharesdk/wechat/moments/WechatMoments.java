/*
 * Stand-in for MobSDK ShareSDK (cn.sharesdk, served only from Mob's own repository): cn.sharesdk.wechat.moments.WechatMoments.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mm";
    }
}
