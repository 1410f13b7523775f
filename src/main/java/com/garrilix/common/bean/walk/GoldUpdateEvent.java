/*
 * Posted on the EventBus after the user's gold changed; the new total is in MMKV KEY_USER_GOLD.
 */
package com.garrilix.common.bean.walk;

public class GoldUpdateEvent {
}
