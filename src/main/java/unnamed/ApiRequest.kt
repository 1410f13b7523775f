package unnamed

class ApiRequest {
    /** Receives one backend reply: the data on code 200, else the error (isServerError false when the call itself failed). */
    interface ApiObserver<T> {
        fun onError(flag: Boolean, code: Int, message: String?)

        fun onSuccess(data: T?, code: Int, message: String?)
    }
}
