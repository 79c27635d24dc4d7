/*
 * Caches the views of one user screen layout on the layout's root view, so repeated lookups on the
 * same root return one shared holder. from checks the root's tag first and builds a new holder
 * only when the tag is not already one. The private constructor binds every annotated field
 * through ButterKnife and then stores itself as the tag, which is what lets the next from call
 * find it.
 */
package com.valvilio.shopping.appsettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvilio.shopping.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public final class UserFragmentHolder {

    /**
     * The fields are public and are assigned and cleared directly by
     * UserFragmentHolder$$ViewBinder in the same package. They stay null until the constructor's
     * bind call has run.
     */
    @Bind(R.id.user_account_layout) public View accountLayout;
    @Bind(R.id.user_name) public TextView name;
    @Bind(R.id.user_name_suffix) public TextView nameSuffix;
    @Bind(R.id.user_point_view_container) public View pointsViewContainer;
    @Bind(R.id.more_label_total_point) public TextView moreLabelTotalPoint;
    @Bind(R.id.user_point_view) public RelativeLayout pointView;
    @Bind(R.id.user_point_text) public TextView pointsText;
    @Bind(R.id.user_point_arrow) public ImageView pointsArrow;
    @Bind(R.id.user_myrakuten_layout) public RelativeLayout myRakutenLayout;
    @Bind(R.id.user_myrakuten_divider_line) public View myRakutenDivider;
    @Bind(R.id.user_orders_divider_line) public View ordersDivider;
    @Bind(R.id.user_coupons_layout) public RelativeLayout myCouponsLayout;
    @Bind(R.id.user_coupons_divider_line) public View couponsDivider;
    @Bind(R.id.user_wishlist_layout) public RelativeLayout wishListLayout;
    @Bind(R.id.user_wishlist_label) public TextView wishlistLabel;
    @Bind(R.id.user_wishlist_divider_line) public View wishlistDivider;
    @Bind(R.id.user_message_layout) public RelativeLayout myMessagesLayout;
    @Bind(R.id.user_message_divider_line) public View messagesDivider;
    @Bind(R.id.user_login_layout) public LinearLayout loggedOutView;
    @Bind(R.id.user_account_info) public LinearLayout loggedInView;
    @Bind(R.id.register_button) public View registerButton;

    private UserFragmentHolder(View view) {
        ButterKnife.bind(this, view);
        // The tag is written only after binding has finished, so a holder found by from is always
        // fully bound. Any earlier tag on the view is overwritten.
        view.setTag(this);
    }

    public static UserFragmentHolder from(View view) {
        // A tag of any other type, or a null tag, fails the instanceof check, and a fresh holder
        // then replaces it as the view's tag.
        if (view.getTag() instanceof UserFragmentHolder) {
            return ((UserFragmentHolder) view.getTag());
        }
        return new UserFragmentHolder(view);
    }
}
