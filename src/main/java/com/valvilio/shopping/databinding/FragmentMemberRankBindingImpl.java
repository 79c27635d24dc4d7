/*
 * Binds a member-rank screen's views to a MemberRankViewModel. Setting the view model or
 * invalidating marks bits in a shared dirty mask, and LiveData objects registered in sixteen
 * observable slots each mark one bit when their value changes. executeBindings later takes and
 * clears that mask, then pushes values only into views whose bits are set. Bits 0x1 through 0x8000
 * belong to slots 0 through 15, 0x10000 to a new view model and 0x20000 to a full rebind. Every
 * mask that gates reading the view model includes the last two, so either one refreshes all of
 * those sections. After construction the mask is changed only under the instance lock, while the
 * view updates themselves run outside it.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.valvilio.shopping.BR;
import com.valvilio.shopping.R;
import com.valvilio.shopping.appsettings.memberrank.MemberRankViewModel;

import java.util.List;

import bindingadapters.ViewBindingAdapters;
import percentbar.PercentBarData;
import jp.co.valvilio.api.globalmall.model.member.RankRule;

import com.valvilio.shopping.appsettings.memberrank.MemberRank;
import com.valvilio.shopping.appsettings.memberrank.MemberRankBindingAdapter;

/**
 * Turns view-model state into calls on shared binding adapters; which adapter calls run in one
 * pass depends only on the dirty bits gathered since the previous pass.
 */
