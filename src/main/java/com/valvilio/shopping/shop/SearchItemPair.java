/*
 * Mutable holder for two search documents. SearchItemTileFactory binds first to a row's left cell
 * and second to its right cell.
 */
package com.valvilio.shopping.shop;

import android.util.Pair;

import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs;

public class SearchItemPair {
    public Pair<TWSearchDocs, TWSearchDocs> pair;

    public Pair<TWSearchDocs, TWSearchDocs> getPair() {
        return pair;
    }

    public void setPair(Pair<TWSearchDocs, TWSearchDocs> pair) {
        this.pair = pair;
    }
}
