/*
 * Posted on the EventBus each time a home list reloads from its first page.
 */
package com.garrilix.common.bean.walk;

public class TabConfigEvent {
}
