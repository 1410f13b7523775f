/* One request's state for a page: loading, its data, empty data, or the error message. */
package com.garrilix.common.network

enum class Status { LOADING, SUCCESS, EMPTY, ERROR }

class ResultWrapper<T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        @JvmStatic
        fun <T> loading(data: T?): ResultWrapper<T> = ResultWrapper(Status.LOADING, data, null)

        @JvmStatic
        fun <T> success(data: T?): ResultWrapper<T> = ResultWrapper(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> empty(data: T?): ResultWrapper<T> = ResultWrapper(Status.EMPTY, data, null)

        @JvmStatic
        fun <T> error(message: String?): ResultWrapper<T> = ResultWrapper(Status.ERROR, null, message)
    }
}

/** A page or popup whose error view asks it to load again. */
interface Retryable {
    fun retry()
}
