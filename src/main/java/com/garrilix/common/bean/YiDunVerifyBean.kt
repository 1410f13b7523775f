/* The captcha check's answer: whether it passed. */
package com.garrilix.common.bean

class YiDunVerifyBean {
    var isResult: Boolean = false
}
