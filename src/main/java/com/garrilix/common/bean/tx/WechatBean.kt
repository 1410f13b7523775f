/*
 * A WeChat user's profile, as WeChat's sns/userinfo answers it.
 */
package com.garrilix.common.bean.tx

class WechatBean {
    var openid: String = ""
    var unionid: String = ""
    var nickname: String = ""
    var headimgurl: String = ""
    var province: String = ""
    var city: String = ""
    var sex: Int = 0
}
