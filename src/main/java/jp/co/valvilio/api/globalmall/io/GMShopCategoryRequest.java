package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.category.ShopCategoryList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GMShopCategoryRequest extends RaeBaseRequest<List<ShopCategoryList>> {

	/**
	 *
	 * @param settings		setting data
	 * @param listener		success listener
	 * @param errorListener	error listener
	 */
	private GMShopCategoryRequest(BaseRequest.Settings settings, Response.Listener<List<ShopCategoryList>> listener, Response.ErrorListener errorListener) {
		super(settings, listener, errorListener);
	}

	@Override
	public List<ShopCategoryList> parseResponse(String response) throws JSONException {
		// Initialize data container
		List<ShopCategoryList> list = new ArrayList<>();
		// Parse response data
		JSONObject jsonObject = new JSONObject(response);
		// Get status code from response
		int status = jsonObject.getInt("status");
		// Check for response status code
		if (status == HttpURLConnection.HTTP_OK) {
			// Get categories information
			JSONArray jsonArray = jsonObject.getJSONArray("categories");
			// getJSONArray throws when the array is missing rather than returning null, so this
			// branch is only a guard.
			if(jsonArray == null){
				return list;
			}
			// Convert data one by one
			for(int i = 0; i < jsonArray.length(); i++){
				// Get specific json object
				JSONObject jsonObjectData = jsonArray.getJSONObject(i);
				// Convert into model
				ShopCategoryList shopCategoryList =
						new Gson().fromJson(jsonObjectData.toString(), ShopCategoryList.class);
				// Add converted data to data container
				list.add(shopCategoryList);
			}
		}


		return list;
	}

	/**
	 * Builder class
	 */
	public static class Builder extends GMRequestBuilder<Builder> {
		/** Params */
        public final String shopId;
		public String shopCategoryKey;
		public boolean showHidden = false;
		public String sortOrder;
		public int depth = 0;

		/**
		 * Constructor
		 * @param shopId Shop ID
		 */
		public Builder(String shopId) {
            this.shopId = shopId;
            showHidden = false;
			depth = 0;
        }

        /**
		 * Set Depth to request params
		 * @param depth to be set
		 */
		public Builder setDepth(int depth) {
			this.depth = depth;
			return this;
		}

		/**
		 * Set shopCategoryKey to request params
		 * @param shopCategoryKey to be set
		 */
		public Builder setShopCategoryKey(String shopCategoryKey) {
			this.shopCategoryKey = shopCategoryKey;
			return this;
		}

		public GMShopCategoryRequest build(Response.Listener<List<ShopCategoryList>> listener,
				Response.ErrorListener errorListener) {
			// Endpoint link
			String link = buildUrl("engine/api/GlobalShopping/ShopCategoryList");
			// Create request settings
			BaseRequest.Settings settings = new BaseRequest.Settings(Method.POST, link);
			settings.setPostParam("shopId", shopId);
			// shopCategoryKey and sortOrder may be null when they were never set, and they are
			// passed on as null.
			settings.setPostParam("shopCategoryKey", shopCategoryKey);
			settings.setPostParam("sortOrder", sortOrder);
			// This is sent as the literal "true" or "false"; showHidden has no setter, so it is
			// always "false" unless the public field is assigned directly.
			settings.setPostParam("showHidden", String.valueOf(showHidden));
			// The depth is sent as a decimal string, defaulting to "0".
			settings.setPostParam("depth", String.valueOf(depth));
			// Create custom request
			return new GMShopCategoryRequest(settings, listener, errorListener);
		}

	}


}
