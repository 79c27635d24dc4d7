package tw.com.valvilio.rakuemon;

import databinding.DataBinderMapper;
import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.ActivityMonkeysMemberCardBindingImpl;
import binding.ActivityPocketitemBindingImpl;
import binding.ActivityScanningBindingImpl;
import binding.ActivityScanningDetailBindingImpl;
import binding.ActivityScanningNoSearchBindingImpl;
import binding.ActivityShopListBindingImpl;
import binding.ActivityTotalitemListBindingImpl;
import binding.FragmentMemberShipBindingImpl;
import binding.FragmentPocketitemAvailableChildBindingImpl;
import binding.FragmentShopBindingImpl;
import binding.ListMembershipItemBindingImpl;
import binding.ListPocketItemAvailableBindingImpl;
import binding.ListPocketQrItemBindingImpl;
import binding.ListPocketTotalItemBindingImpl;
import binding.ListShopBindingImpl;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tw.com.valvilio.rakuemon.utility.ClearableEditText;

public class DataBinderMapperImpl extends DataBinderMapper {

    public static final SparseIntArray layoutIdToIndex;

    static {
        // Maps a generated R.layout id to a dense 1..15 index used by the switch in getDataBinder;
        // the numbers here must match the case labels there, so adding a layout means adding both
        // an entry here and a case with the same number.
        layoutIdToIndex = new SparseIntArray(15);
        layoutIdToIndex.put(R.layout.activity_monkeys_member_card, 1);
        layoutIdToIndex.put(R.layout.activity_pocketitem, 2);
        layoutIdToIndex.put(R.layout.activity_scanning, 3);
        layoutIdToIndex.put(R.layout.activity_scanning_detail, 4);
        layoutIdToIndex.put(R.layout.activity_scanning_no_search, 5);
        layoutIdToIndex.put(R.layout.activity_shop_list, 6);
        layoutIdToIndex.put(R.layout.activity_totalitem_list, 7);
        layoutIdToIndex.put(R.layout.fragment_member_ship, 8);
        layoutIdToIndex.put(R.layout.fragment_pocketitem_available_child, 9);
        layoutIdToIndex.put(R.layout.fragment_shop, 10);
        layoutIdToIndex.put(R.layout.list_membership_item, 11);
        layoutIdToIndex.put(R.layout.list_pocket_item_available, 12);
        layoutIdToIndex.put(R.layout.list_pocket_qr_item, 13);
        layoutIdToIndex.put(R.layout.list_pocket_total_item, 14);
        layoutIdToIndex.put(R.layout.list_shop, 15);
    }

