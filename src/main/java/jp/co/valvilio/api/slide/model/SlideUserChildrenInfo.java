/*
 * Holds the list of children and turns it into one comma-separated request string, such as
 * "1-2010,2-2014" from two children. Parcelling reuses that string: writeToParcel stores
 * getRequestFormat under "childrenInfo", and the Parcel constructor hands it to
 * SlideStringParser.parseUserChildren to rebuild the list. The list is kept by reference from the
 * constructor or setter, so later changes by the caller show up here.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.slide.util.SlideStringParser;

import org.jsoup.helper.StringUtil;

/**
 * Holds a list of children information.
 */
public class SlideUserChildrenInfo implements Parcelable {
    private List<SlideUserChild> childrenInfo;

    public SlideUserChildrenInfo() {
        this.childrenInfo = new ArrayList<>();
    }

    public SlideUserChildrenInfo(List<SlideUserChild> childrenInfo) {
        this.childrenInfo = childrenInfo;
    }

    public List<SlideUserChild> getChildrenInfo() {
        return childrenInfo;
    }

    public void setChildrenInfo(List<SlideUserChild> childrenInfo) {
        this.childrenInfo = childrenInfo;
    }

    public String getRequestFormat() {
        List<String> stringChildren = new ArrayList<>();

        // childrenInfo must be non-null here; only the no-argument constructor sets it to an empty
        // list.
        for(SlideUserChild child : childrenInfo) {
            stringChildren.add(child.getRequestFormat());
        }

        // An empty list joins to an empty string.
        return StringUtil.join(stringChildren, ",");
    }

    public SlideUserChildrenInfo(Parcel in) {
        Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        // The round trip depends on the parser reading back the same comma and hyphen layout that
        // getRequestFormat writes.
        this.setChildrenInfo(SlideStringParser.parseUserChildren(bundle.getString("childrenInfo")));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("childrenInfo", this.getRequestFormat());
        dest.writeBundle(bundle);
    }

    public static final Creator<SlideUserChildrenInfo> CREATOR = new Creator<SlideUserChildrenInfo>() {
        public SlideUserChildrenInfo createFromParcel(final Parcel in) {
            return new SlideUserChildrenInfo(in);
        }

        public SlideUserChildrenInfo[] newArray(final int size) {
            return new SlideUserChildrenInfo[size];
        }
    };
}
