/*
 * Binds a product detail screen to a ProductDetailViewModel and to an included price layout held
 * as stateViewModel. setViewModel and three observed lists (optionList, shippingMethodList,
 * specList) feed bits in mDirtyFlags. executeBindings reads and clears those bits, re-registers
 * each list it reads so that later changes come back through onFieldChange, and pushes the values
 * into the expandable sections. The bits are 0x1 for options, 0x2 for shipping methods, 0x4 for
 * specs, 0x8 for the included binding, 0x10 for the view model and 0x20 for a full refresh. The
 * included binding is invalidated, checked for pending work, given the lifecycle owner and
 * executed together with this one.
 */
package app.databinding

import android.view.View
import com.valvilio.shopping.R
import androidx.databinding.library.baseAdapters.BR

class ProductDetailBindingImpl private constructor(component: androidx.databinding.DataBindingComponent?, view: View, bindings: Array<Any?>) : app.databinding.ProductDetailBinding(component, view, (bindings[32]) as android.widget.TextView, (bindings[29]) as androidx.constraintlayout.widget.ConstraintLayout, (bindings[33]) as com.valvilio.shopping.productdetail.addon.widget.AddOnSubItemListingView, (bindings[30]) as android.widget.TextView, (bindings[31]) as android.widget.TextView, (bindings[0]) as android.widget.LinearLayout, (bindings[34]) as android.widget.LinearLayout, (bindings[38]) as android.widget.RelativeLayout, (bindings[40]) as com.valvilio.shopping.productdetail.viewhelper.ProductDescriptionView, (bindings[4]) as com.valvilio.shopping.productdetail.viewhelper.ExpandableView, (bindings[36]) as androidx.recyclerview.widget.RecyclerView, (bindings[6]) as com.valvilio.shopping.productdetail.viewhelper.ExpandableView, (bindings[41]) as android.view.View, (bindings[9]) as android.widget.LinearLayout, (bindings[28]) as android.widget.TextView, (bindings[27]) as android.widget.ImageView, (bindings[26]) as android.widget.TextView, (bindings[24]) as android.widget.RelativeLayout, (bindings[21]) as app.databinding.ProductInfoBinding, (bindings[44]) as android.widget.RelativeLayout, (bindings[22]) as android.widget.TextView, (bindings[11]) as android.widget.RelativeLayout, (bindings[10]) as android.widget.RelativeLayout, (bindings[1]) as android.widget.LinearLayout, (bindings[23]) as android.widget.LinearLayout, (bindings[45]) as android.widget.LinearLayout, (bindings[12]) as android.widget.LinearLayout, (bindings[5]) as com.valvilio.shopping.productdetail.viewhelper.ExpandableView, (bindings[43]) as androidx.compose.ui.platform.ComposeView, (bindings[7]) as com.valvilio.shopping.productdetail.viewhelper.ExpandableView, (bindings[35]) as android.widget.TextView, (bindings[42]) as android.widget.Button) {
  // There are 46 slots: 0 to 21 come from tagged views and the included layout, and 22 to 45 come
  // from the ids in sViewsWithIds.
  constructor(component: androidx.databinding.DataBindingComponent?, view: View) : this(component, view, mapBindings(component, view, 46, sIncludes, sViewsWithIds))

  @JvmField
  var mDirtyFlags : Long = -1
  
  @JvmField
  val mboundView0: android.widget.FrameLayout
  