    @Override
    public final List<DataBinderMapper> getDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a layout id that was never put, and indices start at 1,
        // so 0 means "not a layout of this module" and falls through to return null; the
        // dependency mappers from getDependencies can then be asked instead.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // Every layout in this mapper has its root tagged; a null tag means the view was
                // not inflated from a data-binding layout, so this fails instead of returning a
                // binding with no view behind it.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_monkeys_member_card_0".equals(tag)) {
                            // The count passed to mapBindings is the size of the returned array,
                            // and each index below is the slot for one view; the casts only hold
                            // while the layout keeps those view types at those slots, and a
                            // mismatch throws ClassCastException.
                            Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 5, null, ActivityMonkeysMemberCardBindingImpl.viewsWithIds);
                            AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
                            FrameLayout frameLayout = (FrameLayout) bindings[4];
                            Toolbar toolbar = (Toolbar) bindings[2];
                            TextView toolbarTitle = (TextView) bindings[3];
                            ActivityMonkeysMemberCardBindingImpl binding = new ActivityMonkeysMemberCardBindingImpl(mapper, view, frameLayout, toolbar, toolbarTitle);
                            // All bits of dirtyFlags are set so that the first
                            // executePendingBindings treats every bound expression as changed; the
                            // invalidateAll call below then requests that first pass.
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                    }
                    // A known layout whose root tag is not the expected string is an error rather
                    // than a null result, so a view inflated from a different layout fails loudly
                    // here.
                    throw new IllegalArgumentException("The tag for activity_monkeys_member_card is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_pocketitem_0".equals(tag)) {
                            Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 10, null, ActivityPocketitemBindingImpl.viewsWithIds);
                            AppBarLayout appBarLayout = (AppBarLayout) bindings[5];
                            Button button = (Button) bindings[1];
                            LinearLayout secondLayout = (LinearLayout) bindings[8];
                            LinearLayout linearLayout = (LinearLayout) bindings[2];
                            Toolbar toolbar = (Toolbar) bindings[6];
                            TextView toolbarTitle = (TextView) bindings[7];
                            TextView textView = (TextView) bindings[4];
                            TextView secondTextView = (TextView) bindings[3];
                            FrameLayout frameLayout = (FrameLayout) bindings[9];
                            ActivityPocketitemBindingImpl binding = new ActivityPocketitemBindingImpl(mapper, view, button, linearLayout, toolbar, toolbarTitle, textView, secondTextView, frameLayout);
                            binding.dirtyFlags = -1L;
                            binding.button.setTag(null);
                            binding.linearLayout.setTag(null);
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.textView.setTag(null);
                            binding.secondTextView.setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_pocketitem is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_scanning_0".equals(tag)) {
                            Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 7, null, ActivityScanningBindingImpl.viewsWithIds);
                            AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
                            Toolbar toolbar = (Toolbar) bindings[2];
                            TextView toolbarTitle = (TextView) bindings[3];
                            TextView textView = (TextView) bindings[6];
                            TextView secondTextView = (TextView) bindings[5];
                            DecoratedBarcodeView barcodeView = (DecoratedBarcodeView) bindings[4];
                            ActivityScanningBindingImpl binding = new ActivityScanningBindingImpl(mapper, view, appBarLayout, toolbar, toolbarTitle, textView, secondTextView, barcodeView);
                            binding.dirtyFlags = -1L;
                            ((RelativeLayout) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_scanning is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_scanning_detail_0".equals(tag)) {
                            // This layout, and the two others built the same way below, is passed
                            // straight to its binding constructor with no mapBindings here, so any
                            // view lookup happens inside that class.
                            return new ActivityScanningDetailBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scanning_detail is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/activity_scanning_no_search_0".equals(tag)) {
                            Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 11, null, ActivityScanningNoSearchBindingImpl.viewsWithIds);
                            TextInputLayout inputLayout = (TextInputLayout) bindings[6];
                            Button button = (Button) bindings[8];
                            ClearableEditText editText = (ClearableEditText) bindings[7];
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
                            AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
                            Toolbar toolbar = (Toolbar) bindings[2];
                            TextView toolbarTitle = (TextView) bindings[3];
                            TextView textView = (TextView) bindings[4];
                            TextView secondTextView = (TextView) bindings[5];
                            TextView thirdTextView = (TextView) bindings[10];
                            TextView fourthTextView = (TextView) bindings[9];
                            ActivityScanningNoSearchBindingImpl binding = new ActivityScanningNoSearchBindingImpl(mapper, view, inputLayout, button, editText, coordinatorLayout, appBarLayout, toolbar, toolbarTitle, textView, secondTextView,
                                    thirdTextView, fourthTextView);
                            binding.dirtyFlags = -1L;
                            binding.coordinatorLayout.setTag(null);
                            // ties the root view to its binding
                            view.setTag(2131296602, binding);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_scanning_no_search is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/activity_shop_list_0".equals(tag)) {
                            Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 5, null, ActivityShopListBindingImpl.viewsWithIds);
                            AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
                            FrameLayout frameLayout = (FrameLayout) bindings[4];
                            Toolbar toolbar = (Toolbar) bindings[2];
                            TextView toolbarTitle = (TextView) bindings[3];
                            ActivityShopListBindingImpl binding = new ActivityShopListBindingImpl(mapper, view, frameLayout, toolbar, toolbarTitle);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_shop_list is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/activity_totalitem_list_0".equals(tag)) {
                            Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 11, null, ActivityTotalitemListBindingImpl.viewsWithIds);
                            AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
                            LinearLayout firstLayout = (LinearLayout) bindings[7];
                            LinearLayout secondLayout = (LinearLayout) bindings[8];
                            LinearLayout thirdLayout = (LinearLayout) bindings[5];
                            RecyclerView recyclerView = (RecyclerView) bindings[6];
                            Toolbar toolbar = (Toolbar) bindings[2];
                            // The first LinearLayout and the divider slot are read out but not
                            // every local is passed to the constructor; the array indices still
                            // have to cover them so the count of 11 stays right.
                            View divider = (View) bindings[4];
                            TextView toolbarTitle = (TextView) bindings[3];
                            TextView textView = (TextView) bindings[10];
                            TextView secondTextView = (TextView) bindings[9];
                            ActivityTotalitemListBindingImpl binding = new ActivityTotalitemListBindingImpl(mapper, view, appBarLayout, secondLayout, recyclerView, toolbar, divider, toolbarTitle, textView, secondTextView);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_totalitem_list is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/fragment_member_ship_0".equals(tag)) {
                            return new FragmentMemberShipBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_member_ship is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/fragment_pocketitem_available_child_0".equals(tag)) {
                            Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 5, null, FragmentPocketitemAvailableChildBindingImpl.viewsWithIds);
                            ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                            View emptyView = (View) bindings[3];
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[4];
                            RelativeLayout relativeLayout = (RelativeLayout) bindings[1];
                            SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) bindings[2];
                            FragmentPocketitemAvailableChildBindingImpl binding = new FragmentPocketitemAvailableChildBindingImpl(mapper, view, constraintLayout, emptyView, swipeRefreshLayout, relativeLayout, recyclerView);
                            binding.dirtyFlags = -1L;
                            binding.constraintLayout.setTag(null);
                            binding.relativeLayout.setTag(null);
                            binding.recyclerView.setTag(null);
                            // ties the root view to its binding
                            view.setTag(2131296602, binding);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_pocketitem_available_child is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/fragment_shop_0".equals(tag)) {
                            Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 7, null, FragmentShopBindingImpl.viewsWithIds);
                            View firstView = (View) bindings[4];
                            View secondView = (View) bindings[5];
                            View thirdView = (View) bindings[6];
                            ProgressBar progressBar = (ProgressBar) bindings[3];
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
                            SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) bindings[2];
                            FragmentShopBindingImpl binding = new FragmentShopBindingImpl(mapper, view, firstView, secondView, thirdView, progressBar, swipeRefreshLayout, recyclerView);
                            binding.dirtyFlags = -1L;
                            binding.progressBar.setTag(null);
                            binding.swipeRefreshLayout.setTag(null);
                            ((ConstraintLayout) bindings[1]).setTag(null);
                            binding.recyclerView.setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/list_membership_item_0".equals(tag)) {
                            Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 6, null, ListMembershipItemBindingImpl.viewsWithIds);
                            CardView cardView = (CardView) bindings[1];
                            ImageView imageView = (ImageView) bindings[2];
                            View divider = (View) bindings[5];
                            TextView textView = (TextView) bindings[3];
                            TextView secondTextView = (TextView) bindings[4];
                            ListMembershipItemBindingImpl binding = new ListMembershipItemBindingImpl(mapper, view, cardView, imageView, divider, textView, secondTextView);
                            binding.dirtyFlags = -1L;
                            binding.cardView.setTag(null);
                            binding.imageView.setTag(null);
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.textView.setTag(null);
                            binding.secondTextView.setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for list_membership_item is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/list_pocket_item_available_0".equals(tag)) {
                            return new ListPocketItemAvailableBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for list_pocket_item_available is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/list_pocket_qr_item_0".equals(tag)) {
                            Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 7, null, ListPocketQrItemBindingImpl.viewsWithIds);
                            LinearLayout linearLayout = (LinearLayout) bindings[3];
                            TextView firstText = (TextView) bindings[5];
                            TextView secondText = (TextView) bindings[4];
                            TextView thirdText = (TextView) bindings[2];
                            TextView fourthText = (TextView) bindings[6];
                            TextView fifthText = (TextView) bindings[1];
                            ListPocketQrItemBindingImpl binding = new ListPocketQrItemBindingImpl(mapper, view, linearLayout, firstText, secondText, thirdText, fourthText, fifthText);
                            binding.dirtyFlags = -1L;
                            ((LinearLayout) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for list_pocket_qr_item is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/list_pocket_total_item_0".equals(tag)) {
                            // Fourteen slots, 0 to 13; slots 0 and 1 are only cleared below and
                            // are not kept in the binding.
                            Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 14, null, ListPocketTotalItemBindingImpl.viewsWithIds);
                            ImageView firstImage = (ImageView) bindings[7];
                            ImageView secondImage = (ImageView) bindings[8];
                            View firstDivider = (View) bindings[4];
                            View secondDivider = (View) bindings[5];
                            View thirdDivider = (View) bindings[6];
                            View fourthDivider = (View) bindings[3];
                            LinearLayout linearLayout = (LinearLayout) bindings[2];
                            TextView firstText = (TextView) bindings[10];
                            TextView secondText = (TextView) bindings[11];
                            TextView thirdText = (TextView) bindings[13];
                            TextView fourthText = (TextView) bindings[9];
                            TextView fifthText = (TextView) bindings[12];
                            ListPocketTotalItemBindingImpl binding = new ListPocketTotalItemBindingImpl(mapper, view, firstImage, secondImage, firstDivider, secondDivider, thirdDivider, fourthDivider, linearLayout, firstText, secondText,
                                    thirdText, fourthText, fifthText);
                            binding.dirtyFlags = -1L;
                            binding.linearLayout.setTag(null);
                            ((CardView) bindings[0]).setTag(null);
                            ((RelativeLayout) bindings[1]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for list_pocket_total_item is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/list_shop_0".equals(tag)) {
                            return new ListShopBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for list_shop is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            // The tag check applies only to layouts known to this mapper; unknown ids return null
            // without touching the views.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holds the tag-to-layout-id table for getLayoutId; its keys must match, letter for letter,
     * the strings compared in getDataBinder, or a valid view will be rejected by one path and
     * accepted by the other.
     */
    public static final class InnerLayoutIdLookup {
        /**
         * Sized for the fifteen layouts; adding more only costs a rehash, not correctness.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

        static {
            sKeys.put("layout/activity_monkeys_member_card_0", R.layout.activity_monkeys_member_card);
            sKeys.put("layout/activity_pocketitem_0", R.layout.activity_pocketitem);
            sKeys.put("layout/activity_scanning_0", R.layout.activity_scanning);
            sKeys.put("layout/activity_scanning_detail_0", R.layout.activity_scanning_detail);
            sKeys.put("layout/activity_scanning_no_search_0", R.layout.activity_scanning_no_search);
            sKeys.put("layout/activity_shop_list_0", R.layout.activity_shop_list);
            sKeys.put("layout/activity_totalitem_list_0", R.layout.activity_totalitem_list);
            sKeys.put("layout/fragment_member_ship_0", R.layout.fragment_member_ship);
            sKeys.put("layout/fragment_pocketitem_available_child_0", R.layout.fragment_pocketitem_available_child);
            sKeys.put("layout/fragment_shop_0", R.layout.fragment_shop);
            sKeys.put("layout/list_membership_item_0", R.layout.list_membership_item);
            sKeys.put("layout/list_pocket_item_available_0", R.layout.list_pocket_item_available);
            sKeys.put("layout/list_pocket_qr_item_0", R.layout.list_pocket_qr_item);
            sKeys.put("layout/list_pocket_total_item_0", R.layout.list_pocket_total_item);
            sKeys.put("layout/list_shop_0", R.layout.list_shop);
        }
    }
}
