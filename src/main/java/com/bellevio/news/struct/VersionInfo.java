package com.bellevio.news.struct;

/**
 * Newest app version as the version request returns it; AppUpdateDialog reads it from JSON.
 */
public class VersionInfo {
    public String version;
    public long size;//字节
    public String url;
    public String desc;
    public boolean force;//强制更新

    public String getVersion() {
        return version;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isForce() {
        return force;
    }
}
