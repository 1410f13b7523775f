/* A walk home withdraw's outcome: the result, or the failure's message. */
package com.garrilix.common.event

import com.garrilix.common.bean.walk.WithdrawResult

class WithdrawEvent {
    var result: Boolean = false
    var msg: String = ""
    var resultData: WithdrawResult? = null
}
