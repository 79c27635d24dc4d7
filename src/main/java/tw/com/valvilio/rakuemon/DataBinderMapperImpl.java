/*
 * Resolves which binding class to build for an inflated layout, and translates between layout ids,
 * root-view tag strings and BR variable names. getDataBinder turns a layout id into a dense index
 * through layoutIdToIndex, checks that the root view's tag is the string expected for that layout,
 * then constructs the matching binding with the given component. getLayoutId goes the other way,
 * from tag string to layout id, through InnerLayoutIdLookup, and convertBrIdToString reads names
 * from InnerBrLookup. The three tables are static and filled in static initializers, and their
 * layout names and tag strings must stay in step with the switch cases.
 */
package tw.com.valvilio.rakuemon;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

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

import tw.com.valvilio.rakuemon.databinding.ActivityMonkeysMemberCardBindingImpl;
import tw.com.valvilio.rakuemon.databinding.ActivityPocketItemBindingImpl;
import tw.com.valvilio.rakuemon.databinding.ActivityPocketitemBindingImpl;
import tw.com.valvilio.rakuemon.databinding.ActivityScanningBindingImpl;
import tw.com.valvilio.rakuemon.databinding.ActivityScanningDetailBindingImpl;
import tw.com.valvilio.rakuemon.databinding.ActivityScanningNoSearchBindingImpl;
import tw.com.valvilio.rakuemon.databinding.ActivityShopListBindingImpl;
import tw.com.valvilio.rakuemon.databinding.ActivityTotalitemListBindingImpl;
import tw.com.valvilio.rakuemon.databinding.FragmentMemberShipBindingImpl;
import tw.com.valvilio.rakuemon.databinding.FragmentPocketitemAvailableChildBindingImpl;
import tw.com.valvilio.rakuemon.databinding.FragmentShopBindingImpl;
import tw.com.valvilio.rakuemon.databinding.ListMembershipItemBindingImpl;
import tw.com.valvilio.rakuemon.databinding.ListPocketItemAvailableBindingImpl;
import tw.com.valvilio.rakuemon.databinding.ListPocketQrItemBindingImpl;
import tw.com.valvilio.rakuemon.databinding.ListPocketTotalItemBindingImpl;
import tw.com.valvilio.rakuemon.databinding.ListShopBindingImpl;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tw.com.valvilio.rakuemon.utility.ClearableEditText;

