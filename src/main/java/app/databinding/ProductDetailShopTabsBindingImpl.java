/*
 * Drives a shop tab bar from a product detail view model and forwards tab clicks to a callback.
 * Setters and LiveData changes only OR bits into dirtyFlags and request a rebind. executeBindings
 * then snapshots and clears the bits under the lock, re-reads and re-observes only the LiveData
 * whose bits are set, and pushes the results to the containers. Click listeners are attached once,
 * on the full rebind started by the constructor, and each carries a source id that onItemClick
 * maps to a callback method, reading listener at click time.
 */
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
 * to the listener. Dirty bits: 0x1 hasShopChat, 0x2 shopCategory, 0x4 hasShopCampaign, 0x8
 * listener, 0x10 viewModel, 0x20 full rebind.
 */
public final class ProductDetailShopTabsBindingImpl extends ProductDetailShopTabsBinding implements OnClickListener.Listener {
  public final LinearLayout tabRow;

  /**
   * Listener objects built once in the constructor. The number in a field's name is not its source
   * id; for example, mboundView4 carries id 1.
   */
  public final OnClickListener mboundView2;

  public final OnClickListener mboundView3;

  public final OnClickListener mboundView4;

  public final OnClickListener mboundView5;

  public final OnClickListener mboundView6;

  /**
   * -1 sets every bit until the constructor's invalidateAll replaces it with 0x20.
   */
  public long dirtyFlags = -1L;

  public ProductDetailShopTabsBindingImpl(DataBindingComponent _bindingComponent, View root) {
    // Seven slots: the root, tabRow, and five containers. No id map is passed, so views are
    // found only by tag.
    this(_bindingComponent, root, mapBindings(_bindingComponent, root, 7, null, null));
  }

