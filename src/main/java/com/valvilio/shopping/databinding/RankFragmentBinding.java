package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.appsettings.UserViewModel;

/**
 * Data-binding base for the member rank panel of the user screen; the implementation binds the
 * current rank from the view model's LiveData.
 */
public abstract class RankFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMemberRankInfo;

  @NonNull
  public final TextView rakutenMemberText;

  @NonNull
  public final ImageView imgSmallRankMedal;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvCurrentRank;

  @Bindable
  public UserViewModel mViewModel;

  public RankFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgMemberRankInfo, TextView rakutenMemberText, ImageView imgSmallRankMedal, TextView tvUsername, TextView tvCurrentRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMemberRankInfo = imgMemberRankInfo;
    this.rakutenMemberText = rakutenMemberText;
    this.imgSmallRankMedal = imgSmallRankMedal;
    this.tvUsername = tvUsername;
    this.tvCurrentRank = tvCurrentRank;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }
}
