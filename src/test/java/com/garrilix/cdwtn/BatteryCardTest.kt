/*
 * Drives the steps-tab battery card through simulated charger states and checks what it shows.
 * battery() sets the shadow BatteryManager's capacity and charging flag, then broadcasts the
 * matching power intent. card() looks the card up again through the home tab's fragment on each
 * call. The bar's progress, gradient colours and animating flag are private fields of
 * BatteryProgressView, so the tests read them by reflection. The last checks draw the bar into a
 * bitmap-backed canvas and read back its round rects.
 */
package com.garrilix.cdwtn

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import android.widget.TextView
import com.garrilix.common.bean.walk.EventTaskClick
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.fragment.HomeStepTabFragment
import com.garrilix.walk.home.view.BatteryProgressView
import com.garrilix.walk.home.view.BatteryView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The battery card over the steps tab (HomeActivity tab 5: BatteryView with its BatteryProgressView), fed by the charger events. */
class BatteryCardTest : WalkTestBase() {

    /**
     * The Robolectric application is used both to reach the battery service whose shadow is set
     * and to send the power broadcasts.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The `!!` ends the test with a NullPointerException when the steps fragment has not yet
     * created its battery view.
     */
    private fun card(): BatteryView = (pages.fragment(pages.home(HomeActivity.TAB_STEPS)) as HomeStepTabFragment).batteryView!!

    /** The phone at the level, on or off the charger, as the system tells the app. */
    private fun battery(level: Int, charging: Boolean) {
        // The shadow's capacity and charging flag are set before the broadcast, so whatever the
        // card reads on receiving it already holds the new level and state.
        val manager = shadowOf(app.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
        manager.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level)
        manager.setIsCharging(charging)
        app.sendBroadcast(Intent(if (charging) Intent.ACTION_POWER_CONNECTED else Intent.ACTION_POWER_DISCONNECTED))
        // The settle follows the broadcast so that the caller's checks see the card after it has
        // reacted.
        pages.settle(200)
    }

    /**
     * getDeclaredField searches only BatteryProgressView itself, not its superclasses; renaming
     * the field makes this throw NoSuchFieldException.
     */
    private fun progress(bar: BatteryProgressView) = BatteryProgressView::class.java.getDeclaredField("progress").apply { isAccessible = true }.getFloat(bar)
    /**
     * The pair comes back as [start, end], in the same order as the expected lists below.
     */
    private fun gradient(bar: BatteryProgressView) = listOf("gradientStartColor", "gradientEndColor").map {
        BatteryProgressView::class.java.getDeclaredField(it).apply { isAccessible = true }.getInt(bar)
    }

    @Test
    fun theCardShowsTheLevelOffTheChargerAndChargingOnIt() {
        val card = card()
        val bar = card.findViewById<BatteryProgressView>(R.id.powerView)
        val button = card.findViewById<TextView>(R.id.chargeTextTv)
        battery(15, false)
        assertEquals(listOf("当前电量", "15%", "一键省电"), listOf(R.id.currentPowerText, R.id.battery_percentage_tv, R.id.chargeTextTv).map { text(card, it) })
        assertTrue(button.isEnabled)
        assertEquals(15f, progress(bar))
        // The 15 % and 60 % cases pin two different colour pairs, so the bar picks its gradient by
        // level for these two levels.
        assertEquals(listOf(0xFFD63810.toInt(), 0xFFFF8975.toInt()), gradient(bar))
        battery(60, false)
        assertEquals(60f, progress(bar))
        assertEquals(listOf(0xFF03DE7C.toInt(), 0xFF1CE9B2.toInt()), gradient(bar))

        // On the charger, the top label and the button both take the charging text. The button is
        // disabled, the charging_run view is shown and the bar's animating flag is set.
        battery(60, true)
        assertEquals(listOf("充电赚钱中", "60%", "充电赚钱中"), listOf(R.id.currentPowerText, R.id.battery_percentage_tv, R.id.chargeTextTv).map { text(card, it) })
        assertEquals(0xFF008140.toInt(), card.findViewById<TextView>(R.id.currentPowerText).currentTextColor)
        assertFalse(button.isEnabled)
        assertEquals(View.VISIBLE, shown(card, R.id.charging_run))
        assertTrue(BatteryProgressView::class.java.getDeclaredField("animating").apply { isAccessible = true }.getBoolean(bar))
        battery(100, true)
        assertEquals(100f, progress(bar))
        // At 100 % while charging, the card's rewardGoldLay is the battery_bg_lay view itself, not
        // a separate view.
        assertEquals(card.findViewById<View>(R.id.battery_bg_lay), card.rewardGoldLay)
    }

    @Test
    fun powerSaveIsPostedOffTheChargerAndTheBarKeepsToItsRange() {
        val card = card()
        battery(40, false)
        card.findViewById<View>(R.id.chargeTextTv).performClick()
        // A single click off the charger yields exactly one posted EventTaskClick, of type "yjsd".
        assertEquals(listOf("yjsd"), posts.of<EventTaskClick>().map { it.type })

        val bar = card.findViewById<BatteryProgressView>(R.id.powerView)
        bar.setMax(100f)
        bar.setProgress(30f)
        assertEquals(30f, progress(bar))
        // Drawn 300 px wide: the background, then the left 30 % filled.
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(14, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 300, 14)
        val canvas = Canvas(Bitmap.createBitmap(300, 14, Bitmap.Config.ARGB_8888)).also { bar.draw(it) }
        // Worked example: the bar is 300 px wide with max 100 and progress 30. Round rect 0 is the
        // background, ending at 300. Round rect 1 is the fill, ending at 300 × 30 / 100 = 90.
        assertEquals(listOf(300f, 90f), (0..1).map { shadowOf(canvas).getDrawnRoundRect(it).right })
        bar.setProgress(150f)
        // A value above max is clamped, so 150 is stored as 100.
        assertEquals(100f, progress(bar))
        // runCatching catches the throw, so the assertion checks that a negative progress raises
        // IllegalArgumentException.
        assertTrue(runCatching { bar.setProgress(-1f) }.exceptionOrNull() is IllegalArgumentException)
    }
}
