/*
 * Turns Volley failures and other exceptions into one error value with a type, a description and a
 * status code, then turns that value into user-facing titles, messages and dialogs.
 * fromVolleyError is the entry point. It classifies the failure by whether a network response
 * exists and by its cause. When a response exists, it parses the body as JSON into this same class
 * through Gson. The title and message helpers check connectivity first and the status code second,
 * and showErrorDialog combines them into a ServerErrorDialog kept under one fragment tag.
 */
package com.valvilio.shopping.common.network;

import com.valvilio.authentication.network.SSLUtil;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.GMUtils;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import javax.net.ssl.HttpsURLConnection;

import jp.co.valvilio.api.APIEnvConfig;

public class GMServerError {
    /**
     * Gson fills errorDescription and errorType from the error_description and error keys of a
     * JSON response body.
     */
    @SerializedName("error_description")
    private String errorDescription;
    @SerializedName("error")
    private String errorType;

    /**
     * Underlying cause, set when the VolleyError carried no network response.
     */
    public Throwable cause;

    /**
     * Holds the HTTP status for parsed responses, or a marker set in fromVolleyError: 0 for no
     * network or an empty body, 1 for a JSON syntax failure, 400 or 401 for the auth cases.
     */
    public int statusCode;

    public GMServerError(String errorType, String errorDescription, int statusCode) {
        this.errorType = errorType;
        this.errorDescription = errorDescription;
        this.statusCode = statusCode;
    }

    public static GMServerError fromVolleyError(VolleyError error) {
        GMServerError serverError;
        // The order of checks matters. An AuthFailureError without a response becomes a rejected
        // grant with status 400 before any other test. The missing-challenge case is tested before
        // the generic no-response branch, so it yields 401 rather than 0.
        if (error instanceof AuthFailureError && error.networkResponse == null) {
            serverError = new GMServerError("invalid_grant", error.getMessage(), 400);
        } else if (isMissingAuthChallenge(error)) {
            serverError = new GMServerError(error.getCause().getClass().getName(), error.getCause().getMessage(), 401);
        } else if (error.networkResponse == null) {
            // Matched on the cause's text rather than its class, so the class name only has to
            // appear in the cause's toString; status 1 and this type are what isJsonSyntaxError
            // later recognises.
            if (error.getCause() != null && error.getCause().toString().contains(JsonSyntaxException.class.getName())) {
                serverError = new GMServerError(JsonSyntaxException.class.getName(), error.getMessage(), 1);
            } else {
                // Any other response-less failure is reported as no network with status 0, keeping
                // the original cause for getCause.
                serverError = getNoNetworkError();
                if (error.getCause() != null) {
                    serverError.cause = error.getCause();
                }
            }
            // When APIEnvConfig.debugEnabled is set, this also replaces the process-wide default
            // hostname verifier of HttpsURLConnection with the one from SSLUtil.
            if (APIEnvConfig.debugEnabled) {
                HttpsURLConnection.setDefaultHostnameVerifier(SSLUtil.INSTANCE.getSTGHostnameVerifier());
            }
        } else {
            Gson gson = new Gson();
            try {
                byte[] networkResponseData = error.networkResponse.data;
                String errorData = new String(networkResponseData);
                // Gson returns null for an empty body, which falls back to a generic error of type
                // "0". A body that is not valid JSON throws JsonParseException and lands in the
                // catch, which still keeps the HTTP status.
                serverError = gson.fromJson(errorData, GMServerError.class);
                if (serverError == null) {
                    serverError = new GMServerError("0", "Generic error", 0);
                }
                // Overwrites any status that came from the body or from the fallback, so a parsed
                // error carries the real HTTP status.
                serverError.setStatusCode(error.networkResponse.statusCode);
            } catch (JsonParseException ex) {
                ex.toString();
                serverError = new GMServerError("unknown", "unknown error", error.networkResponse.statusCode);
            }
        }
        return serverError;
    }

    /**
     * Create a cooked GMServerError from an Exception
     */
    public static GMServerError fromException(Exception ex) {
        // Non-Volley exceptions are wrapped so they go through the same classification. A wrapped
        // exception has no network response, so it ends in the missing-challenge, JSON-syntax or
        // no-network case.
        if (!(ex instanceof VolleyError)) {
            ex = new VolleyError(ex);
        }
        return GMServerError.fromVolleyError((VolleyError) ex);
    }

