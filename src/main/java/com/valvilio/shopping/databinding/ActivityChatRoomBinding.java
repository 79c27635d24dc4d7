/*
 * Abstract data-binding class for the chat room screen. It gives typed, final access to the
 * screen's views and to three nested objects for included sections, and it holds a
 * ChatRoomViewModel as a bindable property. A concrete subclass passes every reference to the
 * constructor, which assigns each field once, and the subclass also implements setViewModel.
 * getViewModel only reads mViewModel, so it returns null until an implementation stores a model.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.valvilio.shopping.chat.room.ChatRoomViewModel;

public abstract class ActivityChatRoomBinding extends ViewDataBinding {
  /**
   * Object for the included action bar section; reach that section's own views through it, because
   * this class has no fields for them.
   */
  @NonNull
  public final ActionbarChatRoomBinding actionbarBinding;

  /**
   * Barriers are ConstraintLayout helpers that line other views up against the outermost edge of a
   * set of views, and they draw nothing themselves.
   */
  @NonNull
  public final Barrier firstBarrier;

  @NonNull
  public final Barrier secondBarrier;

  @NonNull
  public final TextView firstTextView;

  /**
   * A Group changes the visibility of all its referenced views together, so visibility set on
   * contentGroup overrides the settings on those individual views.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final TextView secondTextView;

  /**
   * Object for the included line-border section, assigned once and never replaced.
   */
  @NonNull
  public final IncludeLineBorderBinding lineBorderBinding;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView appImageView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final AppCompatTextView firstAppTextView;

  @NonNull
  public final AppCompatTextView secondAppTextView;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final View firstView;

  /**
   * Like contentGroup, this Group controls the visibility of its member views as one unit.
   */
  @NonNull
  public final Group secondGroup;

  @NonNull
  public final View secondView;

  @NonNull
  public final ImageView fourthImageView;

  /**
   * Object for the included more-options section; its views are reached through it and not through
   * fields here.
   */
  @NonNull
  public final ChatRoomMoreOptionBinding moreOptionBinding;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView fifthImageView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final AppCompatImageView secondAppImageView;

  @Bindable
  public ChatRoomViewModel mViewModel;

  /**
   * Parameters are positional, and a subclass passes its views by cast in this order. Reordering
   * them here without changing the caller would silently swap views of the same type, such as the
   * six TextView or five ImageView parameters.
   */
  public ActivityChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarChatRoomBinding actionbarBinding, Barrier firstBarrier, Barrier secondBarrier,
      TextView firstTextView, Group contentGroup, ImageView firstImageView,
      TextView secondTextView, IncludeLineBorderBinding lineBorderBinding,
      FrameLayout frameLayout, ConstraintLayout constraintLayout, AppCompatImageView appImageView,
      TextView thirdTextView, ImageView secondImageView, TextView fourthTextView,
      ScrollView scrollView, ImageView thirdImageView, TextView fifthTextView,
      TextView sixthTextView, AppCompatTextView firstAppTextView,
      AppCompatTextView secondAppTextView, ConstraintLayout secondConstraintLayout,
      TextInputEditText inputEditText, View firstView, Group secondGroup, View secondView,
      ImageView fourthImageView, ChatRoomMoreOptionBinding moreOptionBinding,
      RelativeLayout relativeLayout, RecyclerView recyclerView, ImageView fifthImageView,
      HorizontalScrollView horizontalScrollView, AppCompatImageView secondAppImageView) {
    // _localFieldCount sets how many observable fields ViewDataBinding tracks for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbarBinding = actionbarBinding;
    this.firstBarrier = firstBarrier;
    this.secondBarrier = secondBarrier;
    this.firstTextView = firstTextView;
    this.contentGroup = contentGroup;
    this.firstImageView = firstImageView;
    this.secondTextView = secondTextView;
    this.lineBorderBinding = lineBorderBinding;
    this.frameLayout = frameLayout;
    this.constraintLayout = constraintLayout;
    this.appImageView = appImageView;
    this.thirdTextView = thirdTextView;
    this.secondImageView = secondImageView;
    this.fourthTextView = fourthTextView;
    this.scrollView = scrollView;
    this.thirdImageView = thirdImageView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.firstAppTextView = firstAppTextView;
    this.secondAppTextView = secondAppTextView;
    this.secondConstraintLayout = secondConstraintLayout;
    this.inputEditText = inputEditText;
    this.firstView = firstView;
    this.secondGroup = secondGroup;
    this.secondView = secondView;
    this.fourthImageView = fourthImageView;
    this.moreOptionBinding = moreOptionBinding;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.fifthImageView = fifthImageView;
    this.horizontalScrollView = horizontalScrollView;
    this.secondAppImageView = secondAppImageView;
  }

  /**
   * Abstract here; getViewModel reflects only what an implementation stores in mViewModel.
   */
  public abstract void setViewModel(@Nullable ChatRoomViewModel viewModel);

  @Nullable
  public ChatRoomViewModel getViewModel() {
    // Returns the field directly, so the result is null until a model has been stored.
    return mViewModel;
  }
}
