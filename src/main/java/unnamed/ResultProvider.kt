/*
 * Yields a ResultData on demand; the nullable return lets an implementation report that it has
 * none.
 */
package unnamed

interface ResultProvider {
    fun getResult(): ResultData?
}
