/* The one-key login report's outcome (msg: the failure's message). */
package com.garrilix.common.event

class OneKeyLoginEvent(val result: Boolean) {
    var msg: String = ""
}
