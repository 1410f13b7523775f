/* Posted on the EventBus after a withdrawal went through. */
package com.garrilix.common.bean.walk;

public class withDrawSuccessEvent {
}
