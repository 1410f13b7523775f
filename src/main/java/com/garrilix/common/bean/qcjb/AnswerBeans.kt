/*
 * The replies of the answer part's backend paths (the chuangguan, Sign and Task paths, Ranking/getRank,
 * getuserlive, the Yidun paths, AliPay/authStr), read by Gson field by field.
 */
package com.garrilix.common.bean.qcjb

/** chuangguan/userindex: the quiz home's state (times in seconds). */
class AnswerHomeBean {
    class Result {
        var bmCgStatus: Int? = null
        var bm_count: Int? = null
        var bind_phone: Boolean? = null
        var is_task_tip: Boolean? = null
        var cgadopt: Int? = null
        var withdrawalLimit: String? = null
        var ctivity_rules_link: String? = null
        var cgingInfo: CgingInfo? = null
        var live: Live? = null
        var drawRule: DrawRule? = null

        class CgingInfo {
            var remainingTime: Int? = null
            var sjjsb_time: Int? = null
            var cgNum: Int? = null
        }

        class Live {
            var lives: Int? = null
            var next_live_time: Int? = null
        }

        class DrawRule {
            var money: String? = null
            var num: Int? = null
            var routine_money: String? = null
        }
    }
}

/** chuangguan/broadcast: the withdrawal ticker's rows. */
class AnswerRollingBean {
    class Result {
        var broadcastList: List<Broadcast>? = null

        class Broadcast {
            var nickname: String? = null
            var avatar: String? = null
            var money: String? = null
            var time: String? = null
        }
    }
}

/** Task/taskList: the game tasks of one tab (status 0 to do, 1 claimable, 2 claimed). */
class GameTaskBean {
    class Result(var taskList: MutableList<TaskItemBean>? = null) {
        class TaskItemBean {
            var id: Int = 0
            var type: Int = 0
            var status: Int = 0
            var title: String? = null
            var describe: String? = null
            var red: String? = null
            var progress: String? = null
        }
    }
}

/** Task/getTaskRed: the claimed red packet (yuan). */
class GameTaskResultBean {
    class Result {
        var red: String? = null
        var balance: String? = null
    }
}

/** chuangguan/signinpage and Sign/cycgqdym: the seven sign-in days. */
class AnswerSignInBean {
    class Result {
        var signed_finish: Boolean? = null
        var daily_gold: List<Daily_gold>? = null

        class Daily_gold {
            var day: Int = 0
            var type: Int = 0
            var money: String? = null
            var is_today: Boolean? = null
            var is_signed: Int = 0
        }
    }
}

/** chuangguan/signed and Sign/cycgqd: the day signed and its reward. */
class SignInResultBean {
    class Result {
        var day: Int = 0
        var money: String? = null
    }
}

/** Ranking/getRank: the ranking of one type with this user's place. */
class RankBean {
    class Result {
        var list: List<Item>? = null
        var my_rank: Int = 0
        var my_num: Int = 0

        class Item {
            var rank: Int = 0
            var nickname: String? = null
            var num: Int = 0
            var money: String? = null
        }
    }
}

/** chuangguan/getcgresult: how this user's last challenge ended (2 passed, 5 failed). */
class AnswerQYResultBean {
    class Result {
        var bm_cg_status: Int = 0
        var cgNum: Int = 0
        var money: String? = null
        var msg: String? = null
    }
}

/** chuangguan/baoming: "1" signed up, "0" refused with msg. */
class SignupActivityBean {
    class Result {
        var bm_is_success: String? = null
        var msg: String? = null
    }
}

/** getuserlive: the lives after the free one. */
class TakeLivesBean {
    class Result {
        var lives: Int = 0
    }
}

/** Yidun/sendCode: the code was sent to the phone. */
class SendCodeBean {
    class Result {
        var phone: String? = null
    }
}

/** AliPay/authStr: the signed auth string the Alipay app grants. */
class AlipayAuthBean {
    class Result {
        var auth_str: String? = null
    }
}

/** Yidun/verify: whether the captcha's validate string passed. */
class YiDunVerifyBean {
    class Result : com.garrilix.common.bean.YiDunVerifyBean()
}

/** Yidun/errRecord: whether this user may no longer try the captcha, and the tip. */
class YiDunVerifyErrorBean {
    class Result : com.garrilix.common.bean.YiDunVerifyErrorBean()
}

/** The bottom ad of a popup: whether it shows, its title and slot. */
class BottomADParam(val show: Boolean, val title: String, val slot: String)

/** The game page's back popup data (Outres: p and the tip texts). */
class AnswerBackBean {
    var outres: Outres? = null

    class Outres {
        var p: Int = 0
        var tip_obj: TipObj = TipObj()

        class TipObj {
            var title_msg: String? = null
            var title_msg_sub: String? = null
        }
    }
}
