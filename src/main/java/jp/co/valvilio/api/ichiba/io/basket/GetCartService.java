/*
 * A basket action named getCart whose result is parsed into a CartResponseModel. It sends a fixed
 * filter and always requires a cart session, so any basket request containing it checks for a
 * session key at construction.
 */
package jp.co.valvilio.api.ichiba.io.basket;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import jp.co.valvilio.api.ichiba.model.basket.CartResponseModel;
import jp.co.valvilio.api.ichiba.model.basket.GetCartRequestModel;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCartService extends BasketService.BasketServiceImpl<GetCartRequestModel, CartResponseModel> {

    public GetCartService(GetCartRequestModel request) {
        super(request);
    }

    @Override
    protected Class<CartResponseModel> getResponseDataClass() {
        return CartResponseModel.class;
    }

    @Override
    public String getServiceName() {
        return "getCart";
    }

    @Override
    protected JSONObject getFilter() throws JSONException {
        // A new filter object is built on each toJsonRequest call. Its exclude list names shop and
        // item sub-models by dotted model path.
        return JSONObjectInstrumentation.init("{"
                + "\"exclude\" : [\"ShopModel.ShopDbModel\", \"ShopModel.ShopEccModel\", "
                + "\"ShopModel.HolidayModel\", \"ShopModel.ShopStaffModel\","
                + "\"ShopModel.ShopStyleModel\","
                + "\"ItemModel.ItemAsurakuModel\","
                + "\"ItemModel.ItemInventoryModel\","
                + "\"ItemModel.ItemPointModel\","
                + "\"ItemModel.ItemTimeSaleModel\"]}");
    }

    @Override
    public final boolean needsCartSession() {
        return true;
    }
}
