/*
 * Binds a UserProfile to a member rank block: hasRank shows or hides the badge, description,
 * avatar and review views, and memberRank picks the avatar's medal and the review's rank text.
 * Both values are LiveData registered at local ids 0 and 1, and their changes set bits 1 and 2
 * through onFieldChange. setProfile sets bit 4 and invalidateAll sets bit 8. Masks 13 and 14 split
 * the pass so that a change to one LiveData only touches the views it drives.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.valvilio.shopping.appsettings.memberrank.MemberRank
import com.valvilio.shopping.appsettings.memberrank.MemberRankBindingAdapter
import app.rating.RatingBindings
import com.valvilio.shopping.R
import app.screens.UserProfile

class MemberRankBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    badge: ImageView,
    description: TextView,
    avatar: ImageView,
    name: TextView,
    review: TextView
) : SellerInfoBinding(bindingComponent, root, badge, description, avatar, name, review) {
    /**
     * Stays 0 until a setter or invalidateAll runs; the view-mapping constructor calls
     * invalidateAll at its end.
     */
    private var mDirtyFlags: Long = 0
    private val mboundView1: ImageView = badge
    private val mboundView2: TextView = description
    private val mboundView3: ImageView = avatar
    private val mboundView5: TextView = review

    /** The views of bottom_settings_actions by their binding slots (binding_1 to binding_5). */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds))

    /**
     * Six slots are mapped; slot 5 is found by the rankProgress id, and slot 4 goes only to the
     * superclass.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, views: Array<Any?>) : this(
        bindingComponent, root, views[1] as ImageView, views[2] as TextView, views[3] as ImageView,
        views[4] as TextView, views[5] as TextView
    ) {
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        var safeUnbox: Boolean
        val mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val userProfile: UserProfile? = profile
        var rank: MemberRank? = null
        // For example, a hasRank change alone gives flags 2: 2 and 13 is zero, so rank is neither
        // read nor drawn, while 2 and 14 is nonzero, so only visibility is updated.
        if (mDirtyFlags and 15 != 0L) {
            if (mDirtyFlags and 13 != 0L) {
                val profileMemberRank: LiveData<MemberRank>? = userProfile?.memberRank
                updateLiveDataRegistration(0, profileMemberRank)
                if (profileMemberRank != null) {
                    rank = profileMemberRank.value
                }
            }
            if (mDirtyFlags and 14 != 0L) {
                val avatarIsLoggedIn: LiveData<Boolean>? = userProfile?.hasRank
                updateLiveDataRegistration(1, avatarIsLoggedIn)
                // A null profile, LiveData or value unboxes to false, and that false is passed to
                // setVisibleOrInvisible for all four views.
                safeUnbox = ViewDataBinding.safeUnbox(
                    if (avatarIsLoggedIn != null) avatarIsLoggedIn.value else null
                )
            } else {
                safeUnbox = false
            }
        } else {
            safeUnbox = false
        }
        if (mDirtyFlags and 14 != 0L) {
            RatingBindings.setVisibleOrInvisible(mboundView1, safeUnbox)
            RatingBindings.setVisibleOrInvisible(mboundView2, safeUnbox)
            RatingBindings.setVisibleOrInvisible(mboundView3, safeUnbox)
            RatingBindings.setVisibleOrInvisible(mboundView5, safeUnbox)
        }
        if (mDirtyFlags and 13 != 0L) {
            // A null rank falls back to MemberRank.GENERAL, so the avatar then gets GENERAL's
            // medal drawable.
            mboundView3.setImageDrawable(
                mboundView3.context.getDrawable(
                    (rank ?: MemberRank.GENERAL).medal
                )
            )
            // The LiveData itself, not its value, is handed over, and the call is skipped when the
            // profile or its memberRank is null.
            userProfile?.memberRank?.let { MemberRankBindingAdapter.setCurrentMemberRankText(mboundView5, it) }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 8L }
        requestRebind()
    }

    /**
     * Local id 0 is memberRank and sets bit 1, and local id 1 is hasRank and sets bit 2; only
     * field id 0 is accepted for either.
     */
    override fun onFieldChange(localFieldId: Int, fieldVal: Any, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false
            }
            if (fieldId != 0) {
                return false
            }
            synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
        } else {
            if (fieldId != 0) {
                return false
            }
            synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
        }
        return true
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (32 == variableId) {
            setProfile(variable as UserProfile?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 4 passes both masks 13 and 14, so a new profile re-registers both LiveData and refreshes
     * every view.
     */
    override fun setProfile(profile: UserProfile?) {
        this.profile = profile
        synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
        notifyPropertyChanged(32)
        super.requestRebind()
    }

    companion object {
        private val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.rankProgress, 5)
        }
    }
}
