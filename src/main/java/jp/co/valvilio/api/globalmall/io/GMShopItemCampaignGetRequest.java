/*
 * Extracts a shop item from a response that carries a status code and a "shopItem" object. Gson
 * decodes the item only when status is 200 and shopItem is not null; otherwise the empty
 * GMShopItem created first is returned. The constructor passes null for the URL and both
 * listeners.
 */
package jp.co.valvilio.api.globalmall.io;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.model.GMShopItem;

import org.json.JSONException;
import org.json.JSONObject;

public class GMShopItemCampaignGetRequest
  extends BaseRequest
{
  private static final String TAG = GMShopItemCampaignGetRequest.class.getSimpleName();
  
  protected GMShopItemCampaignGetRequest()
  {
    super(Method.GET, null, null, null);
  }

@Override
public final Object parseResponse(String responseBody) throws JsonSyntaxException, JSONException, VolleyError {
	    GMShopItem gmResult = new GMShopItem();
	    Gson gson = new Gson();
	    JSONObject shopItemJo = JSONObjectInstrumentation.init(responseBody);
	    if((shopItemJo !=null )){
	    // An absent status becomes -1, so {"shopItem":{...}} with no status, or {"status":404},
	    // both return an empty GMShopItem.
	    int status = shopItemJo.has("status") ? shopItemJo.getInt("status") : -1;
	    // isNull also covers an explicit JSON null, so {"status":200,"shopItem":null} returns the
	    // empty item instead of throwing.
	    if((status == 200) && (!shopItemJo.isNull("shopItem"))){
	    	JSONObject shopItemJson = shopItemJo.getJSONObject("shopItem");
		    gmResult = gson.fromJson(shopItemJson.toString(), GMShopItem.class);
	    }
	    }
	    return gmResult;
	  }


}
