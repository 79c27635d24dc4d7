/*
 * Binds the chat_room_more_option layout by finding three option rows under a ConstraintLayout
 * root: an icon, a divider and a label each, plus a group view. All of them are kept in final
 * fields. bind is the only factory; it resolves each child by numeric id in a fixed order and
 * stops at the first one not found. getRoot returns the root view supplied to bind, which must
 * itself be a ConstraintLayout.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout: <code>chat_room_more_option</code>
 */
public final class ChatRoomMoreOptionBinding implements ViewBinding {
  /**
   * The root view to satisfy {@link ViewBinding}.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final Group groupOptions;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final View dividerThird;

  @NonNull
  public final TextView labelThird;

  /**
   * Does no checking of its own; bind reaches this call only after every lookup returned a view.
   */
  public ChatRoomMoreOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconFirst, @NonNull View dividerFirst, @NonNull Group groupOptions,
      @NonNull TextView labelFirst, @NonNull ImageView iconSecond, @NonNull View dividerSecond,
      @NonNull TextView labelSecond, @NonNull ImageView iconThird, @NonNull View dividerThird,
      @NonNull TextView labelThird) {
    this.rootView = rootView;
    this.iconFirst = iconFirst;
    this.dividerFirst = dividerFirst;
    this.groupOptions = groupOptions;
    this.labelFirst = labelFirst;
    this.iconSecond = iconSecond;
    this.dividerSecond = dividerSecond;
    this.labelSecond = labelSecond;
    this.iconThird = iconThird;
    this.dividerThird = dividerThird;
    this.labelThird = labelThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each missing child breaks out of the labeled block while id still holds the failing lookup, so
   * the exception names that id. For example, if every view up to the second row's divider is
   * found but that divider is absent, id keeps the divider's value and the message names its
   * resource.
   */
  @NonNull
  public static ChatRoomMoreOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296485;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = 2131296486;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = 2131296487;
      Group groupOptions = ViewBindings.findChildViewById(rootView, id);
      if (groupOptions == null) {
        break missingId;
      }

      id = 2131296488;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = 2131296758;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = 2131296759;
      View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = 2131296760;
      TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = 2131297211;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = 2131297212;
      View dividerThird = ViewBindings.findChildViewById(rootView, id);
      if (dividerThird == null) {
        break missingId;
      }

      id = 2131297213;
      TextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the supplied root is not a ConstraintLayout, even
      // after every child was found.
      return new ChatRoomMoreOptionBinding((ConstraintLayout) rootView, iconFirst, dividerFirst,
          groupOptions, labelFirst, iconSecond, dividerSecond, labelSecond, iconThird, dividerThird,
          labelThird);
    }
    // getResourceName turns the numeric id into its package:type/entry form; it throws
    // Resources.NotFoundException when the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
