/*
 * Test helper for the answer tab: the tool pages' helper (backend, HomeActivity, settle, follow) with
 * a fresh backend user per test, the answer route set and its state for that user, and the views of
 * the popups shown over a page.
 */
package com.garrilix.cdwtn

import android.app.Activity
import android.view.View
import backend.AnswerRoutes
import backend.BackendServer
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment
import com.garrilix.common.network.NetworkRequest
import unnamed.UserInfoHolder

class AnswerPages {
    val tools = ToolPages()

    /** A new process with a new user (a new HEADER token): the backend knows nothing of them yet; the phone's one WeChat account is bound to no one. */
    fun fresh() {
        tools.freshProcess()
        UserInfoHolder.getInstance().clear()
        routes().rulesLink = null
        tools.server.failing.clear()
        synchronized(tools.server) { tools.server.users.values.forEach { it.wechatOpenid = null } }
    }

    /** Closes the pages; the phone's one WeChat account is left bound to no answer-test user, as other tests sign in with it. */
    fun close() {
        tools.closeAll()
        synchronized(tools.server) { tools.server.users[NetworkRequest.header()]?.wechatOpenid = null }
    }

    fun routes(): AnswerRoutes = tools.server.routes.filterIsInstance<AnswerRoutes>().first()

    /** This install's backend user (made now if the app has not asked yet). */
    fun user(): BackendServer.User = synchronized(tools.server) {
        tools.server.users.getOrPut(NetworkRequest.header()) { BackendServer.User() }
    }

    fun state(): AnswerRoutes.AnswerState = routes().state(user())

    /** A user in a running challenge (ends in seconds), signed in today so no sign-in popup opens. */
    fun running(cgNum: Int = 0, seconds: Long = 3600): AnswerRoutes.AnswerState = state().apply {
        bmCgStatus = 2; bmCount = 1; this.cgNum = cgNum; cgEnd = System.currentTimeMillis() + seconds * 1000
        signedDays = 1; lastSignDay = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(java.util.Date())
    }

    /** Opens HomeActivity on the answer tab and returns its page. */
    fun home(): AnswerHomeFragment = tools.fragment(tools.home(6)) as AnswerHomeFragment

    fun screen(activity: Activity = tools.top): View = activity.window.decorView

    fun tap(text: String, activity: Activity = tools.top, settle: Long = 1500) {
        ToolPages.find(screen(activity), text).performClick()
        tools.settle(settle)
    }

    fun shows(text: String, activity: Activity = tools.top): Boolean = runCatching { ToolPages.find(screen(activity), text) }.isSuccess
}
