/*
 * Holds an integer x,y position parsed from text such as "{3,4}". It is carried across Parcels in
 * a Bundle under "x-coordinate" and "y-coordinate".
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class GMMapLocation implements Parcelable {

    private int xCoordinate;
    private int yCoordinate;

    /**
     * Strips every brace and splits on commas, so "{12,7}" gives "12" and "7", which set x=12 and
     * y=7. A null string, fewer than two parts, or a non-integer part such as " 7" with a leading
     * space throws. Any parts after the second are ignored.
     */
    public GMMapLocation(String parseLocation) {
        parseLocation = parseLocation.replace("{","");
        parseLocation = parseLocation.replace("}", "");
        String coordinate[] = parseLocation.split(",");

        setX(Integer.parseInt(coordinate[0]));
        setY(Integer.parseInt(coordinate[1]));
    }

    public GMMapLocation(Parcel source){
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        xCoordinate = bundle.getInt("x-coordinate");
        yCoordinate = bundle.getInt("y-coordinate");
    }

    public int getX() {
        return xCoordinate;
    }

    public void setX(int xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    public int getY() {
        return yCoordinate;
    }

    public void setY(int yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("x-coordinate", xCoordinate);
        bundle.putInt("y-coordinate", yCoordinate);
        dest.writeBundle(bundle);
    }

    public static final Creator<GMMapLocation> CREATOR = new Creator<GMMapLocation>() {
        @Override
        public GMMapLocation createFromParcel(Parcel source) {
            return new GMMapLocation(source);
        }

        @Override
        public GMMapLocation[] newArray(int size) {
            return new GMMapLocation[size];
        }
    };
}