public class FragmentMemberRankBindingImpl extends FragmentMemberRankBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to array slots 26 to 39 for views that are found by id and carry no binding
     * expressions; the static block fills it once per class load.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_content, 26);
        sViewsWithIds.put(R.id.top_left_content, 27);
        sViewsWithIds.put(R.id.top_left_icon, 28);
        sViewsWithIds.put(R.id.top_middle_content, 29);
        sViewsWithIds.put(R.id.top_middle_icon, 30);
        sViewsWithIds.put(R.id.top_right_content, 31);
        sViewsWithIds.put(R.id.top_right_icon, 32);
        sViewsWithIds.put(R.id.divider_three, 33);
        sViewsWithIds.put(R.id.bottom_content, 34);
        sViewsWithIds.put(R.id.bottom_left_content, 35);
        sViewsWithIds.put(R.id.bottom_left_icon, 36);
        sViewsWithIds.put(R.id.bottom_middle_content, 37);
        sViewsWithIds.put(R.id.bottom_middle_icon, 38);
        sViewsWithIds.put(R.id.bottom_right_content, 39);
    }
    /**
     * Starts with every bit set; the constructor then replaces it with only the full-rebind bit
     * 0x20000 through invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * The root ScrollView, taken from slot 0 of the bindings array.
     */
    @NonNull
    public final ScrollView mboundView0;

    /**
     * Walks the inflated view tree once to fill a 40-element array, one entry per view the layout
     * knows about, then hands that array to the array-based constructor.
     */
    public FragmentMemberRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    public FragmentMemberRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 16 as the number of observable slots, matching the cases handled in
        // onFieldChange. The casts must follow the parent constructor's parameter order, and the
        // array indices come from the layout, so reordering either side binds the wrong view or
        // fails a cast.
        super(bindingComponent, root, 16
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[33]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.Barrier) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[34]
            , (com.valvilio.shopping.widget.CustomPercentBar) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (com.valvilio.shopping.widget.CustomPercentBar) bindings[17]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // After the views have been located, each bound view's tag is reset to null.
        this.arrowIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.currentPercentBar.setTag(null);
        this.currentPercentLabel.setTag(null);
        this.currentPointsLabel.setTag(null);
        this.currentPointsValue.setTag(null);
        this.detailGroup.setTag(null);
        this.detailLabelTwo.setTag(null);
        this.dividerTop.setTag(null);
        this.expiryLabel.setTag(null);
        this.extraGroup.setTag(null);
        this.extraLabelFive.setTag(null);
        this.extraLabelFour.setTag(null);
        this.extraLabelSix.setTag(null);
        this.extraLabelThree.setTag(null);
        this.extraLabelTwo.setTag(null);
        this.lowerLabel.setTag(null);
        this.nextPercentBar.setTag(null);
        this.nextRankIcon.setTag(null);
        this.progressLabel.setTag(null);
        this.rankIcon.setTag(null);
        this.rankSubtitle.setTag(null);
        this.rankTitle.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.statusIcon.setTag(null);
        this.statusValue.setTag(null);
        // setRootTag ties the root view to this binding; invalidateAll comes last so the first
        // full pass is queued only after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the mask, dropping any pending slot bits; 0x20000 alone makes every
     * view-model section run. requestRebind is called outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 44 is accepted. Any other id returns false, so the caller can tell this
     * layout has no such variable. The cast throws if id 44 arrives with an object that is not a
     * MemberRankViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (44 == variableId) {
            setViewModel((com.valvilio.shopping.appsettings.memberrank.MemberRankViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvilio.shopping.appsettings.memberrank.MemberRankViewModel ViewModel) {
        // The field is written before the bit is set and the rebind is requested, so the next pass
        // sees the new model. Null is allowed and makes every section fall back to null, false or
        // 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Notifies listeners of this binding's own property 44 before the rebind is queued.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelRankFlag((MediatorLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeRankTitle((MediatorLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangePointPercentData((MediatorLiveData<PercentBarData>) object, fieldId);
            case 3 :
                return onChangeScoreShop((MediatorLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeRankNameText((MediatorLiveData<String>) object, fieldId);
            case 5 :
                return onChangePurchaseCount((MediatorLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeCurrentRankData((MutableLiveData<MemberRank>) object, fieldId);
            case 7 :
                return onChangeStillNeedPointText((MediatorLiveData<String>) object, fieldId);
            case 8 :
                return onChangeShowingRankVisible((MediatorLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeUpgradeEnabled((MediatorLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeUpgradeDayText((MediatorLiveData<String>) object, fieldId);
            case 11 :
                return onChangeUpgradeDayVisible((MediatorLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeShowingRankData((MutableLiveData<MemberRank>) object, fieldId);
            case 13 :
                return onChangePurchasePercentData((MediatorLiveData<PercentBarData>) object, fieldId);
            case 14 :
                return onChangeStillNeedPurchaseFlag((MediatorLiveData<Boolean>) object, fieldId);
            case 15 :
                return onChangePointFlag((MediatorLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to a whole-object change (BR._all), sets its slot's bit under the
     * lock and returns true to report the change. Any other field id leaves the mask untouched and
     * returns false.
     */
    public final boolean onChangeModelRankFlag(MediatorLiveData<Boolean> ModelRankFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRankTitle(MediatorLiveData<Boolean> RankTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePointPercentData(MediatorLiveData<PercentBarData> PointPercentData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeScoreShop(MediatorLiveData<Boolean> ScoreShop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRankNameText(MediatorLiveData<String> RankNameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePurchaseCount(MediatorLiveData<Boolean> PurchaseCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds getCurrentMemberRank; its bit 0x40 also falls inside 0x31040 and 0x31060, so it
     * refreshes the rank rules, upgrade values and upgrade wording as well.
     */
    public final boolean onChangeCurrentRankData(MutableLiveData<MemberRank> CurrentRankData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStillNeedPointText(MediatorLiveData<String> StillNeedPointText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShowingRankVisible(MediatorLiveData<Boolean> ShowingRankVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUpgradeEnabled(MediatorLiveData<Boolean> UpgradeEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUpgradeDayText(MediatorLiveData<String> UpgradeDayText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUpgradeDayVisible(MediatorLiveData<Boolean> UpgradeDayVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 holds getShowingMemberRank; its bit 0x1000 refreshes the showing-rank text and
     * medal, the upgrade values and the upgrade wording.
     */
    public final boolean onChangeShowingRankData(MutableLiveData<MemberRank> ShowingRankData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePurchasePercentData(MediatorLiveData<PercentBarData> PurchasePercentData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 falls inside both the divider mask 0x3c000 and the extraLabelThree mask 0x34000.
     */
    public final boolean onChangeStillNeedPurchaseFlag(MediatorLiveData<Boolean> StillNeedPurchaseFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 falls only inside the divider mask 0x3c000 besides 0x3ffff, so a slot 15 change
     * recomputes dividerTop without touching other views.
     */
    public final boolean onChangePointFlag(MediatorLiveData<Boolean> PointFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the pending bits and reads every LiveData whose bit is set, re-registering each in its
     * slot, then calls the adapters for the matching views. Sections whose bits are clear leave
     * their locals at null, false or 0, and their views are not touched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so a change arriving while views are
        // updated sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works with one view model even if setViewModel
        // runs meanwhile.
        MemberRankViewModel viewModel = mViewModel;
        String upgradeDayValue;
        boolean purchaseRequirementNotMet;
        Boolean secondVisibleForDividerValue;
        Boolean secondVisibleValue;
        boolean pointRequirementNotMet;
        Boolean showingNextRankValue;
        float scoreShop;
        boolean hasUpgradeDay;
        LiveData showingNextRankData;
        Boolean firstVisibleValue;
        LiveData currentMemberRank;
        boolean pointRequirementMet;
        LiveData showingMemberRank;
        boolean showingNextRankForBias;
        PercentBarData pointPercentBarValue;
        int totalNumberOfTimes;
        boolean secondVisible;
        PercentBarData purchaseTimePercentBarValue;
        boolean purchaseRequirementMet;
        List<RankRule> rankRules;
        String stillNeedPurchaseTimeValue;
        String stillNeedPointValue;
        // 0x3ffff covers the sixteen slot bits plus the view-model and full-rebind bits; when none
        // is set, the final else resets every local.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // Example: after setViewModel the mask is 0x10000, which hits this mask and every
            // section below. If only slot 0 fires, the mask is 0x1, which matches here and no
            // later section mask.
            if ((dirtyFlags & 0x30001L) != 0) {
                LiveData firstVisibleData;
                if (viewModel != null) {
                    firstVisibleData = viewModel.getFirstRequirementVisible();
                } else {
                    firstVisibleData = null;
                }
                // Registering in slot 0 makes later changes to this LiveData arrive as
                // onFieldChange case 0, which sets bit 0x1.
                updateLiveDataRegistration(0, firstVisibleData);
                if (firstVisibleData != null) {
                    firstVisibleValue = (Boolean) firstVisibleData.getValue();
                } else {
                    firstVisibleValue = null;
                }
            } else {
                firstVisibleValue = null;
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                LiveData purchaseRequirementData;
                if (viewModel != null) {
                    purchaseRequirementData = viewModel.getPurchaseRequirementMet();
                    // totalNumberOfTimes is a plain getter that is not observed, so a new count
                    // reaches the view only when slot 1, the view model or a full rebind marks
                    // this section.
                    totalNumberOfTimes = viewModel.getTotalNumberOfTimes();
                } else {
                    totalNumberOfTimes = 0;
                    purchaseRequirementData = null;
                }
                // Slot 1 and slot 9 both observe getPurchaseRequirementMet; slot 1 drives the
                // purchase-count label and slot 9 drives extraGroup's visibility.
                updateLiveDataRegistration(1, purchaseRequirementData);
                // safeUnbox turns a missing or null value into false, so an empty LiveData counts
                // as requirement not met.
                purchaseRequirementMet = ViewDataBinding.safeUnbox(purchaseRequirementData != null ? (Boolean) purchaseRequirementData.getValue() : null);
            } else {
                purchaseRequirementMet = false;
                totalNumberOfTimes = 0;
            }
            // Slot 2 feeds only currentPercentBar; a null PercentBarData is handed to the adapter
            // as is.
            if ((dirtyFlags & 0x30004L) != 0) {
                LiveData pointPercentBarData;
                if (viewModel != null) {
                    pointPercentBarData = viewModel.getPointPercentBarData();
                } else {
                    pointPercentBarData = null;
                }
                updateLiveDataRegistration(2, pointPercentBarData);
                if (pointPercentBarData != null) {
                    pointPercentBarValue = (PercentBarData) pointPercentBarData.getValue();
                } else {
                    pointPercentBarValue = null;
                }
            } else {
                pointPercentBarValue = null;
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                LiveData showingNextRankForBiasData;
                if (viewModel != null) {
                    // Slot 3 and slot 5 observe the same getShowingNextRank; slot 3 feeds the
                    // horizontal bias of two labels and slot 5 feeds the arrow icon.
                    showingNextRankForBiasData = viewModel.getShowingNextRank();
                } else {
                    showingNextRankForBiasData = null;
                }
                updateLiveDataRegistration(3, showingNextRankForBiasData);
                showingNextRankForBias = ViewDataBinding.safeUnbox(showingNextRankForBiasData != null ? (Boolean) showingNextRankForBiasData.getValue() : null);
            } else {
                showingNextRankForBias = false;
            }
            // Slot 4 holds getStillNeedPurchaseTime, whose string becomes detailLabelTwo's text.
            if ((dirtyFlags & 0x30010L) != 0) {
                LiveData stillNeedPurchaseTime;
                if (viewModel != null) {
                    stillNeedPurchaseTime = viewModel.getStillNeedPurchaseTime();
                } else {
                    stillNeedPurchaseTime = null;
                }
                updateLiveDataRegistration(4, stillNeedPurchaseTime);
                if (stillNeedPurchaseTime != null) {
                    stillNeedPurchaseTimeValue = (String) stillNeedPurchaseTime.getValue();
                } else {
                    stillNeedPurchaseTimeValue = null;
                }
            } else {
                stillNeedPurchaseTimeValue = null;
            }
            // 0x31060 groups slots 5, 6 and 12 because the upgrade wording needs all three; the
            // rank LiveData objects themselves, not their values, are later handed to the
            // adapters.
            if ((dirtyFlags & 0x31060L) != 0) {
                if (viewModel != null) {
                    showingNextRankData = viewModel.getShowingNextRank();
                    currentMemberRank = viewModel.getCurrentMemberRank();
                    showingMemberRank = viewModel.getShowingMemberRank();
                } else {
                    showingNextRankData = null;
                    currentMemberRank = null;
                    showingMemberRank = null;
                }
                updateLiveDataRegistration(5, showingNextRankData);
                updateLiveDataRegistration(6, currentMemberRank);
                updateLiveDataRegistration(12, showingMemberRank);
                // The value is unwrapped only when slot 5, the view model or a full rebind is
                // dirty; a change of slot 6 or 12 alone leaves it null, and the arrow update at
                // the end is gated by the same 0x30020 mask.
                if ((dirtyFlags & 0x30020L) != 0 && showingNextRankData != null) {
                    showingNextRankValue = (Boolean) showingNextRankData.getValue();
                } else {
                    showingNextRankValue = null;
                }
                if ((dirtyFlags & 0x30040L) != 0 && currentMemberRank != null) {
                    MemberRank currentMemberRankValue = (MemberRank) currentMemberRank.getValue();
                }
                if ((dirtyFlags & 0x31000L) != 0 && showingMemberRank != null) {
                    MemberRank showingMemberRankValue = (MemberRank) showingMemberRank.getValue();
                }
            } else {
                showingNextRankData = null;
                currentMemberRank = null;
                showingMemberRank = null;
                showingNextRankValue = null;
            }
            // The rank rules are read without being observed, and only when a rank slot, the view
            // model or a full rebind is dirty.
            if ((dirtyFlags & 0x31040L) != 0 && viewModel != null) {
                rankRules = viewModel.getRankRules();
            } else {
                rankRules = null;
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                LiveData pointRequirementData;
                if (viewModel != null) {
                    // scoreShop is a plain float read alongside slot 8; with no view model it
                    // becomes 0.0F.
                    scoreShop = viewModel.getScoreShop();
                    pointRequirementData = viewModel.getPointRequirementMet();
                } else {
                    pointRequirementData = null;
                    scoreShop = 0.0F;
                }
                updateLiveDataRegistration(8, pointRequirementData);
                pointRequirementMet = ViewDataBinding.safeUnbox(pointRequirementData != null ? (Boolean) pointRequirementData.getValue() : null);
                // Example: a true value gives met true and notMet false, which hides detailGroup;
                // a null value gives met false and notMet true, which shows it.
                pointRequirementNotMet = !pointRequirementMet;
            } else {
                pointRequirementMet = false;
                pointRequirementNotMet = false;
                scoreShop = 0.0F;
            }
            // Slot 7's string goes unchanged to the adapter for lowerLabel, null included.
            if ((dirtyFlags & 0x30080L) != 0) {
                LiveData stillNeedPoint;
                if (viewModel != null) {
                    stillNeedPoint = viewModel.getStillNeedPoint();
                } else {
                    stillNeedPoint = null;
                }
                updateLiveDataRegistration(7, stillNeedPoint);
                if (stillNeedPoint != null) {
                    stillNeedPointValue = (String) stillNeedPoint.getValue();
                } else {
                    stillNeedPointValue = null;
                }
            } else {
                stillNeedPointValue = null;
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                LiveData purchaseRequirementForGroupData;
                if (viewModel != null) {
                    purchaseRequirementForGroupData = viewModel.getPurchaseRequirementMet();
                } else {
                    purchaseRequirementForGroupData = null;
                }
                updateLiveDataRegistration(9, purchaseRequirementForGroupData);
                // Negated after unboxing, so a null value shows extraGroup just as false does.
                purchaseRequirementNotMet = !ViewDataBinding.safeUnbox(purchaseRequirementForGroupData != null ? (Boolean) purchaseRequirementForGroupData.getValue() : null);
            } else {
                purchaseRequirementNotMet = false;
            }
            // Slot 10 supplies both the text and the visibility of the upgrade-day labels.
            if ((dirtyFlags & 0x30400L) != 0) {
                LiveData upgradeDay;
                if (viewModel != null) {
                    upgradeDay = viewModel.getUpgradeDay();
                } else {
                    upgradeDay = null;
                }
                updateLiveDataRegistration(10, upgradeDay);
                if (upgradeDay != null) {
                    upgradeDayValue = (String) upgradeDay.getValue();
                } else {
                    upgradeDayValue = null;
                }
                // Any non-null string, even an empty one, counts as an upgrade day and makes both
                // extraLabelFour and extraLabelFive visible.
                if (upgradeDayValue != null) {
                    hasUpgradeDay = true;
                } else {
                    hasUpgradeDay = false;
                }
            } else {
                upgradeDayValue = null;
                hasUpgradeDay = false;
            }
            // Slot 11 and slot 14 both observe getSecondRequirementVisible; slot 11 sets
            // badgeIcon's visibility, while slot 14 drives the divider and extraLabelThree.
            if ((dirtyFlags & 0x30800L) != 0) {
                LiveData secondVisibleData;
                if (viewModel != null) {
                    secondVisibleData = viewModel.getSecondRequirementVisible();
                } else {
                    secondVisibleData = null;
                }
                updateLiveDataRegistration(11, secondVisibleData);
                if (secondVisibleData != null) {
                    secondVisibleValue = (Boolean) secondVisibleData.getValue();
                } else {
                    secondVisibleValue = null;
                }
            } else {
                secondVisibleValue = null;
            }
            // Slot 13's mask 0x32000 feeds only nextPercentBar.
            if ((dirtyFlags & 0x32000L) != 0) {
                LiveData purchaseTimePercentBarData;
                if (viewModel != null) {
                    purchaseTimePercentBarData = viewModel.getPurchaseTimePercentBarData();
                } else {
                    purchaseTimePercentBarData = null;
                }
                updateLiveDataRegistration(13, purchaseTimePercentBarData);
                if (purchaseTimePercentBarData != null) {
                    purchaseTimePercentBarValue = (PercentBarData) purchaseTimePercentBarData.getValue();
                } else {
                    purchaseTimePercentBarValue = null;
                }
            } else {
                purchaseTimePercentBarValue = null;
            }
            // 0x3c000 catches slot 14, slot 15, the view model and a full rebind; this block
            // decides dividerTop's visibility from the two requirement flags.
            if ((dirtyFlags & 0x3c000L) != 0) {
                LiveData secondVisibleForDividerData;
                if (viewModel != null) {
                    secondVisibleForDividerData = viewModel.getSecondRequirementVisible();
                } else {
                    secondVisibleForDividerData = null;
                }
                updateLiveDataRegistration(14, secondVisibleForDividerData);
                if (secondVisibleForDividerData != null) {
                    secondVisibleForDividerValue = (Boolean) secondVisibleForDividerData.getValue();
                } else {
                    secondVisibleForDividerValue = null;
                }
                secondVisible = ViewDataBinding.safeUnbox(secondVisibleForDividerValue);
                if ((dirtyFlags & 0x3c000L) != 0) {
                    // the first requirement is only read when the second one is hidden
                    if (secondVisible) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        // Sets 0x40000 on the local copy, never on mDirtyFlags, so the block after
                        // this one reads and registers the first requirement flag in slot 15
                        // during this pass only.
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                secondVisibleForDividerValue = null;
                secondVisible = false;
            }
        } else {
            // Nothing was dirty, so every value gets a neutral default; no output mask below can
            // match in this case.
            secondVisibleValue = null;
            purchaseTimePercentBarValue = null;
            stillNeedPointValue = null;
            totalNumberOfTimes = 0;
            rankRules = null;
            currentMemberRank = null;
            showingMemberRank = null;
            pointPercentBarValue = null;
            purchaseRequirementMet = false;
            firstVisibleValue = null;
            pointRequirementMet = false;
            showingNextRankForBias = false;
            scoreShop = 0.0F;
            stillNeedPurchaseTimeValue = null;
            showingNextRankValue = null;
            secondVisible = false;
            hasUpgradeDay = false;
            showingNextRankData = null;
            upgradeDayValue = null;
            purchaseRequirementNotMet = false;
            pointRequirementNotMet = false;
            secondVisibleForDividerValue = null;
        }
        boolean firstVisible;
        // Reached only when the second requirement flag was not visible, so slot 15 is
        // re-registered only in that case.
        if ((dirtyFlags & 0x40000L) != 0) {
            LiveData firstVisibleForDividerData;
            if (viewModel != null) {
                firstVisibleForDividerData = viewModel.getFirstRequirementVisible();
            } else {
                firstVisibleForDividerData = null;
            }
            updateLiveDataRegistration(15, firstVisibleForDividerData);
            firstVisible = ViewDataBinding.safeUnbox(firstVisibleForDividerData != null ? (Boolean) firstVisibleForDividerData.getValue() : null);
        } else {
            firstVisible = false;
        }
        // Example: second flag true gives dividerVisible true regardless of the first. Second
        // false and first true gives true, and both false gives false. With no divider bit set,
        // the view is left alone.
        long dividerFlags = dirtyFlags & 0x3c000L;
        boolean dividerVisible = dividerFlags != 0 ? (secondVisible ? true : firstVisible) : false;

        if ((dirtyFlags & 0x30020L) != 0) {
            ViewBindingAdapters.setVisible(this.arrowIcon, showingNextRankValue);
        }
        // Runs only on a full rebind, not when just the view model changes, and passes null to the
        // adapter.
        if ((dirtyFlags & 0x20000L) != 0) {
            MemberRankBindingAdapter.setAccountDay(this.rankTitle, null);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            // Both labels take the same bias flag from slot 3.
            MemberRankBindingAdapter.setHorizontalBias(this.rankSubtitle, showingNextRankForBias);
            MemberRankBindingAdapter.setHorizontalBias(this.extraLabelFive, showingNextRankForBias);
        }
        if (dividerFlags != 0) {
            ViewBindingAdapters.setVisible(this.dividerTop, dividerVisible);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            // Text and medal for the current rank both receive the slot 6 LiveData object.
            MemberRankBindingAdapter.setCurrentMemberRankText(this.progressLabel, currentMemberRank);
            MemberRankBindingAdapter.setCurrentMemberRankMedal(this.rankIcon, currentMemberRank);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            ViewBindingAdapters.setVisible(this.badgeIcon, secondVisibleValue);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            // The same first-requirement value from slot 0 shows or hides two views.
            ViewBindingAdapters.setVisible(this.statusIcon, firstVisibleValue);
            ViewBindingAdapters.setVisible(this.extraLabelTwo, firstVisibleValue);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            MemberRankBindingAdapter.setShowingMemberRankText(this.expiryLabel, showingMemberRank);
            MemberRankBindingAdapter.setNextShowingMemberRankMedal(this.nextRankIcon, showingMemberRank);
        }
        if ((dirtyFlags & 0x31040L) != 0) {
            // The point and purchase-time upgrade values depend on both ranks and the rule list,
            // so they rerun when either rank slot changes.
            MemberRankBindingAdapter.setUpgradePoint(this.statusValue, showingMemberRank, currentMemberRank, rankRules);
            MemberRankBindingAdapter.setUpgradePurchaseTime(this.currentPointsValue, showingMemberRank, currentMemberRank, rankRules);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            MemberRankBindingAdapter.setPointPercent(this.currentPercentBar, pointPercentBarValue);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            // Uses scoreShop and the met flag from the slot 8 section together.
            MemberRankBindingAdapter.setAlreadyEarnedPoints(this.currentPercentLabel, scoreShop, pointRequirementMet);
            ViewBindingAdapters.setVisible(this.detailGroup, pointRequirementNotMet);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            MemberRankBindingAdapter.setAlreadyPurchaseTime(this.currentPointsLabel, totalNumberOfTimes, purchaseRequirementMet);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            MemberRankBindingAdapter.setPurchaseTimePercent(this.nextPercentBar, purchaseTimePercentBarValue);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            MemberRankBindingAdapter.setStillNeedPoint(this.lowerLabel, stillNeedPointValue);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            MemberRankBindingAdapter.setStillNeedPurchaseTime(this.detailLabelTwo, stillNeedPurchaseTimeValue);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            ViewBindingAdapters.setVisible(this.extraGroup, purchaseRequirementNotMet);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            // Visibility comes from slot 14's value, the same flag used for the divider, but under
            // 0x34000, so a slot 15 change does not touch this view.
            ViewBindingAdapters.setVisible(this.extraLabelThree, secondVisibleForDividerValue);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            // Text and visibility are set together from the slot 10 value, so a null day hides
            // both labels.
            TextViewBindingAdapter.setText(this.extraLabelFour, upgradeDayValue);
            ViewBindingAdapters.setVisible(this.extraLabelFour, hasUpgradeDay);
            ViewBindingAdapters.setVisible(this.extraLabelFive, hasUpgradeDay);
        }
        if ((dirtyFlags & 0x31060L) != 0) {
            MemberRankBindingAdapter.setUpgradeToWording(this.extraLabelSix, currentMemberRank, showingMemberRank, showingNextRankData);
        }
    }
}
