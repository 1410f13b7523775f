/* An item with a name, shown as a banner entry (its name is the banner's title). */
package unnamed

import com.stx.xhb.androidx.entity.BaseBannerInfo

abstract class BaseItem : BaseBannerInfo {
    open fun getName(): String = ""

    override fun getXBannerUrl(): Any? = null

    override fun getXBannerTitle(): String = getName()
}
