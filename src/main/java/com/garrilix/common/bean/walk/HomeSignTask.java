/*
 * The sign-in task of the home lists, passed to the step views when it changes.
 */
package com.garrilix.common.bean.walk;

public class HomeSignTask {
}
