/* The video view models' name for SuccessFailObserver: the data on success, a RequestFailModel on error. */
package unnamed

typealias RequestCallback<T> = SuccessFailObserver<T>
