/*
 * Base for list results that carry a SlidePageContext and move it across a Parcel inside one
 * Bundle under the key "pageContext".
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * リスト結果の抽象クラスです。
 */
public abstract class SlideAbstractListResult implements Parcelable {
    private SlidePageContext pageContext;

    /**
     * @exclude
     */
    public SlideAbstractListResult() {

      // A default instance starts with an empty page context, so getPageContext returns non-null
      // until something sets null.
      this.pageContext = new SlidePageContext();


    }

    /**
     * @exclude
     */
    public SlideAbstractListResult(Parcel in) {
        // Reads exactly one Bundle, the one writeToParcel writes, so a subclass that parcels more
        // data must read it in the same order it writes it.
        Bundle b = in.readBundle(getClass().getClassLoader());
        pageContext = b.getParcelable("pageContext");
    }

    /**
     * パラメータを取得します。
     *
     * @return パラメータ
     */
    public SlidePageContext getPageContext() {
        return pageContext;
    }

    /**
     * パラメータを設定します。
     * 
     * @param pageContext パラメータ
     */
    public void setPageContext(SlidePageContext pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        b.putParcelable("pageContext", pageContext);
        dest.writeBundle(b);
    }
}
