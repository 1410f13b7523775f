/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.garrilix.common.bean.walk;

public class TabBean {
}
