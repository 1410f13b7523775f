/* The new-user red packet: its record id (did), the gold it gave and the user's gold after. */
package com.garrilix.common.bean.walk;

import java.io.Serializable;

public class RedPacketBean implements Serializable {
    private String did;
    private String hongbao_gold;
    private String user_gold;

    public String getDid() {
        return did;
    }

    public String getHongbao_gold() {
        return hongbao_gold;
    }

    public String getUser_gold() {
        return user_gold;
    }
}
