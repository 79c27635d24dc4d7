package com.valvilio.shopping.applaunch.session;

import com.valvilio.shopping.campaigns.model.CartSelection;

import java.util.EnumMap;
import java.util.HashMap;

import jp.co.valvilio.api.globalmall.model.GMRule;
import jp.co.valvilio.api.globalmall.model.GMRule.Type;

/**
 * Data per session
 */
public class UserSession {

    public boolean searchAgeRestriction;
    public EnumMap<Type, VerificationState> ruleVerificationStates =
            new EnumMap<>(Type.class);
    public HashMap<String, CartSelection> campaignCartSelections;
    public boolean seenPlaceholder;

    /**
     * campaignCartSelections is not cleared, so bundle selections survive a reset.
     */
    public void resetSession() {
        ruleVerificationStates.clear();
        searchAgeRestriction = false;
    }

    public CartSelection getCampaignCartSelection(String selectionGroup) {
        // The map stays null until setBundleCampaignCartSelection is called.
        if (null != campaignCartSelections) {
            return campaignCartSelections.get(selectionGroup);
        } else {
            return null;
        }
    }

    public VerificationState getRuleVerificationState(Type ruleType) {

        VerificationState vs = ruleVerificationStates.get(ruleType);

        // A rule type that was never stored reads as NOT_YET_VERIFIED, so this never returns null.
        return vs != null ? vs : VerificationState.NOT_YET_VERIFIED;
    }

    /**
     * Whether this session already showed the product placeholder page; nothing records it yet, so
     * a once-per-session placeholder shows each time.
     */
    public boolean hasSeenPlaceholder() {
        return seenPlaceholder;
    }

    public boolean isSearchAgeRestriction() {
        return searchAgeRestriction;
    }

    public void setBundleCampaignCartSelection(HashMap<String, CartSelection> cartSelections) {
        campaignCartSelections = cartSelections;
    }

    public void setRuleVerificationState(GMRule gmRule, VerificationState verifyState) {

        // Only ONCE_PER_SESSION rules are remembered for the rest of the session; ALWAYS and
        // DEFAULT rules are verified every time, as their callers check them.
        if (gmRule.getFrequency() == GMRule.Frequency.ONCE_PER_SESSION)
            ruleVerificationStates.put(gmRule.getType(), verifyState);

    }

    public void setSearchAgeRestriction(boolean searchAgeRestriction) {
        this.searchAgeRestriction = searchAgeRestriction;
    }

    /**
     * Used in rule verification
     */
    public enum VerificationState {VERIFY_SUCCESS, VERIFY_FAILED, NOT_YET_VERIFIED;}
}