/**
 * Covers exactly the sixteen layouts listed below; for any other layout id or tag its lookups
 * return null or 0 rather than throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Static, so one table is shared by every instance; a layout id absent from it reads back as
     * 0, which getDataBinder treats as not handled here.
     */
    public static final SparseIntArray layoutIdToIndex;

    static {
        // Maps a generated R.layout id to a dense 1..16 index used by the switch in getDataBinder;
        // the numbers here must match the case labels there, so adding a layout means adding both
        // an entry here and a case with the same number.
        layoutIdToIndex = new SparseIntArray(16);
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
        // activity_pocket_item gets 16 although its name sorts among the early ones; the numbers
        // are only switch keys, so their order is free, but each must be unique and above zero
        // because getDataBinder ignores an index of 0.
        layoutIdToIndex.put(R.layout.activity_pocket_item, 16);
    }

    /**
     * Returns a fresh one-element list on each call, holding the base-adapters mapper from the
     * data binding library, so the lookups that mapper covers are reachable alongside the ones
     * here.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view: the layout id picks the case, and the view's tag
     * must then equal that layout's tag string exactly.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so an unknown layout id falls straight
        // through to the null at the end.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is checked only once the layout is known to be one of these sixteen, so an
            // untagged view of some other layout still gets null, not an exception.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // For example, R.layout.activity_monkeys_member_card maps to 1, and a view
                    // tagged layout/activity_monkeys_member_card_0 yields
                    // ActivityMonkeysMemberCardBindingImpl, while a tag ending in _1 fails the
                    // equals and reaches the throw. Calling equals on the literal means a
                    // non-String tag just compares false instead of causing a cast error.
                    if ("layout/activity_monkeys_member_card_0".equals(tag)) {
                            return new ActivityMonkeysMemberCardBindingImpl(mapper, view);
                    }
                    // A tag that names another layout or variant is rejected, with the received
                    // tag in the message, rather than being bound to the wrong class.
                    throw new IllegalArgumentException("The tag for activity_monkeys_member_card is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_pocketitem_0".equals(tag)) {
                            return new ActivityPocketitemBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pocketitem is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_scanning_0".equals(tag)) {
                            return new ActivityScanningBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scanning is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_scanning_detail_0".equals(tag)) {
                            return new ActivityScanningDetailBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scanning_detail is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/activity_scanning_no_search_0".equals(tag)) {
                            return new ActivityScanningNoSearchBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scanning_no_search is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/activity_shop_list_0".equals(tag)) {
                            return new ActivityShopListBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_shop_list is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/activity_totalitem_list_0".equals(tag)) {
                            return new ActivityTotalitemListBindingImpl(mapper, view);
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
                            return new FragmentPocketitemAvailableChildBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pocketitem_available_child is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/fragment_shop_0".equals(tag)) {
                            return new FragmentShopBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/list_membership_item_0".equals(tag)) {
                            return new ListMembershipItemBindingImpl(mapper, view);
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
                            return new ListPocketQrItemBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for list_pocket_qr_item is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/list_pocket_total_item_0".equals(tag)) {
                            return new ListPocketTotalItemBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for list_pocket_total_item is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/list_shop_0".equals(tag)) {
                            return new ListShopBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for list_shop is invalid. Received: " + tag);
                }
                case  16: {
                    // Pairs with the entry added last in the static block and builds
                    // ActivityPocketItemBindingImpl, a different class from
                    // ActivityPocketitemBindingImpl in case 2.
                    if ("layout/activity_pocket_item_0".equals(tag)) {
                            return new ActivityPocketItemBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pocket_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutIdToIndex has no entry for layoutId, since the table holds only
        // indices 1 to 16 and each of those cases either returns or throws.
        return null;
    }

    /**
     * Overload for a layout whose root is several views; only the first view's tag is read.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // An empty array returns null before the table lookup, so views[0] below is never read
        // from an empty array.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            // A null tag on the first view of a known layout throws the same exception as the
            // single-view overload.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so an unregistered BR id comes
        // back as null rather than throwing.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Inverse of the tag check in getDataBinder: given a root view's tag string, returns the
     * R.layout id it names, or 0 when the tag is null or unknown.
     */
    @Override
    public final int getLayoutId(String tag) {
        // Null is answered with 0 up front, the same value an unknown tag gets below.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The Integer is unboxed only when non-null, since unboxing a missing entry would throw
        // NullPointerException. For example, layout/list_shop_0 gives R.layout.list_shop and
        // layout/list_shop_1 gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holds the tag-to-layout table that getLayoutId reads; each key is the same literal that
     * getDataBinder compares against for that layout, so renaming a layout means changing both
     * places.
     */
    public static final class InnerLayoutIdLookup {
        /**
         * Sized for the sixteen layouts; adding more only costs a rehash, not correctness.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

        static {
            // Keys follow the pattern layout/<name>_0, the exact strings the switch in
            // getDataBinder accepts, and each value is the layout id that layoutIdToIndex maps for
            // the same name.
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
            sKeys.put("layout/activity_pocket_item_0", R.layout.activity_pocket_item);
        }
    }

    /**
     * The names of the binding variables in BR, by id.
     */
    public static final class InnerBrLookup {
        /**
         * Twelve entries are put below, matching the initial capacity; keys are BR ids and values
         * are the variable names that convertBrIdToString hands back.
         */
        public static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(12);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.accountViewModel, "accountViewModel");
            sKeys.put(BR.clickEventListener, "clickEventListener");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.loading, "loading");
            sKeys.put(BR.membership, "membership");
            sKeys.put(BR.onItemClickCallback, "onItemClickCallback");
            sKeys.put(BR.onitemClickCallback, "onitemClickCallback");
            sKeys.put(BR.pocketItemViewModel, "pocketItemViewModel");
            sKeys.put(BR.shopViewModel, "shopViewModel");
            sKeys.put(BR.showProgressBar, "showProgressBar");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }
}
