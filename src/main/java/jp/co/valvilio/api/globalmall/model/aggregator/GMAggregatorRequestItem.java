/*
 * Describes one request sent to the aggregator: url, method, proxy, query parameters, body,
 * namespace, an include-original-response flag and nested subrequests of the same type, so
 * requests can form a tree. The SerializedName annotations fix the JSON key Gson uses for each
 * field. For parcelling, all fields are packed into one Bundle under those same key names, and the
 * Parcel constructor unpacks the Bundle by key. The key strings must therefore match on both
 * sides, though their order does not matter.
 */
package jp.co.valvilio.api.globalmall.model.aggregator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class GMAggregatorRequestItem implements Parcelable {

    @SerializedName("url")
    private String url;

    @SerializedName("method")
    private String method;

    @SerializedName("proxy")
    private String proxy;

    @SerializedName("queryParams")
    private HashMap<String, JsonElement> queryParams;

    @SerializedName("body")
    private HashMap<String, JsonElement> body;

    /**
     * Boxed so that it can be left null; it has a setter but no getter.
     */
    @SerializedName("includeOriginalResponse")
    private Boolean includeOriginalResponse;

    @SerializedName("namespace")
    private HashMap<String, JsonElement> namespace;

    /**
     * Each child is itself a GMAggregatorRequestItem and is parcelled recursively through
     * putParcelableArrayList.
     */
    @SerializedName("subrequests")
    private ArrayList<GMAggregatorRequestItem> subrequests;


    public HashMap<String, JsonElement> getBody() {
        return body;
    }

    public String getMethod() {
        return method;
    }

    public HashMap<String, JsonElement> getNamespace() {
        return namespace;
    }

    public String getProxy() {
        return proxy;
    }

    public HashMap<String, JsonElement> getQueryParams() {
        return queryParams;
    }

    public ArrayList<GMAggregatorRequestItem> getSubrequests() {
        return subrequests;
    }

    public String getUrl() {
        return url;
    }

    public void setBody(HashMap<String, JsonElement> body) {
        this.body = body;
    }

    public void setIncludeOriginalResponse(Boolean includeOriginalResponse) {
        this.includeOriginalResponse = includeOriginalResponse;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setNamespace(HashMap<String, JsonElement> namespace) {
        this.namespace = namespace;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public void setQueryParams(HashMap<String, JsonElement> queryParams) {
        this.queryParams = queryParams;
    }

    public void setSubrequests(ArrayList<GMAggregatorRequestItem> subrequests) {
        this.subrequests = subrequests;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        Bundle request = new Bundle();
        request.putString("url", this.url);
        request.putString("method", this.method);
        request.putString("proxy", this.proxy);
        request.putSerializable("queryParams", this.queryParams);
        // putBoolean takes a primitive, so unboxing a null value would throw; when the value is
        // null, the key is left out of the bundle instead.
        if (this.includeOriginalResponse != null)
            request.putBoolean("includeOriginalResponse", this.includeOriginalResponse);
        request.putSerializable("namespace", this.namespace);
        request.putParcelableArrayList("subrequests", this.subrequests);
        request.putSerializable("body", this.body);
        out.writeBundle(request);

    }

    public GMAggregatorRequestItem(Parcel in) {

        // Passes this class's loader so the nested GMAggregatorRequestItem subrequests inside the
        // bundle can be resolved.
        Bundle request = in.readBundle(this.getClass().getClassLoader());
        this.url = request.getString("url");
        this.method = request.getString("method");
        this.proxy = request.getString("proxy");
        // These casts are unchecked: the bundle returns a plain Serializable, and the key and
        // value types of the map are not verified here.
        this.queryParams = (HashMap<String, JsonElement>) request.getSerializable("queryParams");
        // getBoolean returns false when the key is missing, so a flag that was null when written
        // comes back as false.
        this.includeOriginalResponse = request.getBoolean("includeOriginalResponse");
        this.namespace = (HashMap<String, JsonElement>) request.getSerializable("namespace");
        this.subrequests = request.getParcelableArrayList("subrequests");
        this.body = (HashMap<String, JsonElement>) request.getSerializable("body");

    }

    public GMAggregatorRequestItem() {
    }

    public static final Parcelable.Creator<GMAggregatorRequestItem> CREATOR = new Parcelable.Creator<GMAggregatorRequestItem>() {
        public GMAggregatorRequestItem createFromParcel(Parcel in) {
            return new GMAggregatorRequestItem(in);
        }

        public GMAggregatorRequestItem[] newArray(int size) {
            return new GMAggregatorRequestItem[size];
        }
    };
}
