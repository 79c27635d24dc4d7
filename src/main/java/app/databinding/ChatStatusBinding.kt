/*
 * Binds a chat room header to a ChatRoomViewModel. Four LiveData values (time text, chat info,
 * badge visibility, expanded state) each own a dirty bit from 0x1 to 0x8, setChatRoom sets 0x10
 * and invalidateAll sets 0x20. LiveData changes reach onFieldChange, which sets the matching bit,
 * and executeBindings then reads and clears mDirtyFlags under a lock and refreshes only the views
 * whose masks overlap the bits it took. Role and chat status are plain view model fields, so they
 * are reread only under 0x30, when the view model or the whole binding changes. Clicks on the
 * avatar and the name come back through onClick and toggle the expanded state.
 */
package app.databinding

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import bindingadapters.ViewBindingAdapters
import callback.ClickListener
import chat.ChatRole
import com.valvilio.rakutenapi.model.chat.ShopChatInfo
import com.valvilio.shopping.chat.room.ChatRoomViewModel
import com.valvilio.shopping.chat.service.ChatHoursUtils
import status.ChatStatus
import java.util.Calendar

/**
 * The base class receives views from the mapped array by index; index 15 is filled from the id
 * table in sViewsWithIds rather than from a binding tag.
 */
class ChatStatusBinding private constructor(
    component: DataBindingComponent,
    view: View,
    os: Array<Any?>,
) : ChatRoomBinding2(component, view, os[4] as ImageView, os[3] as TextView, os[15] as AppCompatImageView, os[5] as ImageView, os[1] as TextView, os[7] as TextView), ClickListener.ClickHandler {

    var mDirtyFlags: Long = -1L

    val badgeText: AppCompatTextView

    val shopperGroup: Group

    val expandGroup: Group

    val merchantGroup: Group

    val iconImage: AppCompatImageView

    val expandListener: ClickListener
    val chatListener: ClickListener

    /**
     * mapViews runs first and binds the included layouts before the primary constructor hands the
     * array to the base class.
     */
    constructor(component: DataBindingComponent, view: View) : this(component, view, mapViews(component, view))

    init {
        avatar.setTag(null)
        name.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        badgeText = os[10] as AppCompatTextView
        badgeText.setTag(null)
        shopperGroup = os[2] as Group
        shopperGroup.setTag(null)
        expandGroup = os[6] as Group
        expandGroup.setTag(null)
        merchantGroup = os[8] as Group
        merchantGroup.setTag(null)
        iconImage = os[9] as AppCompatImageView
        iconImage.setTag(null)
        badge.setTag(null)
        time.setTag(null)
        preview.setTag(null)
        setRootTag(view)
        expandListener = ClickListener(this, 2)
        chatListener = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Id 1 comes from chatListener on the name and id 2 from expandListener on the avatar; both
     * toggle the expanded state, and with a null chatRoom a click does nothing.
     */
    override fun onClick(view: View?, listenerId: Int) {
        when (listenerId) {
            1 -> {
                val chatRoom = this.chatRoom

                chatRoom?.toggleExpanded()
            }
            2 -> {
                val chatRoom = this.chatRoom

                chatRoom?.toggleExpanded()
            }
        }
    }

    override fun executeBindings() {
        var currentFlags: Long

        synchronized(this) {
            currentFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        var timeText: String? = null
        var chatInfo: ShopChatInfo? = null
        var expanded = false
        var expandedAsObj: Boolean? = null
        var badgeVisible: Boolean? = null
        var isShopper = false
        var isMerchant = false
        var chatStatus: ChatStatus? = null
        var textRes = 0
        var textColor = 0
        var statusIcon: Drawable? = null

        val chatRoom = this.chatRoom
        // Example: after setChatRoom the flags are 0x10, which overlaps every inner mask, so all
        // values are reread; after only a time text change they are 0x1, so only the 0x31 blocks
        // here and at the end run.
        if ((currentFlags and 0x3fL) != 0L) {
            if ((currentFlags and 0x31L) != 0L) {
                val liveData = chatRoom?.timeText
                // Registers the time text LiveData in slot 0; its changes come back to
                // onFieldChange as localFieldId 0 and set bit 0x1.
                updateLiveDataRegistration(0, liveData)
                timeText = liveData?.d() as String?
            }
            if ((currentFlags and 0x30L) != 0L) {
                var role: ChatRole? = null
                if (chatRoom != null) {
                    role = chatRoom.chatRole
                    chatStatus = chatRoom.statusStyle
                }

                isShopper = role == ChatRole.SHOPPER
                isMerchant = role == ChatRole.MERCHANT
                // Only the local copy gets 0x80 or 0x40, since mDirtyFlags is already cleared; the
                // 0x80 bit feeds the merchant check below and lasts for this pass only.
                currentFlags = if (isMerchant) {
                    currentFlags or 0x80L
                } else {
                    currentFlags or 0x40L
                }

                var iconRes = 0
                if (chatStatus != null) {
                    textColor = chatStatus.textColor
                    iconRes = chatStatus.iconRes
                    textRes = chatStatus.textRes
                }
                // With a null status, iconRes stays 0 and no drawable is loaded.
                statusIcon = if (iconRes != 0) f.context.getDrawable(iconRes) else null
            }
            if ((currentFlags and 0x32L) != 0L) {
                val liveData = chatRoom?.chatInfo
                // Slots 1, 2 and 3 follow the same pattern for chat info, badge visibility and
                // expanded state, mapping to bits 0x2, 0x4 and 0x8.
                updateLiveDataRegistration(1, liveData)
                chatInfo = liveData?.d() as ShopChatInfo?
            }
            if ((currentFlags and 0x34L) != 0L) {
                val liveData = chatRoom?.badgeVisible
                updateLiveDataRegistration(2, liveData)
                badgeVisible = liveData?.d() as Boolean?
            }
            if ((currentFlags and 0x38L) != 0L) {
                val liveData = chatRoom?.expanded
                updateLiveDataRegistration(3, liveData)
                expandedAsObj = liveData?.d() as Boolean?
                expanded = ViewDataBinding.safeUnbox(expandedAsObj)
            }
        }

        // The merchant group is only shown to a merchant whose chat status is known.
        var shouldShowMerchant = (currentFlags and 0x80L) != 0L && chatStatus != ChatStatus.UNKNOWN
        val viewModelFlags = currentFlags and 0x30L
        // Example: a merchant whose status is UNKNOWN, or any pass where 0x30 is clear, leaves
        // this false; the merchant group itself is only touched below when 0x30 is set.
        if (viewModelFlags == 0L || !isMerchant) {
            shouldShowMerchant = false
        }

        if ((currentFlags and 0x20L) != 0L) {
            // The listeners do not depend on data, so they are attached only on a full
            // invalidation (0x20).
            avatar.setOnClickListener(expandListener)
            name.setOnClickListener(chatListener)
        }

        if ((currentFlags and 0x38L) != 0L) {
            // The avatar animates to -180 degrees when expanded and back to 0 otherwise; a null
            // expanded value unboxes to false for the rotation, while expandGroup receives the raw
            // Boolean, null included.
            avatar.animate().rotation(if (expanded) -180f else 0f).start()
            ViewBindingAdapters.setVisibleOrGone(expandGroup, expandedAsObj)
        }

        if ((currentFlags and 0x32L) != 0L) {
            val responseView = name
            // Starts from a string resource and is replaced by the chat info's response text only
            // when both the info and that text are non-null.
            var responseText = responseView.context.getString(2131886278)
            if (chatInfo != null) {
                val chatResponseInfo = chatInfo.chatResponseInfo
                if (chatResponseInfo != null) {
                    responseText = chatResponseInfo
                }
            }
            responseView.text = responseText

            val hoursView = preview
            hoursView.text = null
            if (chatInfo != null) {
                // Today's day of week is read at bind time, so the hours text changes only when
                // this block runs again after a chat info or view model change.
                val hours = ChatHoursUtils.hoursForDay(chatInfo, Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
                // When no hours exist for today the text stays cleared.
                if (hours != null) {
                    hoursView.text = hoursView.context.getString(2131886280) + " " + hours.start + " ~ " + hours.end
                }
            }
        }

        if (viewModelFlags != 0L) {
            // A textRes of 0 means no status supplied one, so the text is cleared; the color is
            // still set from textColor, which is then 0.
            if (textRes != 0) badgeText.setText(textRes) else badgeText.text = null
            badgeText.setTextColor(textColor)
            ViewBindingAdapters.setVisibleOrGone(shopperGroup, isShopper)
            ViewBindingAdapters.setVisibleOrGone(merchantGroup, shouldShowMerchant)
            iconImage.setImageDrawable(statusIcon)
        }

        // Badge visibility follows the LiveData value, passed on as a nullable Boolean.
        if ((currentFlags and 0x34L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(badge, badgeVisible)
        }

        // The time text is set only when its own bit 0x1 or a view model or full change is
        // pending.
        if ((currentFlags and 0x31L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(time, timeText)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }

        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }

        requestRebind()
    }

    /**
     * Maps a LiveData slot to its dirty bit (slot 0 to 0x1 up to slot 3 to 0x8); only fieldId 0,
     * which LiveData changes report, marks a bit, and returning true makes the framework request a
     * rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                    }
                    return true
                }
                return false
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                    }
                    return true
                }
                return false
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 8L
                    }
                    return true
                }
                return false
            }
        }

        return false
    }

    /**
     * A new view model sets 0x10, which every view-model-derived mask covers;
     * notifyPropertyChanged(32) is sent before the rebind is requested.
     */
    override fun setChatRoom(chatRoom: ChatRoomViewModel?) {
        this.chatRoom = chatRoom
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }

        notifyPropertyChanged(32)
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Maps view ids that carry no binding tag to array slots 11 to 16, after the tagged views
         * at 0 to 10.
         */
        init {
            sViewsWithIds.put(2131296432, 11)
            sViewsWithIds.put(2131297417, 12)
            sViewsWithIds.put(2131297289, 13)
            sViewsWithIds.put(2131296933, 14)
            sViewsWithIds.put(2131296396, 15)
            sViewsWithIds.put(2131296788, 16)
        }

        // Binds the included layouts and checks the view types before the base constructor runs.
        private fun mapViews(component: DataBindingComponent, view: View): Array<Any?> {
            // Asks for 17 slots: tagged views fill indexes 0 to 10 and the id table fills 11 to
            // 16.
            val os = ViewDataBinding.mapBindings(component, view, 17, null, sViewsWithIds)
            val firstInclude = os[11]
            if (firstInclude != null) {
                // The binding returned for each included view is not stored in this class.
                ChatIncludedBinding.bind(firstInclude as View)
            }
            os[16] as Barrier?
            os[14] as LinearLayoutCompat?
            os[13] as TextView?
            val secondInclude = os[12]
            if (secondInclude != null) {
                ChatIncludedBinding.bind(secondInclude as View)
            }
            return os
        }
    }
}