    /**
     * Checks if the VolleyError cause is the missing auth challenges
     *
     * @param volleyError the error to inspect
     * @return <code>true</code> for cause found
     */
    public static boolean isMissingAuthChallenge(VolleyError volleyError) {
        // The message must match exactly; a null cause, a cause that is not an IOException, or any
        // other message gives false.
        return volleyError.getCause() != null &&
                volleyError.getCause() instanceof IOException &&
                TextUtils.equals(volleyError.getCause().getMessage(), "No authentication challenges found");
    }

    public static GMServerError getNoNetworkError() {
        return new GMServerError("0", "No network", 0);
    }

    private void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Create an AlertDialog.Builder preconfigured for showing this error
     */
    public AlertDialog.Builder createErrorDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getErrorTitle(context))
                .setMessage(getErrorMessage(context))
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Nothing to do; the dialog dismisses itself
                    }
                });
        return builder;
    }

    public String getErrorMessage(Context context) {
        String description;
        // Connectivity is checked first, so offline the no-network text is shown whatever the
        // status. Online, only 503 and 404 get their own text; for example, 500 falls to the
        // generic description. The 503 and no-network texts are format strings filled with the app
        // name.
        if (GMUtils.isNetworkConnected(context)) {
            switch (statusCode) {
                case 503:
                    description = String.format(context.getString(R.string.generic_error_description_5xx), context.getString(R.string.app_name));
                    break;
                case 404:
                    description = context.getString(R.string.generic_error_description_404);
                    break;
                default:
                    description = context.getString(R.string.generic_error_description);
                    break;
            }
        } else {
            description = String.format(context.getString(R.string.generic_error_description_no_network), context.getString(R.string.app_name));
        }
        return description;
    }

    public String getErrorTitle(Context context) {
        String title;
        // Follows the same precedence as getErrorMessage, so title and message are picked from the
        // same conditions.
        if (GMUtils.isNetworkConnected(context)) {
            switch (statusCode) {
                case 503:
                    title = context.getString(R.string.generic_error_title_503);
                    break;
                case 404:
                    title = context.getString(R.string.generic_error_title_404);
                    break;
                default:
                    title = context.getString(R.string.generic_error_title);
                    break;
            }
        } else {
            title = context.getString(R.string.generic_error_title_no_network);
        }

        return title;
    }

    public boolean isJsonSyntaxError() {
        return TextUtils.equals(JsonSyntaxException.class.getName(), errorType);
    }

    @Nullable
    public Throwable getCause() {
        return cause;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorType() {
        return errorType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Only 401 and 403 count; the AuthFailureError case of fromVolleyError uses 400 and so does
     * not.
     */
    public boolean isAuthError() {
        return (getStatusCode() == 403) || getStatusCode() == 401;
    }

    public void showError(Context context, FragmentManager fm) {
        showErrorDialog(context, fm, getErrorMessage(context), null);
    }

    public void showErrorDialog(Context context, FragmentManager fm, String errorMessage, ServerErrorDialog.DismissListener dialogListener) {
        String logMessage = "Network error: " + getErrorType();
        logMessage += "Error description: " + getErrorDescription();
        logMessage += "HTML code: " + getStatusCode();

        // Returns without showing anything when the context is an activity that is finishing, or a
        // BaseActivity that reports itself inactive.
        if (context instanceof Activity) {
            Reference<Activity> ref = new WeakReference<Activity>((Activity) context);
            if (ref.get() == null || ref.get().isFinishing()) {
                return;
            }
        }

        if (context instanceof BaseActivity && !((BaseActivity) context).isActivityActive()) {
            return;
        }

        // The title still comes from connectivity and status, while the message is whatever the
        // caller passed.
        ServerErrorDialog errorDialog = ServerErrorDialog.newInstance(getErrorTitle(context), errorMessage);
        errorDialog.setDialogListener(dialogListener);

        // Avoid stacking error dialogs
        Fragment previousDialog = fm.findFragmentByTag("dialog");
        // The removal is committed allowing state loss, so it does not throw after the activity
        // state has been saved. The new dialog then takes the same "dialog" tag.
        if (previousDialog != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(previousDialog);
            ft.commitAllowingStateLoss();
        }
        errorDialog.show(fm, "dialog");
    }

    @NonNull
    public String describe() {
        return "errorCode = " + this.getStatusCode() + ", type = " + this.getErrorType() + ", description = " + this.getErrorDescription();
    }
}
