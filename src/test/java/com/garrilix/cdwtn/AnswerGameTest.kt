/*
 * Drives the challenge game page under Robolectric. Each test gives a fresh backend user an
 * AnswerRoutes state, opens the quiz tab through AnswerPages and taps its start button. It then
 * follows to the AnswerQYActivity that the tap starts. The expected question is the state's
 * question counter taken modulo AnswerRoutes.QUESTIONS, and a question row's index 5 is matched
 * against option texts to pick a right or a wrong answer. pages.settle runs the main looper so
 * replies, popups and countdowns land before views, toasts and backend state are checked. fresh
 * must run before each test and close after it.
 */
package com.garrilix.cdwtn

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import backend.AnswerRoutes
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.cdwtn.ToolPages.Companion.texts
import com.garrilix.cdwtn.ToolPages.Companion.toast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The challenge's game page, opened by the quiz tab's start button, and its popups. */
@RunWith(RobolectricTestRunner::class)
class AnswerGameTest {
    /**
     * One helper per test instance; pages is a getter, so every use reads that helper's ToolPages.
     */
    private val a = AnswerPages()
    private val pages get() = a.tools

    /**
     * A new process and a new backend user before each test.
     */
    @Before
    fun fresh() = a.fresh()

    /**
     * Closes the pages and unbinds the shared WeChat account from this test's user.
     */
    @After
    fun close() = a.close()

    /** Starts the running challenge from the quiz tab: the fly animation ends on the game page. */
    private fun game(): AnswerQYActivity {
        val page = a.home()
        page.mDatabind.ivStartUp.performClick()
        pages.settle()
        // follow returns the activity the start click opened; the cast fails the test at once if
        // it is not the game page.
        return pages.follow() as AnswerQYActivity
    }

    private fun text(id: Int) = pages.top.findViewById<TextView>(id).text.toString()

    /**
     * The counter wraps round the fixed question list; for example, counter 7 over a 5-question
     * list gives row 2.
     */
    private fun question() = AnswerRoutes.QUESTIONS[a.state().question % AnswerRoutes.QUESTIONS.size]

    /**
     * Every child of optionList is read as a TextView; the first test expects four of them.
     */
    private fun options(): List<TextView> = pages.top.findViewById<LinearLayout>(R.id.optionList).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    private fun answer(right: Boolean) {
        val q = question()
        // With right = true this takes the first option equal to the answer at index 5, and with
        // right = false the first option that differs from it.
        options().first { (it.text == q[5]) == right }.performClick()
        pages.settle()
    }

    @Test
    fun aRightAnswerPassesALevelAndBringsItsRedPacket() {
        // running() marks today as signed in, so no sign-in popup covers the game.
        a.running()
        game()
        assertEquals(question()[0], text(R.id.tvQuestion))
        assertEquals(4, options().size)
        assertEquals("第1关", text(R.id.tvLevel))
        // A fresh state starts with five lives.
        assertEquals("能量：5", text(R.id.tvLives))

        answer(right = true)
        assertEquals(1, a.state().cgNum)
        assertTrue(a.shows("账户余额：0.02元"))
        assertTrue(a.shows("恭喜通过第1关"))
        assertTrue(a.shows("恭喜获得0.02元"))
        assertEquals("账户余额：0.02元", text(R.id.tvBalance))
        // Closing the pass popup loads the next question and moves the level label from 第1关 to
        // 第2关.
        a.tap("继续闯关")
        assertFalse(a.shows("恭喜通过第1关"))
        assertEquals(question()[0], text(R.id.tvQuestion))
        assertEquals("第2关", text(R.id.tvLevel))
    }

    @Test
    fun wrongAnswersCostLivesUntilNoneAreLeftThenAFreeLifeGoesOn() {
        a.running()
        game()
        // Four wrong answers leave one of the five lives, and the status line names the right
        // answer.
        repeat(4) { answer(right = false) }
        assertEquals("能量：1", text(R.id.tvLives))
        assertTrue(text(R.id.tvStatus).startsWith("回答错误，正确答案："))
        // The fifth wrong answer spends the last life, so the options hide and the free-life
        // button shows in their place.
        answer(right = false)
        assertEquals(0, a.state().lives)
        assertEquals(View.VISIBLE, pages.top.findViewById<View>(R.id.btnAddLife).visibility)
        assertEquals(View.GONE, pages.top.findViewById<View>(R.id.optionList).visibility)

        a.tap("免费加一条命")
        assertEquals("已加一条命", toast())
        assertEquals(1, a.state().lives)
        assertEquals(View.GONE, pages.top.findViewById<View>(R.id.btnAddLife).visibility)
        assertEquals(View.VISIBLE, pages.top.findViewById<View>(R.id.optionList).visibility)
        // The free life brings the options back, and one right answer lifts the level to 1.
        answer(right = true)
        assertEquals(1, a.state().level)
    }

