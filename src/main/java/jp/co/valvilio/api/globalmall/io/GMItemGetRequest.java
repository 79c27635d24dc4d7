/*
 * Reads a single item from a response whose top level holds an "item" object and copies selected
 * keys into a GMItemGetResult. Each key is copied by hand, with "" for any key that is absent. The
 * item is returned wrapped in a one-element list. The constructor passes null for the URL and both
 * listeners to BaseRequest.
 */
package jp.co.valvilio.api.globalmall.io;

import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.model.GMItemGetResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GMItemGetRequest
  extends BaseRequest
{
  private static final String TAG = GMItemGetRequest.class.getSimpleName();
  
  protected GMItemGetRequest()
  {
    super(Method.GET, null, null, null);
  }

@Override
public final Object parseResponse(String responseBody) throws JsonSyntaxException, JSONException, VolleyError {
	    GMItemGetResult gmResult = new GMItemGetResult();
	    List<GMItemGetResult> list = new ArrayList<GMItemGetResult>();
	    // getJSONObject throws JSONException when "item" is missing or is not an object, and the
	    // same holds for "name" on the next line. Every other key is optional.
	    JSONObject j = JSONObjectInstrumentation.init(responseBody).getJSONObject("item");
	    JSONObject jName = j.getJSONObject("name");
	    // The name is the only nested value: it is taken from name.value, so {"name":{}} gives "".
	    gmResult.setName(jName.has("value") ? jName.getString("value") : "");
	    gmResult.setMerchantId(j.has("merchantId") ? j.getString("merchantId") : "");
	    gmResult.setBaseSku(j.has("baseSku") ? j.getString("baseSku") : "");
	    gmResult.setItemId(j.has("itemId") ? j.getString("itemId") : "");
	    gmResult.setDescriptionHtml(j.has("descriptionHtml") ? j.getString("descriptionHtml") : "");
	    gmResult.setBrand(j.has("brand") ? j.getString("brand") : "");
	    // getString coerces non-string values, so a JSON boolean true arrives as the text "true".
	    gmResult.setIsFreeShipping(j.has("isFreeShipping") ? j.getString("isFreeShipping") : "");
	    gmResult.setSearchableStartTime(j.has("searchableStartTime") ? j.getString("searchableStartTime") : "");
	    gmResult.setShippingStartTime(j.has("shippingStartTime") ? j.getString("shippingStartTime") : "");
	    gmResult.setRakutenCategoryId(j.has("rakutenCategoryId") ? j.getString("rakutenCategoryId") : "");
	    // Images are optional. For each array element in order, location and alt are passed to
	    // their setters, with "" when either key is missing.
	    if(j.has("images")){
	    JSONArray jArray = j.getJSONArray("images");
	      for (int i = 0; i < jArray.length(); i++)
	      {
	    	JSONObject cObj = jArray.getJSONObject(i);
	    	gmResult.setImagesLocation(cObj.has("location") ? cObj.getString("location") : "");
	    	gmResult.setImagesAlt(cObj.has("alt") ? cObj.getString("alt") : "");
	      }
	    }
	    gmResult.setLastModified(j.has("lastModified") ? j.getString("lastModified") : "");
	    // The list always holds exactly one result.
	    list.add(gmResult);
	    return list;
	  }



}
