/*
 * The replies of the answer game's requests (chuangguan/question, answer, addlive, passred,
 * userinfo), read by Gson field by field.
 */
package com.garrilix.common.bean.ccy

/** The question of the user's current level: its text and four options. */
class QuestionIdiomBean {
    var questions_id: String? = null
    var questions_num: Int = 0
    var title: String? = null
    var options: List<String>? = null
    var lives: Int = 0
    var level: Int = 0
}

/** The judged answer: right or not, the lives left, the level reached and whether it passed one. */
class AnswerResultBean {
    var right: Boolean = false
    var answer: String? = null
    var lives: Int = 0
    var level: Int = 0
    var pass_level: Int = 0
}

/** The lives after one was added. */
class LiveBean {
    var lives: Int = 0
}

/** A level-pass red packet: the balance after it, its message and the amount. */
class RedPackageBean {
    var balance: String? = null
    var red_msg: String? = null
    var gold: String? = null
}

/** The game page's user line: level, lives, balance. */
class AnswerUserInfoBean {
    var level: Int = 0
    var lives: Int = 0
    var balance: String? = null
}
