/*
 * Carries a single auth_str string, exposed only through getAuth_str.
 */
package com.garrilix.common.bean.walk;

public class ZfbAuthBean {
    private String auth_str;

    public String getAuth_str() {
        return auth_str;
    }
}
