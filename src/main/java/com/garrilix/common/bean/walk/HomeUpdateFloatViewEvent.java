/*
 * Posted on the EventBus after the old home step list took a load result.
 */
package com.garrilix.common.bean.walk;

public class HomeUpdateFloatViewEvent {
}
