/* A one-line task row of the walk home list: title, its gold and the task url it opens. */
package com.garrilix.common.bean.walk;

public class NewHomeSingleTask {
    private String title;
    private String gold;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getGold() {
        return gold;
    }

    public String getUrl() {
        return url;
    }
}
