/*
 * Lets an item report the integer view type to show it with.
 */
package unnamed

internal interface ItemTypeProvider {
    /**
     * get item view type
     */
    fun getItemType(): Int
}
