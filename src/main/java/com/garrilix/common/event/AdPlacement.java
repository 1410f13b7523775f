/*
 * Placement codes: where in the app a request starts, carried through ads and third-party sign-ins.
 */
package com.garrilix.common.event;

public class AdPlacement {
    public static final int WECHAT = 1001;
}
