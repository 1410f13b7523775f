/*
 * Holds a single reply field, money, as a string that may be null.
 */
package com.garrilix.common.bean

class TargetWithdrawResultBean {
    var money: String? = null
}
