/*
 * Collects the names of the given GMLocation list into a set sorted by MultiLang's natural
 * ordering, so names that compare equal appear once; the helper and the raw list are only kept as
 * fields.
 */
package com.valvilio.shopping.productdetail.viewhelper;

import java.util.List;
import java.util.TreeSet;

import jp.co.valvilio.api.globalmall.model.GMLocation;
import jp.co.valvilio.api.globalmall.model.MultiLang;

public class LocationNameSet extends TreeSet<MultiLang> {
    final ShippingInformationViewHelper helper;
    final List locations;
    public LocationNameSet(final ShippingInformationViewHelper viewHelper,
                           final List locations) {
        super();

        this.helper = viewHelper;
        this.locations = locations;

        // Unchecked cast: an element that is not a GMLocation throws ClassCastException when the
        // loop reaches it.
        for (final GMLocation location : (List<GMLocation>) this.locations) {
            add(location.getName());
        }
    }
}
