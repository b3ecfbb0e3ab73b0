/*
 * Stand-in for MobSDK ShareSDK (cn.sharesdk, served only from Mob's own repository): cn.sharesdk.wechat.friends.Wechat.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mm";
    }
}
