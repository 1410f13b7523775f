/* The RTA check's answer: whether this user is an RTA target (paid the one-off withdraw). */
package com.garrilix.common.bean

class RtaIsTargetBean {
    var is_rta_target: Boolean = false
}
