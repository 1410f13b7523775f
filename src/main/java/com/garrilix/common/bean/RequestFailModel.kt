/* A failed backend call: whether the server answered (isServerError), its code and message. */
package com.garrilix.common.bean

class RequestFailModel(val isServerError: Boolean, val code: Int, val errMsg: String?)
