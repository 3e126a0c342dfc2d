/*
 * Holds a version's integer code, its name and its download URL, read through getters.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：版本信息
 */
public class VersionBean {

    private int versionCode;
    private String versionName;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
