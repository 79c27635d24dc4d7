/*
 * Marketplace picker. The hosted MarketSelectFragment reports the chosen mall and ship-to country
 * through setMarket, which also picks the map animation from the current mall to the chosen one.
 * The save text in the action bar decides whether anything changed; if so it tracks the change,
 * asks MallConfigManager to switch, clears cached categories and search settings, and disables
 * itself. When the new config arrives, onMallConfigLoaded updates push registration, resets US
 * token services when needed and launches PathAnimationActivity before finishing;
 * onMallConfigError instead shows the error and re-enables the save text.
 */
package com.valvilio.shopping.appsettings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apptimize.Apptimize;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.applaunch.session.UserSearchSettings;
import com.valvilio.shopping.appsettings.mapregions.MapPathFactory;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.animation.PathAnimationActivity;
import com.valvilio.shopping.common.listeners.MallConfigUpdateListener;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.memberservice.GMTokenManager;
import com.valvilio.shopping.memberservice.USAAuthenticatorService;
import com.valvilio.shopping.notification.PushNotificationManager;
import com.valvilio.shopping.search.model.CategoryTree;

import jp.co.valvilio.api.Config;
import jp.co.valvilio.api.globalmall.model.GMMall;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public class MarketSelectActivity extends BaseSplitActionBarActivity implements
        MarketSelectFragment.MarketChoose, MallConfigUpdateListener {

    private MarketSelectFragment selectedFragment;
    /**
     * Last choice reported through setMarket. It stays null until the fragment reports one, and in
     * that case saving just finishes.
     */
    private GMMall selectedMall;
    private String selectedCountry;

    /**
     * Read once when the activity is constructed. Element defaultIndex (0) is the fallback origin
     * whenever the current config yields no mall id.
     */
    private final GMMall[] supportedMalls
            = MallConfigManager.INSTANCE.getSupportedMalls().getMalls();
    /**
     * Computed in setMarket for the current-to-selected pair and read when the new config loads.
     * It stays null if nothing was selected, and then PathAnimationActivity is started without
     * extras.
     */
    private MapPathFactory.MapPath animationPath;

    private final int defaultIndex = 0;
    /**
     * Set to the save text only once a marketplace change has started, so that onMallConfigError
     * can re-enable it.
     */
    private View clickedView;
    /**
     * Captured at construction, so in onMallConfigLoaded it still holds the config from before the
     * switch and serves as the old side of the comparisons there.
     */
    private final GMMallConfig mallConfig
            = MallConfigManager.INSTANCE.getMallConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903215);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Reuse the fragment restored after recreation, if any, rather than adding a duplicate
        // under the same tag.
        selectedFragment = (MarketSelectFragment) fm
                .findFragmentByTag("SettingsMarketplace");

        if (selectedFragment == null) {
            selectedFragment = new MarketSelectFragment();
            ft.add(2131689658, selectedFragment,
                    "SettingsMarketplace");
        } else {
            ft.show(selectedFragment);
        }

        ft.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so a marketplace page view is
        // recorded on every return, not once per creation.
        App.get().getTracker().trackMarketplacePage();
    }

    public void setAnimationPattern(GMMall mall) {
        String currentMall = GMUtils
                .getMallId(MallConfigManager.INSTANCE.getMallConfig());
        String selectedMallId = mall.getId();

        // With no current mall id, the path starts from the first supported mall. Example: if
        // supportedMalls[0] had id "us" and the user picks "tw", the path requested is
        // getMapPath("us", "tw").
        if (currentMall == null) {
            currentMall = supportedMalls[defaultIndex].getId();
        }

        animationPath = MapPathFactory.getMapPath(currentMall, selectedMallId);
    }

    @Override
    protected final void setupConfirmButton(ImageView confirmButton,
            final TextView confirmText) {
        // The text button replaces the image button. Its label is set to the save string and its
        // click behaviour is replaced below.
        confirmText.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);

        // overridden onclick to set the correct marketplace
        confirmText.setText(getString(R.string.button_save));
        confirmText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // about to set new marketplace
                String oldId = GMUtils
                        .getMallId(MallConfigManager.INSTANCE.getMallConfig());
                if (oldId == null) {
                    oldId = supportedMalls[defaultIndex].getId();
                }
                // Because && binds tighter than ||, a change happens when a mall is selected and
                // either its id differs from the old one, or the old mall is "gs"
                // (case-insensitive) and the chosen ship-to country differs from the current one.
                // Example: old "gs", selected "gs", country changed → switch; old and selected
                // both "us" → just finish.
                if (selectedMall != null
                        && (!TextUtils.equals(oldId, selectedMall.getId()) || "gs"
                                .equalsIgnoreCase(oldId)
                                && !GMUtils
                                .getShipToCountryId(MallConfigManager.INSTANCE
                                        .getMallConfig()).equalsIgnoreCase(
                                        selectedCountry))) {
                    // do marketplace change tracking
                    App.get()
                            .getTracker()
                            .trackMarketplaceChange(MallConfigManager.INSTANCE.getMallConfig(),
                                    oldId,
                                    selectedMall.getId(),
                                    selectedCountry);
                    MallConfigManager.INSTANCE.setMarketplace(
                            selectedMall.getId(), MarketSelectActivity.this,
                            selectedCountry);
                    // Clears the cached category tree and search settings so nothing from the
                    // previous marketplace carries over into the new one.
                    CategoryTree.INSTANCE
                            .clearCategoryTree(MarketSelectActivity.this);
                    UserSearchSettings.reset(MarketSelectActivity.this);
                    // Disabled to block repeat taps while the switch is pending; clickedView keeps
                    // it so an error can turn it back on.
                    confirmText.setEnabled(false);
                    clickedView = confirmText;
                } else {
                    // Nothing changed or nothing was selected, so the activity leaves without
                    // touching the config.
                    finish();
                }
            }
        });

    }

    @Override
    public String getCustomTitle() {
        return getString(R.string.button_marketplace);
    }

    @Override
    public void setMarket(GMMall mall, String selectedCountry) {
        // Stores the choice and recomputes the animation path at once, while the current config
        // still names the old mall.
        selectedMall = mall;
        this.selectedCountry = selectedCountry;
        setAnimationPattern(mall);
    }

    @Override
    public final void onMallConfigLoaded(final GMMallConfig mallConfig,
            final String locale) {
        // Receives both the pre-switch config (the field) and the new one (the parameter),
        // together with the mocked-data flag.
        PushNotificationManager.updateMarketplace(this, this.mallConfig, mallConfig,
                Config.USE_MOCKED_DATA);
        // Token and authenticator state is reset when moving into or out of a US mall, because
        // either side of the switch is checked.
        if (GMUtils.isUSMall(mallConfig) || GMUtils.isUSMall(this.mallConfig)) {
            GMTokenManager.INSTANCE.reset();
            USAAuthenticatorService.INSTANCE.reset();
        }


        // The new config's country code, lower-cased, becomes the "Marketplace" user attribute.
        Apptimize.setUserAttribute("Marketplace",
                mallConfig.getCountryCode().toLowerCase());

        Intent i = new Intent(this, PathAnimationActivity.class);
        if (animationPath != null) {
            i.putExtra("animation_background", animationPath.getImageRes());
            if (animationPath.getFrom() != null
                    && animationPath.getTo() != null) {
                // Four pixel values in the order from-x, from-y, to-x, to-y, converted from the
                // path's dp coordinates. They are only sent when both endpoints exist.
                i.putExtra(
                        "TO_FROM_X_Y",
                        new float[] {
                                GMUtils
                                        .dpToPx(animationPath.getFrom().getX(), this),
                                GMUtils
                                        .dpToPx(animationPath.getFrom().getY(), this),
                                GMUtils
                                        .dpToPx(animationPath.getTo().getX(), this),
                                GMUtils.dpToPx(animationPath.getTo().getY(), this) });
            }
        }
        // The result is set before finish, so the caller receives RESULT_OK with this activity's
        // own launching intent as data.
        setResult(RESULT_OK, getIntent());
        startActivity(i);
        finish();
    }

    @Override
    public final void onMallConfigError(final GMServerError error,
            GMMallConfig gmMallConfig, String deviceId, String emailToken) {
        // The dialog is skipped once the activity is finishing. The save text is re-enabled only
        // if a change had been started, since clickedView is null otherwise.
        if (!isFinishing()) {
            error.showErrorDialog(this, getSupportFragmentManager());
            if (clickedView != null) {
                clickedView.setEnabled(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears MallConfigManager's listener field so the manager no longer refers to this
        // destroyed activity through it.
        MallConfigManager.INSTANCE.mallConfigUpdateListener = null;
    }
}
