/*
 * Holds the result of one list page load: success, refresh, first-page emptiness, page and items.
 */
package unnamed

data class ListDataUiState<T>(
    val isSuccess: Boolean,
    val isRefresh: Boolean = false,
    val isFirstEmpty: Boolean = false,
    val currentPage: Int,
    val listData: List<T>? = mutableListOf()
)
