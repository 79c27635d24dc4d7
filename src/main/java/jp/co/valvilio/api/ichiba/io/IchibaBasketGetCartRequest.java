/*
 * Fetches the cart as a CartResponseModel by wrapping a GetCartService, built from the given
 * request model, in a single-service basket request. Because GetCartService needs a cart session,
 * construction throws IllegalArgumentException when the header model has no cart session key.
 */
package jp.co.valvilio.api.ichiba.io;

import com.android.volley.Response;

import jp.co.valvilio.api.ichiba.io.basket.GetCartService;
import jp.co.valvilio.api.ichiba.model.basket.CartResponseModel;
import jp.co.valvilio.api.ichiba.model.basket.GetCartRequestModel;
import jp.co.valvilio.api.ichiba.model.basket.HeaderModel;

public class IchibaBasketGetCartRequest
        extends AbstractBasketSingleRequest<GetCartService, GetCartRequestModel, CartResponseModel> {

    public IchibaBasketGetCartRequest(
            String accessToken, HeaderModel headerModel, GetCartRequestModel requestModel,
            Response.Listener<CartResponseModel> listener,
            Response.ErrorListener errorListener) {
        super(accessToken, headerModel, new GetCartService(requestModel), listener, errorListener);
    }

}
