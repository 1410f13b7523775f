/*
 * Placement codes: where in the app a request starts, carried through ads and third-party sign-ins.
 */
package com.garrilix.common.event;

public class AdPlacement {
    public static final int WECHAT = 1001;
    /** Reward videos asked for by a task card or the video widget. */
    public static final int REWARD_VIDEO = 2001;
    /** Reward videos asked for by a task row of the home lists. */
    public static final int TASK_PLACEMENT = 2002;
    /** The task rows of the old home list. */
    public static final int HOME_TASK = 2003;
    /** The task rows of the me list. */
    public static final int HOME_ME_TASK = 2004;
    /** The walk tab's step page. */
    public static final int HOME_STEP = 2005;
    /** The banner task rows of the personal page. */
    public static final int PERSONAL_BANNER = 2006;
    /** The answer part's withdraw-task dialog. */
    public static final int TX_TASK = 3001;
    /** The reward ad before a withdraw's second request. */
    public static final int WITHDRAW_CONTINUE = 3002;
    /** The answer home's withdraw-way dialog (WeChat sign-in state). */
    public static final int bindSource = 3003;
    /** The walk home's RTA withdraw dialog. */
    public static final int HOME_RTA_WITHDRAW = 2007;
    /** The new-user red packet. */
    public static final int NEW_USER_RED_PACKET = 2008;
    /** The walk home's sign-in dialog. */
    public static final int SIGN_IN = 2009;
}
