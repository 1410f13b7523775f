package com.garrilix.common.bean;

import java.io.Serializable;

/**
 * A newer build as /Index/appUpdate answers it (the reply's data is null when the app is current):
 * its versionCode, which the app compares with its own, and what an update dialog shows.
 */
public class UpdateInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int version;
    /** Version name shown to the user, e.g. "1.1". */
    private String versionName;
    /** Release notes. */
    private String content;
    /** Where the new package is downloaded from. */
    private String url;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
