/*
 * A divider row of the home lists; it carries no data.
 */
package com.garrilix.common.bean.walk;

public class HomeMeDivider {
}
