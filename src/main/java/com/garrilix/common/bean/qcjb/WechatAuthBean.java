/*
 * Declares an empty class with no fields, nested types or methods.
 */
package com.garrilix.common.bean.qcjb;

public class WechatAuthBean {
}
