/* The captcha check's outcome. */
package com.garrilix.common.event

class YiDunResultEvent(val isResult: Boolean)
