/* The 百元 cash-red ticker: who got what, one roll entry each (avatar url and text). */
package com.garrilix.common.bean.walk

class BaiYuanListBean {
    var roll: List<RollData>? = null

    class RollData {
        var touxiang: String? = null
        var text: String? = null
    }
}