    @Test
    fun aFailedQuestionLoadOffersToLoadAgain() {
        a.running()
        // Any request to a route in this set fails, so the first question load shows the busy
        // message.
        pages.server.failing.add("chuangguan/question")
        game()
        assertEquals("服务器繁忙，请稍后再试", text(R.id.tvStatus))
        // Cleared before the retry; otherwise 重新加载 would fail again.
        pages.server.failing.clear()
        a.tap("重新加载")
        assertEquals(question()[0], text(R.id.tvQuestion))
    }

    @Test
    fun backAsksFirstThenLeavesOrStays() {
        a.running()
        // Not signed in today, so back opens the sign-in reminder instead of leaving.
        a.state().signedDays = 0
        a.state().lastSignDay = ""
        val game = game()
        game.onBackPressedDispatcher.onBackPressed()
        pages.settle()
        assertTrue(a.shows("今天还没签到哦"))
        assertTrue("the buttons' words and the close mark", texts(a.screen()).containsAll(listOf("残忍离开", "去签到", "×")))
        // Each picture fills its button, under its word.
        for (button in listOf("残忍离开", "继续").map { ToolPages.find(a.screen(), it) as android.widget.ImageView }) {
            // The drawable's bounds are mapped through the image matrix; the scaled width must
            // equal the button's width.
            assertEquals(button.width.toFloat(), android.graphics.RectF(button.drawable.bounds).also { button.imageMatrix.mapRect(it) }.width())
        }
        ToolPages.tapOnScreen(ToolPages.find(a.screen(), "继续"))
        pages.settle()
        assertFalse(game.isFinishing)
        game.onBackPressedDispatcher.onBackPressed()
        pages.settle()
        ToolPages.tapOnScreen(ToolPages.find(a.screen(), "残忍离开"))
        // 残忍离开 finishes the game page, whereas 继续 above kept it open.
        assertTrue(game.isFinishing)
    }

    @Test
    fun withNoLivesBackCountsDownToTheNextLifeAndTurnsTheReminderOn() {
        a.running()
        // No lives and the next one due in 125 s, so back shows a countdown; the regex allows 01
        // or 02 minutes because time passes before the first draw.
        a.state().apply { lives = 0; nextLife = System.currentTimeMillis() + 125_000 }
        val game = game()
        game.onBackPressedDispatcher.onBackPressed()
        pages.settle()
        assertTrue("the button's word", texts(a.screen()).contains("开启提醒"))
        val title = ToolPages.find(a.screen(), "开启提醒").rootView.findViewById<TextView>(R.id.titleTv)
        assertTrue(title.text.toString(), title.text.toString().matches(Regex("能量恢复还需0[12]:\\d\\d")))
        val shown = title.text.toString()
        // After 2.2 s of looper time the countdown must have ticked.
        pages.settle(2200)
        assertFalse(shown == title.text.toString())
        ToolPages.find(a.screen(), "开启提醒").performClick()
        pages.settle()
        assertEquals("设置成功！", toast())
        assertTrue(a.state().notify)
        assertFalse(game.isFinishing)
    }

    @Test
    fun theGamesSignInFastPassAndDailyTaskLine() {
        a.running()
        a.state().apply { signedDays = 0; lastSignDay = "" }
        game()
        assertTrue(text(R.id.tvDailyTask), text(R.id.tvDailyTask).matches(Regex("每日任务：\\d+/\\d+")))
        a.tap("签到")
        assertEquals("签到成功，获得0.1元", toast())
        assertEquals("已签到", text(R.id.btnGameSignIn))
        a.tap("已签到")
        assertEquals("今天已签到", toast())

        // The fast pass waits longer for its video to finish; it then lifts the level to 1 and
        // loads the next question.
        a.tap("看视频快速过关", settle = 4500)
        assertEquals(1, a.state().level)
        assertEquals("已快速过关", text(R.id.tvStatus))
        assertEquals(question()[0], text(R.id.tvQuestion))
    }
}
