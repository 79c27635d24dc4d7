package com.valvilio.shopping.search.filter;

import com.valvilio.shopping.App;
import com.valvilio.shopping.applaunch.session.UserSession;
import com.valvilio.shopping.common.mall.MallConfigManager;

import jp.co.valvilio.api.globalmall.model.GMComponent;
import jp.co.valvilio.api.globalmall.model.GMRestriction;
import jp.co.valvilio.api.globalmall.model.GMRule;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.model.GMSearchDisplaySetting;

/**
 * Rules used for age restricted contents.
 *
 */
public class RestrictionRuleUtils {

    /**
     * Utility method to check the rules through the required rule type with {@link UserSession},
     * if the age verification has not been completed yet, falls back to the {@link GMComponent}.
     *
     * @param page the page the rule is checked for
     * @return true if the adult category filtering is enabled.
     */
    public static boolean isAdultFilterEnabled(GMRuleComponent.Page page) {
        // Filtering is off by default, including when the mall has no restrictions.
        boolean adultFilterEnabled = false;

        UserSession session = App.get().getUserSession();
        GMRestriction restriction = MallConfigManager.INSTANCE.getMallConfig().getRestrictions();

        if (restriction == null) {
            return adultFilterEnabled;
        }

        // A verified session for the rule's type enables filtering and skips the component
        // setting.
        GMRule gmRule = restriction.getRule(GMRule.Type.ADULT_PRODUCTS_SEARCH);
        if (gmRule != null && gmRule.getType() != null
                && UserSession.VerificationState.VERIFY_SUCCESS
                .equals(session.getVerificationState(gmRule.getType()))) {
            adultFilterEnabled = true;
        } else {
            // Without verification the page's search display setting decides; a missing component
            // or setting leaves filtering off.
            String restrictedComponentId = restriction.getComponentId(
                    GMRule.Type.ADULT_PRODUCTS_SEARCH, page, GMRuleComponent.Type.SEARCH_DISPLAY_SETTING);
            GMComponent mallComponent = restriction.getComponent();

            if (mallComponent != null && restrictedComponentId != null) {
                GMSearchDisplaySetting setting = mallComponent
                        .getSearchDisplaySetting(restrictedComponentId);
                if (setting != null) {
                    adultFilterEnabled = setting.filterEnabled;
                }
            }
        }

        return adultFilterEnabled;
    }
}
