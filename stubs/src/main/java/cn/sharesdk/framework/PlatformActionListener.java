/*
 * Stand-in for MobSDK ShareSDK (cn.sharesdk, served only from Mob's own repository):
 * cn.sharesdk.framework.PlatformActionListener, told how a Platform action ended (on the main thread).
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
