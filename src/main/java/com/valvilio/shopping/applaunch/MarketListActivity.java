/*
 * Hosts the market list screen and reacts to mall config results. onCreate reuses the fragment
 * tagged MarketListItemSelect when the fragment manager already holds one, and otherwise adds a
 * new MarketListFragment. A loaded config is stored in MallConfigManager and the app restarts on
 * HomeActivity as a fresh task. A failed load with no usable config opens FailScreen instead.
 * onDestroy nulls MallConfigManager's listener field so callbacks stop reaching the destroyed
 * activity.
 */
package com.valvilio.shopping.applaunch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.apptimize.Apptimize;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.listeners.MallConfigUpdateListener;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.tracking.NonFatalErrorTracker;
import com.valvilio.shopping.home.HomeActivity;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public class MarketListActivity extends BaseSplitActionBarActivity implements MallConfigUpdateListener {
   private static final String TAG = MarketListActivity.class.getSimpleName();
   /**
    * Holds the fragment shown in content_frame, either found by its tag or newly created in
    * onCreate.
    */
   Fragment contentFragment;

   @Override
   protected final void hideToolbar(Toolbar toolbar) { toolbar.setVisibility(View.GONE); }
   /**
    * The toolbar's home item closes this screen and reports the event as consumed; every other
    * item falls through to the base class.
    */
   @Override
   public boolean onOptionsItemSelected(final MenuItem item) {
      final boolean result;
      switch (item.getItemId()) {
         case android.R.id.home:
            this.finish();
            result = true;
            break;
         default:
            result = super.onOptionsItemSelected(item);
            break;
      }
      return result;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_content);

      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();
      // After a configuration change the fragment manager restores the tagged fragment, so looking
      // it up first avoids adding a second copy on top of it.
      contentFragment = fm.findFragmentByTag("MarketListItemSelect");
      if (contentFragment == null) {
         contentFragment = new MarketListFragment();
         transaction.add(R.id.content_frame, contentFragment, "MarketListItemSelect");
      } else {
         transaction.show(contentFragment);
      }
      transaction.commit();
   }

   @Override
   public final void onMallConfigLoaded(final GMMallConfig mallConfig, final String mallCode) {
      // Stores the config and mall code before leaving, then records the config's lower-cased
      // country code as the Marketplace user attribute.
      MallConfigManager.INSTANCE.setMallConfig(mallConfig, mallCode);
      Apptimize.setUserAttribute(
         "Marketplace",
         mallConfig.getCountryCode().toLowerCase());
      // NEW_TASK together with CLEAR_TASK drops every activity already in the task, so pressing
      // back from HomeActivity cannot return to the market list.
      startActivity(new Intent(this, HomeActivity.class)
         .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
      finish();
   }

   @Override
   public final void onMallConfigError(final GMServerError error, final GMMallConfig mallConfig, final String mall, final String errorMall) {
      // A config that still carries a non-empty country code is treated as usable and loaded under
      // errorMall. A null config or an empty code ends on FailScreen, and the error is tracked
      // only when the status code is non-zero.
      if (mallConfig != null && !TextUtils.isEmpty(mallConfig.getCountryCode())) {
         onMallConfigLoaded(mallConfig, errorMall);
      } else {
         if (error.getStatusCode() != 0 /*fail to connect*/) {
            /* Track the failed mall config request. */
            NonFatalErrorTracker.track(NonFatalErrorTracker.Ticket.MIA1622);
         }
         // CLEAR_TOP removes any activities above an existing FailScreen in the task, and this
         // activity then finishes so back does not return to it.
         startActivity(new Intent(this, FailScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
         finish();
      }
   }

   @Override protected void onDestroy() {
      super.onDestroy();
      /* Make sure to remove listener when exiting the activity. */
      MallConfigManager.INSTANCE.mallConfigUpdateListener = null;
   }

   /**
    * Return the title of the screen.
    *
    * @return the instance of {@link String} for the title of the screen from strings.xml.
    */
   @Override
   public String getCustomTitle() {
      return getString(R.string.marketplace_btn_settings_global);
   }
}
