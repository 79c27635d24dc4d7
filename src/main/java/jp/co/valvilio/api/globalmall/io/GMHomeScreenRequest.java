/*
 * Fetches a home-screen document with a GET to a caller-supplied URL and decodes the body into
 * GMHomeScreenResult. The steps are Builder, then build with the listeners, then queueing by the
 * caller; parseResponse then hands the result to the listener given to build.
 */
package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.model.GMHomeScreenResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GMHomeScreenRequest
  extends BaseRequest
{
  public static class Builder
  {
    private String url;
    
    public Builder(String url)
    {
      this.url = url;
    }
    
    /**
     * Each call creates a new GET request for the stored URL; the listeners are passed straight to
     * BaseRequest.
     */
    public final GMHomeScreenRequest build(Response.Listener<GMHomeScreenResult> listener, Response.ErrorListener errorListener)
    {
      BaseRequest.Settings settings = new BaseRequest.Settings(Method.GET, this.url);
      return new GMHomeScreenRequest(settings, listener, errorListener);
    }
  }
  
  @Override
  public final Object parseResponse(String responseBody) throws JsonSyntaxException, JSONException, VolleyError {
	    // A body that is not a JSON object throws JSONException here, before Gson sees it.
	    JSONObject j = JSONObjectInstrumentation.init(responseBody);
	    Gson gson = new Gson();
	    GMHomeScreenResult gmResult = gson.fromJson(j.toString(), GMHomeScreenResult.class);
	      
	    return gmResult;
	  }
  
  
  protected GMHomeScreenRequest(BaseRequest.Settings settings, Response.Listener listener, Response.ErrorListener errorListener)
  {
    super(settings, listener, errorListener);
  }
}
