package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import app.rating.RatingBindings;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.generated.callback.OnClickListener;
import com.valvilio.shopping.productdetail.ProductDetailViewModel;
import com.valvilio.shopping.shoptab.ShopTabCallback;

/**
 * Binds the product detail view model to container visibility and routes clicks on five containers
 * to the listener. Dirty bits: 0x1 showDetail, 0x2 reviewItems, 0x4 isFavorite, 0x8 listener, 0x10
 * viewModel, 0x20 full rebind.
 */
public final class ProductDetailShopTabsBindingImpl extends ProductDetailShopTabsBinding implements OnClickListener.Listener {
  public final LinearLayout detailRow;

  public final OnClickListener mboundView2;

  public final OnClickListener mboundView3;

  public final OnClickListener mboundView4;

  public final OnClickListener mboundView5;

  public final OnClickListener mboundView6;

  /**
   * Starts as all bits set until invalidateAll in the constructor replaces it with 0x20.
   */
  public long dirtyFlags = -1L;

  public ProductDetailShopTabsBindingImpl(DataBindingComponent _bindingComponent, View root) {
    // Seven slots: the root, detailRow, and five containers. No id map is passed, so views are
    // found only by tag.
    this(_bindingComponent, root, mapBindings(_bindingComponent, root, 7, null, null));
  }