  private ProductDetailShopTabsBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
    // Slot order differs from field order: campaignsTab is slot 4 and categoriesTab is slot 3.
    super(_bindingComponent, root, (FrameLayout) bindings[2], (FrameLayout) bindings[4], (FrameLayout) bindings[3], (FrameLayout) bindings[5], (FrameLayout) bindings[6]);
    // Each mapped view's tag is cleared once the view is captured; setRootTag then stores this
    // binding on the root.
    this.allProductsTab.setTag(null);
    this.campaignsTab.setTag(null);
    this.categoriesTab.setTag(null);
    this.chatTab.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.tabRow = (LinearLayout) bindings[1];
    this.tabRow.setTag(null);
    this.shareTab.setTag(null);
    setRootTag(root);
    // Each listener passes its source id back into onItemClick on this binding.
    mboundView2 = new OnClickListener(this, 5);
    mboundView3 = new OnClickListener(this, 3);
    mboundView4 = new OnClickListener(this, 1);
    mboundView5 = new OnClickListener(this, 4);
    mboundView6 = new OnClickListener(this, 2);
    // Sets 0x20 so the first executeBindings attaches the click listeners and reads all three
    // LiveData values.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // This is an assignment, not an OR, so pending partial bits are replaced; 0x20 alone already
      // selects every section in executeBindings.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // The local field ids match the updateLiveDataRegistration slots in executeBindings: 0
    // hasShopChat, 1 shopCategory, 2 hasShopCampaign.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelHasShopChat((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
      case 1: {
        return onChangeViewModelShopCategory((androidx.lifecycle.LiveData) object, fieldId);
      }
      case 2: {
        return onChangeViewModelHasShopCampaign((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelHasShopChat(final androidx.lifecycle.MutableLiveData ViewModelHasShopChat,
      final int fieldId) {
    // Only fieldId 0, the whole-value change a LiveData reports, sets a bit. Returning true tells
    // the library a rebind is needed; false drops the event.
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

  private boolean onChangeViewModelShopCategory(
      final androidx.lifecycle.LiveData ViewModelShopCategory, final int fieldId) {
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

  private boolean onChangeViewModelHasShopCampaign(final androidx.lifecycle.MutableLiveData ViewModelHasShopCampaign,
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
    long dirtyFlags;
    synchronized (this) {
      // Snapshot, then clear under the lock, so a change that arrives while views are being
      // written sets fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ProductDetailViewModel viewModel = this.viewModel;
    Boolean viewModelHasShopCampaignGetValue = null;
    int tabRowVisibility = 0;
    Boolean viewModelHasShopChatGetValue = null;
    boolean hasShopCategory = false;
    // 0x37 covers the three LiveData bits, viewModel and full rebind; a listener-only change (0x8)
    // skips every read.
    if ((dirtyFlags & 0x37L) != 0) {
      // 0x31 is hasShopChat, viewModel or full rebind. A new view model must re-register the
      // observer.
      if ((dirtyFlags & 0x31L) != 0) {
        androidx.lifecycle.LiveData viewModelHasShopChat = null;
        if (viewModel != null) {
          viewModelHasShopChat = viewModel.getHasShopChat();
        }
        // Registering in slot 0 ties later hasShopChat changes to onFieldChange case 0. With no
        // view model, null is passed, which drops the earlier observer for that slot.
        updateLiveDataRegistration(0, viewModelHasShopChat);
        if (viewModelHasShopChat != null) {
          viewModelHasShopChatGetValue = (Boolean) viewModelHasShopChat.getValue();
        }
      }
      // Example: a change to shopCategory alone gives dirtyFlags 0x2, so only this block and the
      // categoriesTab update below run.
      if ((dirtyFlags & 0x32L) != 0) {
        androidx.lifecycle.LiveData viewModelShopCategory = null;
        if (viewModel != null) {
          viewModelShopCategory = viewModel.getShopCategory();
        }
        updateLiveDataRegistration(1, viewModelShopCategory);
        List viewModelShopCategoryGetValue = null;
        if (viewModelShopCategory != null) {
          viewModelShopCategoryGetValue = (List) viewModelShopCategory.getValue();
        }
        // A missing or empty list counts as no category: null gives size 0 and false, while a list
        // of 3 items gives true.
        hasShopCategory = (viewModelShopCategoryGetValue != null ? viewModelShopCategoryGetValue.size() : 0) > 0;
      }
      // 0x34 is hasShopCampaign, viewModel or full rebind.
      long hasShopCampaignDirty = dirtyFlags & 0x34L;
      if (hasShopCampaignDirty != 0) {
        androidx.lifecycle.LiveData viewModelHasShopCampaign = null;
        if (viewModel != null) {
          viewModelHasShopCampaign = viewModel.getHasShopCampaign();
        }
        updateLiveDataRegistration(2, viewModelHasShopCampaign);

        if (viewModelHasShopCampaign != null) {
          viewModelHasShopCampaignGetValue = (Boolean) viewModelHasShopCampaign.getValue();
        }
        boolean viewModelHasShopCampaignGetValueNull = viewModelHasShopCampaignGetValue == null;

        if (hasShopCampaignDirty != 0) {
          if (viewModelHasShopCampaignGetValueNull) {
            dirtyFlags |= 0x80L;
          } else {
            dirtyFlags |= 0x40L;
          }
        }
        // the tab row is hidden while the hasShopCampaign value is missing
        if (viewModelHasShopCampaignGetValueNull) {
          tabRowVisibility = View.INVISIBLE;
        }
      }
    }
    // Only a full rebind attaches listeners; setListener's 0x8 bit does not, since onItemClick
    // reads the current listener field on each click.
    if ((dirtyFlags & 0x20L) != 0) {
      this.allProductsTab.setOnClickListener(mboundView4);
      this.campaignsTab.setOnClickListener(mboundView3);
      this.categoriesTab.setOnClickListener(mboundView6);
      this.chatTab.setOnClickListener(mboundView5);
      this.shareTab.setOnClickListener(mboundView2);
    }
    // A null hasShopCampaign value makes tabRow INVISIBLE. Any non-null value, true or false, leaves
    // it VISIBLE at 0.
    if ((dirtyFlags & 0x34L) != 0) {
      // Receives the raw Boolean, which is null when the view model or its value is missing.
      RatingBindings.setVisibleOrGone(this.campaignsTab, viewModelHasShopCampaignGetValue);
      this.tabRow.setVisibility(tabRowVisibility);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      // Example: with only 0x10 set by setViewModel, 0x10 & 0x32 is nonzero, so categoriesTab is
      // updated together with the other two tabs.
      RatingBindings.setVisibleOrGone(this.categoriesTab, hasShopCategory);
    }
    // A null hasShopChat value is passed on unchanged.
    if ((dirtyFlags & 0x31L) != 0) {
      RatingBindings.setVisibleOrGone(this.chatTab, viewModelHasShopChatGetValue);
    }
  }

  @Override
  public final void setListener(final ShopTabCallback listener) {
    this.listener = listener;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    // Property id 5 matches the listener branch of setVariable.
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public final void setViewModel(final ProductDetailViewModel viewModel) {
    // Stored before the bit is set, so the executeBindings that sees 0x10 reads the new view
    // model.
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    // Property id 32 matches the viewModel branch of setVariable.
    notifyPropertyChanged(32);
    requestRebind();
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    ShopTabCallback listener = this.listener;
    switch (sourceId) {
      // Source ids: 1 allProductsTab, 2 categoriesTab, 3 campaignsTab, 4 chatTab, 5 shareTab.
      case 1: {
        // A click before any listener is set does nothing, as in every case below.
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
            // A value of the wrong type for id 5 or 32 throws ClassCastException; any other id
            // returns false and changes nothing.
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
