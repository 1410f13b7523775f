package com.garrilix.cdwtn

import adsdk.AdSdk
import com.garrilix.common.bean.AdIdConfigBean
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import unnamed.AdCodeIdUtils
import unnamed.AppConfigHolder
import unnamed.MmkvStore
import java.io.ObjectInputStream
import java.util.Base64

/**
 * The ad slot ids (AdCodeIdUtils): the reward video a task row plays asks for the id the rules
 * choose (test ads, the saved ad config, the old-user flag). The feed, interstitial and full-screen
 * ids have callers only in the video tab's reward widget (walk-home): their choice is tried directly.
 */
class AdCodeIdTest : WalkTestBase() {

    @Before
    fun adsCloseEarly() = AdSdk.setResult(AdSdk.Result.CLOSE)

    /** The saved ad config is forgotten, as at a new install. */
    @After
    fun forgetAdConfig() = AdCodeIdUtils::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }.set(null, null)

    /** The slot id of the reward video the me list's video row plays. */
    private fun rewardSlot(): String {
        if (pages.pages.isEmpty()) pages.home(HomeActivity.TAB_ME)
        val before = AdSdk.shown().size
        rowWith(list(pages), "看视频领金币").performClick()
        pages.until("the ad shows") { AdSdk.shown().size > before }
        pages.settle(2000)
        return AdSdk.shown().last()
    }

    private fun config(reward: String, cqp: String = "") = AdIdConfigBean().apply {
        aid_list = AdIdConfigBean.AidList().apply { reward_id = reward; cqp_id = cqp; full_screen_id = if (cqp.isEmpty()) "" else "FS-1" }
    }

    @Test
    fun aRowsRewardVideoUsesTheNewOrOldUsersBuiltInIdOrTheTestId() {
        assertEquals(AdCodeIdUtils.REWARD_RELEASE_NEW, rewardSlot())
        MmkvStore.putBoolean("KEY_IS_OLD_USER", true)
        assertEquals(AdCodeIdUtils.REWARD_RELEASE_OLD, rewardSlot())
        AppConfigHolder.config.setUseTestAd(true)
        assertEquals("", rewardSlot())
        assertTrue(AdCodeIdUtils.isRewardIdEmpty())
    }

    @Test
    fun aSavedAdConfigIsUsedAtOnceAndKeptForTheNextStart() {
        AdCodeIdUtils.saveConfig(config("R-77", cqp = "CQP-5"))
        assertEquals("R-77", rewardSlot())
        assertFalse(AdCodeIdUtils.isRewardIdEmpty())
        assertEquals("CQP-5", AdCodeIdUtils.getCqpId())
        assertEquals("FS-1", AdCodeIdUtils.getFullScreenId())
        val kept = ObjectInputStream(Base64.getDecoder().decode(MmkvStore.getString("AD_CACHE_CONFIG")).inputStream()).readObject()
        assertEquals("R-77", (kept as AdIdConfigBean).aid_list.reward_id)

        // A config without a reward id: the built-in one, and the id counts as empty.
        AdCodeIdUtils.saveConfig(config(""))
        assertTrue(AdCodeIdUtils.isRewardIdEmpty())
        assertEquals(AdCodeIdUtils.REWARD_RELEASE_NEW, rewardSlot())
    }

    @Test
    fun theOtherIdsFollowTheOldUserAndMainPageFlags() {
        assertEquals(listOf("102136693", "102136918", "102137010", "102137101"),
            listOf(AdCodeIdUtils.getSplashId(), AdCodeIdUtils.getFeedId(), AdCodeIdUtils.getCqpId(), AdCodeIdUtils.getFullScreenId()))
        assertEquals(AdCodeIdUtils.BANNER_MAIN_ACTIVITY_RELEASE, AdCodeIdUtils.getDefaultFullScreenId())
        MmkvStore.putInt("KEY_TO_MAIN_ACTIVITY", 0)
        MmkvStore.putBoolean("KEY_IS_OLD_USER", true)
        assertEquals(AdCodeIdUtils.BANNER_RELEASE_OLD, AdCodeIdUtils.getDefaultFullScreenId())
        assertEquals(listOf("102136694", "102136821", "102136919", "102137102"),
            listOf(AdCodeIdUtils.getSplashId(), AdCodeIdUtils.getFeedId(), AdCodeIdUtils.getCqpId(), AdCodeIdUtils.getFullScreenId()))
        // The steps tab turns the main-page flag on.
        pages.home(HomeActivity.TAB_STEPS)
        assertEquals(AdCodeIdUtils.BANNER_MAIN_ACTIVITY_RELEASE, AdCodeIdUtils.getDefaultFullScreenId())
    }
}
