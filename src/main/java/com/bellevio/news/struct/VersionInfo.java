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

    public void setVersion(String version) {
        this.version = version;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
