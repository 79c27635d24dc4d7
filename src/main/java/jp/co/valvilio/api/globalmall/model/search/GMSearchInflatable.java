/*
 * Supplies the item, merchant and shop ids used to match one item by id.
 */
package jp.co.valvilio.api.globalmall.model.search;

public interface GMSearchInflatable {
    String getItemId();

    String getMerchantId();

    String getShopId();
}