  @JvmField
  val mboundView1: android.widget.FrameLayout
  init  {
    this.leftColumn.setTag(null)
    this.specExpandable.setTag(null)
    this.shippingExpandable.setTag(null)
    (bindings[13])?.let{ BindingHolder.bind(it as android.view.View) }
    (bindings[20])?.let{ BindingHolder.bind(it as android.view.View) }
    this.mboundView0 = (bindings[2]) as android.widget.FrameLayout
    this.mboundView0.setTag(null)
    (bindings[14])?.let{ BindingHolder.bind(it as android.view.View) }
    ((bindings[3]) as android.widget.LinearLayout).setTag(null)
    (bindings[15])?.let{ BindingHolder.bind(it as android.view.View) }
    this.mboundView1 = (bindings[8]) as android.widget.FrameLayout
    this.mboundView1.setTag(null)
    (bindings[16])?.let{ BindingHolder.bind(it as android.view.View) }
    (bindings[19])?.let{ BindingHolder.bind(it as android.view.View) }
    this.infoLayout.setTag(null)
    // Links the included price binding to this one, so that a rebind it requests goes through this
    // binding.
    setContainedBinding(this.stateViewModel)
    this.leftPanel.setTag(null)
    this.rightPanel.setTag(null)
    this.sectionOne.setTag(null)
    this.sectionFour.setTag(null)
    this.detailExpandable.setTag(null)
    this.optionExpandable.setTag(null)
    setRootTag(view)
    invalidateAll()
  }
  public override fun invalidateAll() {
    synchronized(this) {
          // Only the full-refresh bit is set. Every mask in executeBindings contains 0x20, so all
          // branches run on the next pass.
          mDirtyFlags = 0x20L
    }
    // Also refreshes the included binding, so that both rebuild in the same pass.
    stateViewModel.invalidateAll()
    requestRebind()
  }
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    // Pending work in the included binding counts as pending work for this binding.
    if (stateViewModel.hasPendingBindings()) {
        return true
    }
    return false
  }
  public override fun setVariable(variableId: Int, variable: Any?) : Boolean  {
    var variableSet = true
    if (22 == variableId) {
      setViewModel(variable as com.valvilio.shopping.productdetail.ProductDetailViewModel?)
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  public override fun setViewModel(viewModel: com.valvilio.shopping.productdetail.ProductDetailViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x10L
    }
    notifyPropertyChanged(22)
    super.requestRebind()
  }
  public override fun setLifecycleOwner(lifecycleOwner: androidx.lifecycle.LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    // Forwards the owner so that the included binding observes its LiveData under the same
    // lifecycle owner.
    stateViewModel.setLifecycleOwner(lifecycleOwner)
  }
  protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    // Local field ids 0 to 2 are the ones passed to updateLiveDataRegistration in executeBindings,
    // and id 3 is the included binding. Any other id returns false and schedules nothing.
    when (localFieldId) {
        0 -> {
            return onChangeViewModelOptionList((`object`) as androidx.lifecycle.F_2<*>?, fieldId)
        }
        1 -> {
            return onChangeViewModelShippingMethodList((`object`) as androidx.lifecycle.F_2<*>?, fieldId)
        }
        2 -> {
            return onChangeViewModelSpecList((`object`) as androidx.lifecycle.F_2<*>?, fieldId)
        }
        3 -> {
            return onChangeStateViewModel((`object`) as app.databinding.ProductInfoBinding?, fieldId)
        }
    }
    return false
  }
  private fun onChangeViewModelOptionList(ViewModelOptionList: androidx.lifecycle.F_2<*>?, fieldId: Int): Boolean {
    // Only a whole-object change (BR._all) marks the option bit. Returning true lets the base
    // class schedule a rebind; any other field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }
  private fun onChangeViewModelShippingMethodList(ViewModelShippingMethodList: androidx.lifecycle.F_2<*>?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
      }
      return true
    }
    return false
  }
  private fun onChangeViewModelSpecList(ViewModelSpecList: androidx.lifecycle.F_2<*>?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x4L
      }
      return true
    }
    return false
  }
  private fun onChangeStateViewModel(StateViewModel: app.databinding.ProductInfoBinding?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x8L
      }
      return true
    }
    return false
  }
  protected override fun executeBindings(): Unit {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    var specListStateLoadingList0ViewGoneViewVisible : List<*>? = null
    var viewModelOptionListViewGoneAddAllViewsSuccessGetValue : List<*>? = null
    var viewModelShippingMethodListViewGoneAddAllViewsSuccessGetValue : List<*>? = null
    val viewModel: com.valvilio.shopping.productdetail.ProductDetailViewModel? = this.viewModel
    // Mask 0x37 covers the three list bits, the view model bit and the full refresh. The
    // included-binding bit 0x8 on its own reads no list.
    if ((dirtyFlags and 0x37L) != 0L) {
        // Mask 0x31: the option list is re-read when it changes, when the view model is replaced
        // or on a full refresh, not when only shipping methods or specs change.
        if ((dirtyFlags and 0x31L) != 0L) {
            // read viewModel.optionList
            val viewModelOptionListViewGoneAddAllViewsSuccess = viewModel?.optionList
            // Registering under local id 0 replaces any object observed before. A new view model's
            // list is watched from now on and the old one no longer triggers this binding, while a
            // null list clears the registration.
            updateLiveDataRegistration(0, viewModelOptionListViewGoneAddAllViewsSuccess)
            // read viewModel.optionList.getValue()
            viewModelOptionListViewGoneAddAllViewsSuccessGetValue = viewModelOptionListViewGoneAddAllViewsSuccess?.d() as List<*>?
        }
        if ((dirtyFlags and 0x32L) != 0L) {
            // read viewModel.shippingMethodList
            val viewModelShippingMethodListViewGoneAddAllViewsSuccess = viewModel?.shippingMethodList
            updateLiveDataRegistration(1, viewModelShippingMethodListViewGoneAddAllViewsSuccess)
            // read viewModel.shippingMethodList.getValue()
            viewModelShippingMethodListViewGoneAddAllViewsSuccessGetValue = viewModelShippingMethodListViewGoneAddAllViewsSuccess?.d() as List<*>?
        }
        if ((dirtyFlags and 0x34L) != 0L) {
            // read viewModel.specList
            val viewModelSpecList = viewModel?.specList
            updateLiveDataRegistration(2, viewModelSpecList)
            // read viewModel.specList.getValue()
            specListStateLoadingList0ViewGoneViewVisible = viewModelSpecList?.d() as List<*>?
        }
    }
    // The icons, titles and styling of the four expandable sections do not depend on the view
    // model, so they are set only on a full refresh.
    if ((dirtyFlags and 0x20L) != 0L) {
        bridge.ExpandableViewBindingAdapters.setIcon(this.specExpandable, androidx.appcompat.content.res.AppCompatResources.getDrawable(specExpandable.getContext(), 2131231032))

        bridge.ExpandableViewBindingAdapters.setTitle(this.specExpandable, specExpandable.getResources().getString(2131886412))

        bridge.ExpandableViewBindingAdapters.setStyle(this.specExpandable)


        bridge.ExpandableViewBindingAdapters.setIcon(this.shippingExpandable, androidx.appcompat.content.res.AppCompatResources.getDrawable(shippingExpandable.getContext(), 2131231029))

        bridge.ExpandableViewBindingAdapters.setTitle(this.shippingExpandable, shippingExpandable.getResources().getString(2131886518))

        bridge.ExpandableViewBindingAdapters.setStyle(this.shippingExpandable)


        bridge.ExpandableViewBindingAdapters.setIcon(this.detailExpandable, androidx.appcompat.content.res.AppCompatResources.getDrawable(detailExpandable.getContext(), 2131231094))

        bridge.ExpandableViewBindingAdapters.setTitle(this.detailExpandable, detailExpandable.getResources().getString(2131886881))

        bridge.ExpandableViewBindingAdapters.setStyle(this.detailExpandable)


        bridge.ExpandableViewBindingAdapters.setIcon(this.optionExpandable, androidx.appcompat.content.res.AppCompatResources.getDrawable(optionExpandable.getContext(), 2131231029))

        bridge.ExpandableViewBindingAdapters.setTitle(this.optionExpandable, optionExpandable.getResources().getString(2131886898))

        bridge.ExpandableViewBindingAdapters.setStyle(this.optionExpandable)
    }
    if ((dirtyFlags and 0x34L) != 0L) {
        val specView: com.valvilio.shopping.productdetail.viewhelper.ExpandableView = this.specExpandable
        // The spec tag container is looked up by id inside specExpandable, not in the whole
        // layout.
        val specTags: View = specView.findViewById<View>(2131297362) as com.google.android.flexbox.FlexboxLayout
        // the spec tags are only shown when there is at least one spec entry
        if (specListStateLoadingList0ViewGoneViewVisible != null && !specListStateLoadingList0ViewGoneViewVisible.isEmpty()) {
            specView.setTag(specListStateLoadingList0ViewGoneViewVisible)
            specTags.setVisibility(View.VISIBLE)
        }
        else {
            // A null or empty list hides the tags but leaves whatever tag specView already holds.
            specTags.setVisibility(View.GONE)
        }
    }
    if ((dirtyFlags and 0x32L) != 0L) {
        // The shipping list is passed to setItems as it stands, including null.
        bridge.ExpandableViewBindingAdapters.setItems(this.shippingExpandable, viewModelShippingMethodListViewGoneAddAllViewsSuccessGetValue)
    }
    if ((dirtyFlags and 0x30L) != 0L) {
        // Mask 0x30: the view model is handed to the included binding only when it is set or on a
        // full refresh, not when one of the lists changes.
        this.stateViewModel.setProductDetail(viewModel)
    }
    if ((dirtyFlags and 0x31L) != 0L) {
        bridge.ExpandableViewBindingAdapters.setItems(this.optionExpandable, viewModelOptionListViewGoneAddAllViewsSuccessGetValue)
    }
    // Runs the included binding's pending work after this binding's own updates, in the same pass.
    executeBindingsOn(stateViewModel)
  }
  companion object {
    @JvmField
    val sIncludes: androidx.databinding.ViewDataBinding.IncludedLayouts
    @JvmField
    val sViewsWithIds: android.util.SparseIntArray
    init {
        sIncludes = androidx.databinding.ViewDataBinding.IncludedLayouts(46)
        // The root layout (slot 0) includes view_product_price. Its binding lands in slot 21,
        // which the constructor passes to the base class as a ProductInfoBinding.
        sIncludes.setIncludes(0, 
            arrayOf("view_product_price"),
            intArrayOf(21),
            intArrayOf(2131493165))
        sViewsWithIds = android.util.SparseIntArray()
        // Each id maps to a slot from 22 to 45, and the constructor casts those slots to the view
        // types it passes to the base class.
        sViewsWithIds.put(R.id.action_addToCart, 22)
        sViewsWithIds.put(R.id.action_addToWishList, 23)
        sViewsWithIds.put(R.id.action_decrease, 24)
        sViewsWithIds.put(R.id.action_increase, 25)
        sViewsWithIds.put(R.id.action_quantity, 26)
        sViewsWithIds.put(R.id.action_quantity_info, 27)
        sViewsWithIds.put(R.id.action_quantity_title, 28)
        sViewsWithIds.put(R.id.bar_price, 29)
        sViewsWithIds.put(R.id.barPriceHashTagLayout, 30)
        sViewsWithIds.put(R.id.barPriceHashTagLeftBefore, 31)
        sViewsWithIds.put(R.id.barPriceHashTagRightBefore, 32)
        sViewsWithIds.put(R.id.barPriceHashtags, 33)
        sViewsWithIds.put(R.id.barPriceLabels, 34)
        sViewsWithIds.put(R.id.barcampTags, 35)
        sViewsWithIds.put(R.id.cart_quantity, 36)
        sViewsWithIds.put(R.id.chatButton, 37)
        sViewsWithIds.put(R.id.chat_button_icon, 38)
        sViewsWithIds.put(R.id.chat_button_label, 39)
        sViewsWithIds.put(R.id.chat_button_read_tag, 40)
        sViewsWithIds.put(R.id.descriptionReadMore, 41)
        sViewsWithIds.put(R.id.divider, 42)
        sViewsWithIds.put(R.id.featuredText, 43)
        sViewsWithIds.put(R.id.img_plus_icon, 44)
        sViewsWithIds.put(R.id.left_column, 45)
    }
  }
}