  private ProductDetailShopTabsBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
    // Slot order differs from field order: containerB is slot 4 and containerC is slot 3.
    super(_bindingComponent, root, (FrameLayout) bindings[2], (FrameLayout) bindings[4], (FrameLayout) bindings[3], (FrameLayout) bindings[5], (FrameLayout) bindings[6]);
    this.containerA.setTag(null);
    this.containerB.setTag(null);
    this.containerC.setTag(null);
    this.containerD.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.detailRow = (LinearLayout) bindings[1];
    this.detailRow.setTag(null);
    this.containerE.setTag(null);
    setRootTag(root);
    // Each Listener carries a source id that onClick maps to one container. Clicks call back into
    // this object.
    mboundView2 = new OnClickListener(this, 5);
    mboundView3 = new OnClickListener(this, 3);
    mboundView4 = new OnClickListener(this, 1);
    mboundView5 = new OnClickListener(this, 4);
    mboundView6 = new OnClickListener(this, 2);
    // Forces the first executeBindings to attach click listeners and read every view model field.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Only the full-rebind bit. Every mask in executeBindings includes 0x20, so each block runs.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // The local field ids match the updateLiveDataRegistration slots in executeBindings: 0
    // showDetail, 1 reviewItems, 2 isFavorite.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelShowDetail((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
      case 1: {
        return onChangeViewModelReviewItems((androidx.lifecycle.LiveData) object, fieldId);
      }
      case 2: {
        return onChangeViewModelIsFavorite((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelShowDetail(final androidx.lifecycle.MutableLiveData ViewModelShowDetail,
      final int fieldId) {
    // Only field id 0, meaning the whole value changed, marks the bit. Other ids are ignored.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelReviewItems(
      final androidx.lifecycle.LiveData ViewModelReviewItems, final int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelIsFavorite(final androidx.lifecycle.MutableLiveData ViewModelIsFavorite,
      final int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Snapshot and clear under the lock. A change that arrives during the rebind sets fresh bits
    // and triggers a new pass.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ProductDetailViewModel viewModel = this.viewModel;
    Boolean viewModelIsFavoriteGetValue = null;
    int detailRowVisibility = 0;
    Boolean viewModelShowDetailGetValue = null;
    boolean hasReviewItems = false;
    // 0x37 covers the three fields, the viewModel and the full rebind. Listener changes alone
    // (0x8) skip all reads.
    if ((dirtyFlags & 0x37L) != 0) {
      // 0x31 is showDetail, viewModel or full rebind. A new view model must re-register the
      // observer.
      if ((dirtyFlags & 0x31L) != 0) {
        androidx.lifecycle.LiveData viewModelShowDetail = null;
        if (viewModel != null) {
          viewModelShowDetail = viewModel.getHasShopChat();
        }
        // Registering with null drops the observer left over from a previous view model.
        updateLiveDataRegistration(0, viewModelShowDetail);
        if (viewModelShowDetail != null) {
          viewModelShowDetailGetValue = (Boolean) viewModelShowDetail.getValue();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        androidx.lifecycle.LiveData viewModelReviewItems = null;
        if (viewModel != null) {
          viewModelReviewItems = viewModel.getShopCategory();
        }
        updateLiveDataRegistration(1, viewModelReviewItems);
        List viewModelReviewItemsGetValue = null;
        if (viewModelReviewItems != null) {
          viewModelReviewItemsGetValue = (List) viewModelReviewItems.getValue();
        }
        // A null list counts as empty. For example, 3 items gives true, and null or 0 items gives
        // false.
        hasReviewItems = (viewModelReviewItemsGetValue != null ? viewModelReviewItemsGetValue.size() : 0) > 0;
      }
      // 0x34 is isFavorite, viewModel or full rebind.
      long isFavoriteDirty = dirtyFlags & 0x34L;
      if (isFavoriteDirty != 0) {
        androidx.lifecycle.LiveData viewModelIsFavorite = null;
        if (viewModel != null) {
          viewModelIsFavorite = viewModel.getHasShopCampaign();
        }
        updateLiveDataRegistration(2, viewModelIsFavorite);

        if (viewModelIsFavorite != null) {
          viewModelIsFavoriteGetValue = (Boolean) viewModelIsFavorite.getValue();
        }
        boolean viewModelIsFavoriteGetValueNull = viewModelIsFavoriteGetValue == null;

        if (isFavoriteDirty != 0) {
          if (viewModelIsFavoriteGetValueNull) {
            // These bits only affect the local copy and are not tested again below.
            dirtyFlags |= 0x80L;
          } else {
            dirtyFlags |= 0x40L;
          }
        }
        // the detail row is hidden while the favorite value is missing
        if (viewModelIsFavoriteGetValueNull) {
          detailRowVisibility = View.INVISIBLE;
        }
      }
    }
    // Click listeners are set only on a full rebind, because the Listener objects never change.
    if ((dirtyFlags & 0x20L) != 0) {
      this.containerA.setOnClickListener(mboundView4);
      this.containerB.setOnClickListener(mboundView3);
      this.containerC.setOnClickListener(mboundView6);
      this.containerD.setOnClickListener(mboundView5);
      this.containerE.setOnClickListener(mboundView2);
    }
    // A null favorite value makes detailRow INVISIBLE. Any non-null value, true or false, leaves
    // it VISIBLE at 0.
    if ((dirtyFlags & 0x34L) != 0) {
      RatingBindings.setVisibleOrGone(this.containerB, viewModelIsFavoriteGetValue);
      this.detailRow.setVisibility(detailRowVisibility);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      RatingBindings.setVisibleOrGone(this.containerC, hasReviewItems);
    }
    // A null showDetail value is passed on unchanged.
    if ((dirtyFlags & 0x31L) != 0) {
      RatingBindings.setVisibleOrGone(this.containerD, viewModelShowDetailGetValue);
    }
  }

  @Override
  public final void setListener(final ShopTabCallback listener) {
    this.listener = listener;
    synchronized (this) {
      // Listener bit 0x8 is in no executeBindings mask. Clicks read this.listener when they
      // happen, so no rebind is needed.
      dirtyFlags |= 0x8L;
    }
    // 5 and 32 are generated property ids for listener and viewModel.
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public final void setViewModel(final ProductDetailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(32);
    requestRebind();
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // A listener that is null at click time makes the click a no-op.
    ShopTabCallback listener = this.listener;
    switch (sourceId) {
      // Source ids match the construction order: 1 A, 2 C, 3 B, 4 D, 5 E.
      case 1: {
        if (listener != null) {
          listener.openShopSearch(callbackArg_0);
        }
        break;
      }
      case 2: {
        if (listener != null) {
          listener.openCategoryList(callbackArg_0);
        }
        break;
      }
      case 3: {
        if (listener != null) {
          listener.openCampaignList(callbackArg_0);
        }
        break;
      }
      case 4: {
        if (listener != null) {
          listener.startChat(callbackArg_0);
        }
        break;
      }
      case 5: {
        if (listener != null) {
          listener.shareShop(callbackArg_0);
        }
        break;
      }
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setListener((ShopTabCallback) variable);
        }
        else if (32 == variableId) {
            setViewModel((ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
