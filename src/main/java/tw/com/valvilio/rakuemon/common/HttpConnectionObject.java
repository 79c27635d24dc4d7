/*
 * Describes one HTTP request: the URL, the method, header names and values kept as two lists
 * paired by index, and query parameters as name-value pairs. The constructor fills the lists and
 * puts the auth token first among the headers. The object travels as a Parcelable, so
 * writeToParcel and readFromParcel must handle the URL, header names, header values and parameters
 * in the same order.
 */
package tw.com.valvilio.rakuemon.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import auth.AuthManager;

class HttpConnectionObject implements Parcelable {
    public static final Creator<HttpConnectionObject> CREATOR = new Creator<HttpConnectionObject>() {
        @Override
        public HttpConnectionObject createFromParcel(Parcel in) {
            return new HttpConnectionObject(in);
        }

        @Override
        public HttpConnectionObject[] newArray(int size) {
            return new HttpConnectionObject[size];
        }
    };

    public String url;
    public String method;
    public List<String> headerNames;
    public List<String> headerValues;
    public List<NameValuePair> params;

    public String getMethod() {
        return method;
    }

    public List<String> getHeaderNames() {
        return headerNames;
    }

    public List<String> getHeaderValues() {
        return headerValues;
    }

    public List<NameValuePair> getParams() {
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public final void readFromParcel(Parcel source) {
        url = source.readString();
        // Fresh lists are needed because readStringList and readList add into the list they are
        // given.
        headerNames = new ArrayList<>();
        headerValues = new ArrayList<>();
        params = new ArrayList<>();
        source.readStringList(headerNames);
        source.readStringList(headerValues);
        // Each parameter is rebuilt with NameValuePair's class loader.
        source.readList(params, NameValuePair.class.getClassLoader());
    }

    public final void setMethod(String method) {
        this.method = method;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in readFromParcel.
        dest.writeString(url);
        dest.writeStringList(headerNames);
        dest.writeStringList(headerValues);
        dest.writeList(params);
    }

    // The auth token is always sent as a header; parameters with empty values are left out.
    public HttpConnectionObject(String url, String method, List<String> names, List<String> values) {
        this.url = url;
        setMethod(method);
        headerNames = new ArrayList<>();
        headerValues = new ArrayList<>();
        headerNames.add("authToken");
        // The token is taken from the AuthManager singleton when the object is built, not when the
        // request is sent.
        headerValues.add(AuthManager.getInstance().getAuthToken());
        params = new ArrayList<>();
        // If either list is null, no parameters are added. Otherwise values is indexed by each
        // name's position, so it must have at least as many entries as names.
        if (null != names && null != values) {
            for (int i = 0; i < names.size(); i++) {
                // TextUtils.isEmpty is true for both null and "". For example, names [q, page]
                // with values [shoes, ""] yield only q=shoes.
                if (!TextUtils.isEmpty(values.get(i))) {
                    params.add(new BasicNameValuePair(names.get(i), values.get(i)));
                }
            }
        }
    }

    public HttpConnectionObject(Parcel in) {
        readFromParcel(in);
    }
}
