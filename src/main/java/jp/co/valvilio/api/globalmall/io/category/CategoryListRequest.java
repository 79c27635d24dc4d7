/*
 * Requests a category list for a mall and drops categories blocked for the caller's country. The
 * Builder sends category id, mall id, language, depth and an ancestor flag as POST parameters. The
 * country code is not sent; it is kept on the request and applied while parsing. parseResponse
 * maps each element of the response's category array with Gson and keeps the unrestricted ones in
 * response order.
 */
package jp.co.valvilio.api.globalmall.io.category;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.category.MallCategory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListRequest extends RaeBaseRequest<List<MallCategory>> {
    /**
     * Used only for filtering in parseResponse, never sent to the server.
     */
    public final String countryCode;

    private CategoryListRequest(BaseRequest.Settings settings, String countryCode,
                                Response.Listener<List<MallCategory>> listener,
                                Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
        this.countryCode = countryCode;
    }

    @Override
    public List<MallCategory> parseResponse(String response) throws JSONException {
        List<MallCategory> result = new ArrayList<>();

        JSONObject json = new JSONObject(response);
        // getJSONArray throws JSONException when the array is missing, so such a response fails
        // instead of yielding an empty list.
        JSONArray jsonCategoryList = json.getJSONArray("rakutenCategories");


        for (int i = 0; i < jsonCategoryList.length(); ++i) {
            JSONObject jsonCat = jsonCategoryList.getJSONObject(i);
            Gson gson = new Gson();
            // Each element is turned back into JSON text and mapped to MallCategory.
            MallCategory category = gson.fromJson(jsonCat.toString(), MallCategory.class);

            // skip categories restricted for all countries or for this country
            boolean isCategoryRestricted = false;
            // A null restriction list means the category is shown everywhere.
            if (category.getRestrictedCountries() != null) {
                for(String restrictedCountry : category.getRestrictedCountries()) {
                    // Matching ignores case: "ALL" hides the category for every country, and "us"
                    // hides it when countryCode is "US"; with a null countryCode only "all"
                    // matches.
                    if (restrictedCountry.equalsIgnoreCase("all") || restrictedCountry.equalsIgnoreCase(countryCode)) {
                        isCategoryRestricted = true;
                        break;
                    }
                }
            }
            if (!isCategoryRestricted) {
                result.add(category);

            }
        }

        return result;
    }

    public static class Builder extends GMRequestBuilder<Builder> {

        public int depth;
        public final String mallId;
        public final String countryCode;
        public final String languageCode;
        public boolean ancestorIncl;
        public final int categoryId;

        public Builder(String mallId, String countryCode, String languageCode, int categoryId) {
            // Defaults are depth 3 and no ancestors, unless the setters are called before build.
            depth = 3;
            this.categoryId = categoryId;
            this.mallId = mallId;
            this.languageCode = languageCode;
            this.countryCode = countryCode;
            ancestorIncl = false;
        }

        public CategoryListRequest build(Response.Listener<List<MallCategory>> listener,
                                         Response.ErrorListener errorListener) {
            String url = buildUrl("engine/api/GlobalShopping/CategoryList");
            BaseRequest.Settings settings = new BaseRequest.Settings(Method.POST, url);
            // Every value is sent as text, e.g. depth 3 becomes "3" and ancestorIncl becomes
            // "false".
            settings.setPostParam("rakutenCategoryId", String.valueOf(categoryId));
            settings.setPostParam("mallId", mallId);
            settings.setPostParam("languageCode", languageCode);
            settings.setPostParam("depth", String.valueOf(depth));
            settings.setPostParam("ancestorIncl", String.valueOf(ancestorIncl));
            return new CategoryListRequest(settings, countryCode, listener, errorListener);
        }

        /**
         * build reads the fields when it runs, so setters only affect requests built after them;
         * they return the builder for chaining.
         */
        public Builder setDepth(int depth) {
            this.depth = depth;
            return this;
        }

        public Builder setAncestorIncl(boolean ancestorIncl) {
            this.ancestorIncl = ancestorIncl;
            return this;
        }
    }
}
