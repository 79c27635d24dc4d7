/*
 * Maps the string codes "1" and "2" to WEBVIEW and BROWSER.
 */
package jp.co.valvilio.api.ichiba.model.type;

public enum CampaignType {

    WEBVIEW("1"), BROWSER("2");

    private final String value;

    private CampaignType(String value) {
        this.value = value;
    }

    public static CampaignType fromValue(String value) {
        for (CampaignType cat : values()) {
            if (cat.getValue().equals(value)) {
                return cat;
            }
        }
        // Any other string, null included, falls back to BROWSER, because equals(null) is false
        // for every code.
        return BROWSER;
    }

    public final String getValue() {
        return value;
    }

}
