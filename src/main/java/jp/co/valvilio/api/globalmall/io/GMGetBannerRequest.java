/*
 * Parses a Volley response body into GMGetBannerResult. The body is first checked as a JSON
 * object, then handed to Gson. The endpoint comes from Config.BANNER_URL and is exposed through a
 * static getter. The constructor is private, and Builder only stores a title and a code.
 */
package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.Config;
import jp.co.valvilio.api.globalmall.model.GMGetBannerResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GMGetBannerRequest
  extends BaseRequest
{
  private static final String TAG = GMGetBannerRequest.class.getSimpleName();
  private static final String endpoint = Config.BANNER_URL;
  
  public static String getEndpoint()
  {
    return endpoint;
  }
  
  public static class Builder
  {
    public String code;
    public String title;
    
    public Builder(String title)
    {
      this.title = title;
    }
  }
  
  @Override
  public final Object parseResponse(String responseBody) throws JsonSyntaxException, JSONException, VolleyError {
	    // This initial instance is replaced by the Gson result below, so Gson alone decides the
	    // returned value.
	    GMGetBannerResult result = new GMGetBannerResult();

	    // Parsing through JSONObject first makes a body that is not a JSON object fail with
	    // JSONException before Gson runs. Gson then reads the object re-serialized to text.
	    JSONObject json = JSONObjectInstrumentation.init(responseBody);
	    Gson gson = new Gson();
	    result = gson.fromJson(json.toString(), GMGetBannerResult.class);
	
	    return result;
	  }
  
 
  
  private GMGetBannerRequest(BaseRequest.Settings settings, Response.Listener<GMGetBannerResult> listener, Response.ErrorListener errorListener)
  {
    super(settings, listener, errorListener);
  }
}
