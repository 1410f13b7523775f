/*
 * Holds an image, link and title; its name is the title.
 */
package unnamed

class MediaLinkItem : BaseItem() {

    var image:String = ""
    var url:String = ""
    var title:String = ""

    override fun getName(): String {
       return title
    }
}
