/*
 * Binds a chat list layout to a ChatListViewModel through dirty bits: 0x1 marks a loading-LiveData
 * change, 0x2 a new view model and 0x4 a full invalidation, while 0x8 and 0x10 are added during a
 * bind to record whether loading is false or true. executeBindings turns these into the title text
 * and the states of the group and subtitle. Each bind re-registers the LiveData at local field 0,
 * which is how onFieldChange later receives its updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.list.ChatListViewModel;
import app.rating.RatingBindings;
import chat.ChatRole;

public final class ListItemBinding extends GroupRecyclerBinding {

	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	public long dirtyFlags;

	public ListItemBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root,
			@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.constraintlayout.widget.Group group, @NonNull TextView titleView, @NonNull TextView subtitleView) {

		super(component, root, recyclerView, group, titleView, subtitleView);

	}

	static {
		VIEWS_WITH_IDS.put(2131296499, 4);
		VIEWS_WITH_IDS.put(2131296652, 5);
		VIEWS_WITH_IDS.put(2131296655, 6);
	}

	@Override
	public final void setViewModel(@Nullable ChatListViewModel viewModel) {

		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		// Uses variable id 32, the same id that setVariable matches.
		notifyPropertyChanged(32);
		requestRebind();

	}

	@Override
	public final void invalidateAll() {

		synchronized(this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();

	}

	@Override
	public final boolean hasPendingBindings() {

		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;

	}

	@Override
	public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

		switch (localFieldId) {
			case 0:
				// Local field 0 is the slot where executeBindings registers the loading LiveData.
				return onChangeViewModelLoadingLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);

			default:
				return false;

		}

	}

	private boolean onChangeViewModelLoadingLiveData(androidx.lifecycle.MutableLiveData viewModelLoadingLiveData,
			int fieldId) {

		switch (fieldId) {
			// Only field id 0 sets the LiveData bit and returns true, which tells the framework
			// that a rebind is needed.
			case 0:
				synchronized(this) {
					dirtyFlags |= 0x1L;
				}
				return true;

			default:
				return false;

		}
	}

	@Override
	public final void executeBindings() {

		long dirtyFlags = 0;
		synchronized(this) {
			// Copying and zeroing the flags under the lock lets setters that run during the bind
			// mark fresh work for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ChatListViewModel viewModel = this.viewModel;
		boolean viewModelLoadingLiveelvalueBoolean = false;
		Boolean viewModelLoadingLiveelvalue = null;
		boolean javaViewModelLoadingLiveelvalueBoolean = false;
		String roleLabelViewModel = null;
		boolean viewModelChatRoleShopperAndLoading = false;

		if ((dirtyFlags & 0x7L) != 0) {
			// The title label is re-read only for a new view model or a full invalidation; a bare
			// LiveData change (0x1) leaves the title untouched.
			if ((dirtyFlags & 0x6L) != 0) {
			if (viewModel != null) {
				roleLabelViewModel = viewModel.roleLabel;
			}
			}
			androidx.lifecycle.LiveData javaViewModelLoadingLiveData = null;
			if (viewModel != null) {
				javaViewModelLoadingLiveData = viewModel.loadingLiveData;
			}
			// Registration is redone on every pass, so a swapped view model moves the observer to
			// the new LiveData; passing null removes the observer.
			updateLiveDataRegistration(0, javaViewModelLoadingLiveData);
			if (javaViewModelLoadingLiveData != null) {
				viewModelLoadingLiveelvalue = (Boolean) javaViewModelLoadingLiveData.getValue();
			}
			// safeUnbox turns a null value into false.
			viewModelLoadingLiveelvalueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingLiveelvalue);
			if ((dirtyFlags & 0x7L) != 0) {
				dirtyFlags |= viewModelLoadingLiveelvalueBoolean ? 0x10L : 0x8L;
			}
		}
		// the role is only read while loading
		if ((dirtyFlags & 0x10L) != 0) {
			ChatRole vmChatRoleViewModel = null;
			if (viewModel != null) {
				vmChatRoleViewModel = viewModel.chatRole;
			}
			javaViewModelLoadingLiveelvalueBoolean = vmChatRoleViewModel == ChatRole.SHOPPER;
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// Example: loading true with role SHOPPER gives bit 0x10 and a result of true; loading
			// false gives bit 0x8 and false without reading the role.
			viewModelChatRoleShopperAndLoading = viewModelLoadingLiveelvalueBoolean ? javaViewModelLoadingLiveelvalueBoolean : false;
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// The group receives the raw Boolean, which may be null, while the subtitle receives
			// the computed primitive.
			RatingBindings.setVisibleOrGone(this.group, viewModelLoadingLiveelvalue);
			RatingBindings.setVisibleOrGone(this.subtitleView, viewModelChatRoleShopperAndLoading);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, roleLabelViewModel);
		}

	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (32 == variableId) {
            setViewModel((ChatListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
