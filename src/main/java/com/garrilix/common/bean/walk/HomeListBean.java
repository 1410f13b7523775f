/*
 * A walk list as Index/meList and Index/homeList answer it: its rows in order, each a JSON object
 * whose "type" names the row's kind and whose other members are that row's bean.
 */
package com.garrilix.common.bean.walk;

import com.google.gson.JsonObject;

import java.util.List;

public class HomeListBean {
    public static class Result {
        private List<JsonObject> rows;

        public List<JsonObject> getRows() {
            return rows;
        }
    }
}
