package app.campaign.ui

import app.settings.MemberIdInfo
import app.settings.MemberIdManager

// Mode 0 yields the bookmark tap event name; any other mode stores the given member id info.
class SwitchCallback(private val mode: Int) : (Any?) -> Any {
    /**
     * Mode 0 casts its input to ProductCardInfo and throws on another type.
     */
    override fun invoke(info: Any?): Any {
        when (this.mode) {
            0 -> {
                info as ProductCardInfo
                return "shop_campaign:add-to-bookmark.tap"
            }
            else -> {
                // Null is accepted and clears the stored member id info.
                MemberIdManager.memberIdInfo = info as MemberIdInfo?
                return Unit
            }
        }
    }
}
