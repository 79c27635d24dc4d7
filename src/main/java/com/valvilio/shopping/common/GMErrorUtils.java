package com.valvilio.shopping.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.valvilio.shopping.R;
import com.valvilio.shopping.home.HomeActivity;

import java.net.HttpURLConnection;

/**
 * Static helpers that build a dialog and show it at once, so they must be called on the UI thread
 * with a context that can host a dialog.
 */
public class GMErrorUtils {

    /**
     * Display an error popup alert with the message string.
     * @param context Activity context to show the popup
     * @param message Message string to be displayed
     */
    public static void showMessageDialog(Context context, String message){
        //create the alert dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //set the message
        builder.setMessage(message)
        //make it cancelable - enable dismissing on touch outside of the dialog.
                .setCancelable(true)
        //set the ok button
                .setPositiveButton(context.getString(R.string.dialog_ok_button), null);
        //instantiate alertdialog
        AlertDialog alert = builder.create();
        //show the alert dialog.
        alert.show();
    }

    /**
     * Display an error popup alert with the message string and a specific click listener for the
     *  Ok button.
     * @param context Activity context to show the popup
     * @param title Title string to be displayed
     * @param message Message string to be displayed
     * @param clickListener OnClickListener associated with the OK button.
     */
    public static void showTitledDialog(Context context,
                                        String title,
                                        String message, DialogInterface.OnClickListener clickListener){
        //create the alert dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //set the message
        builder.setTitle(title)
                .setMessage(message)
        //enable dismissing on touch outside of the dialog.
                .setCancelable(true)
        //set the ok button
                .setPositiveButton(context.getString(R.string.dialog_ok_button), clickListener);
        //instantiate alertdialog
        AlertDialog alert = builder.create();
        //show the alert dialog.
        alert.show();
    }


    /**
     * Exactly one exit reports onDismiss. Cancelling with back or an outside touch goes through
     * notifyDismiss, and OK goes through notifyDismissOnClick.
     */
    public interface CallBack {
        void onDismiss();
    }

    /**
     * Display an error popup alert with the message string and notify the given CallBack
     *  if the dialog is dismissed.
     * @param context Activity context to show the popup
     * @param message Message string to be displayed
     * @param callBack Dismiss callback.
     */
    public static void showDismissableDialog(Context context, String message, CallBack callBack){
        //create the alert dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //set the message
        builder.setMessage(message)
        //enable dismissing on touch outside of the dialog.
                .setCancelable(true)
                .setOnCancelListener(dialogInterface -> notifyDismiss(callBack, dialogInterface))
        //set the ok button
                .setPositiveButton(context.getString(R.string.dialog_ok_button),
                        (dialogInterface, i) -> notifyDismissOnClick(callBack, dialogInterface, i));
        //instantiate alertdialog
        AlertDialog alert = builder.create();
        //show the alert dialog.
        alert.show();
    }

    /**
     * A null callBack is allowed and is simply skipped.
     */
    public static void notifyDismiss(CallBack callBack, DialogInterface dialog){
        if(null != callBack){
            callBack.onDismiss();
        }
    }

    /**
     * Same null check as notifyDismiss, so both ways out of the dialog report the same event.
     */
    public static void notifyDismissOnClick(CallBack callBack, DialogInterface dialog, int i){
        if(null != callBack){
            callBack.onDismiss();
        }
    }

    /**
     * Displays a non-cancelable error popup that brings the user to the home screen
     *  when confirmed.
     * @param context Activity context to show the popup
     */
    public static void showHomeRedirectDialog(Context context){
        // The dialog can't be cancelled, so OK is the only way out, and OK always launches
        // HomeActivity.
        showNonCancelableDialog(context,
                context.getString(R.string.dialog_error_title),
                context.getString(R.string.dialog_error_message),
                (dialog, which) -> openHome(context, dialog, which));
    }

    /**
     * Brings the user to the home screen
     * @param context Context used to open the home screen
     * @param dialog the clicked dialog
     * @param which the clicked button
     */
    public static void openHome(Context context, DialogInterface dialog, int which) {
        // No explicit dismiss is needed; AlertDialog closes itself after a button click.
        HomeActivity.start(context);
    }

    /**
     * Shows the error dialog matching the HTTP response status code.
     * @param context Activity context to show the popup
     * @param responseStatusCode HTTP Response status code.
     */
    public static void showErrorForStatus(Context context, int responseStatusCode){
        // Only 404 and 503 have their own types. Every other code, including 500 and 2xx, falls
        // through to DD. Putting default first does not change which cases match.
        switch(responseStatusCode){
            default:
                showGenericErrorDialog(context, GenericErrorType.DD, null);
                break;
            case HttpURLConnection.HTTP_NOT_FOUND:
                showGenericErrorDialog(context, GenericErrorType.BB, null);
                break;
            case HttpURLConnection.HTTP_UNAVAILABLE:
                showGenericErrorDialog(context, GenericErrorType.CC, null);
                break;
        }
    }

    /**
     * Shows the dialog for the given generic error type.
     * @param context Activity context to show the popup
     */
    public static void showGenericError(Context context, GenericErrorType genericErrorType){
        // With a null listener, OK only closes the dialog.
        showGenericErrorDialog(context, genericErrorType, null);
    }

    /**
     * Generic error types with their title and message resources
     */
    public enum GenericErrorType{
        AA(R.string.unconnected_dialog_title,
                R.string.unconnected_dialog_message),
        BB(R.string.error_handling_dialog_title_A,
                R.string.error_handling_dialog_message_A),
        CC(R.string.error_handling_dialog_title_B,
                R.string.error_handling_dialog_message_B),
        DD(R.string.error_handling_dialog_default_title,
                R.string.error_handling_dialog_default_message),
        EE(R.string.error_handling_dialog_default_title,
                R.string.error_handling_dialog_general_message);

        /**
         * These are string resource ids, looked up on each call rather than stored as text.
         */
        int title;
        int body;

        GenericErrorType(int titleId, int messageId){
            this.title = titleId;
            this.body = messageId;
        }

        /**
         * Having no network overrides the type: every type then returns AA's body, formatted with
         * the app name.
         */
        public String getBody(Context ctx){
            if( GMUtils.isNetworkConnected(ctx) ){
                if(this == AA || this == CC || this == EE) {
                    // AA, CC and EE bodies get the app name as a format argument. String.format
                    // ignores unused arguments, so a body without a placeholder still comes out
                    // unchanged.
                    return String.format(ctx.getString(this.body), ctx.getString(R.string.app_name));
                }
                return ctx.getResources().getString(this.body);
            } else {
                return String.format(ctx.getString(AA.body), ctx.getString(R.string.app_name));
            }
        }

        /**
         * Same offline override as getBody: with no network, every type shows AA's title.
         */
        public String getTitle(Context ctx){
            if( GMUtils.isNetworkConnected(ctx) ){
                return ctx.getResources().getString(this.title);
            } else{
                return ctx.getResources().getString(AA.title);
            }
        }
    }

    /**
     * Shows a generic error dialog
     * @param context Activity context to show the popup
     * @param onClickListener Callback for the click of the Ok button.
     */
    public static void showGenericErrorDialog(Context context,
                                               GenericErrorType errorType,
                                               DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Title and body are resolved when the dialog is built, so connectivity at that moment
        // picks between the type's own text and AA's.
        builder.setTitle(errorType.getTitle(context))
                .setMessage(errorType.getBody(context))
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.dialog_ok_button), onClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void showDefaultErrorDialog(Context activity, DialogInterface.OnClickListener listener){
        // Shows EE's body with no title. Back and outside touches are ignored, so the listener
        // runs only on OK.
        showNonCancelableDialog(activity, null,
                GenericErrorType.EE.getBody(activity), listener);
    }

    /**
     *
     * @param context Activity context to show the popup
     * @param title Title of the dialog. If empty String, title is not shown.
     * @param body Body of the dialog
     * @param onClickListener Callback for the click of the Ok button.
     */
    public static void showNonCancelableDialog(Context context,
                                               String title,
                                               String body,
                                               DialogInterface.OnClickListener onClickListener){
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        // A null or empty title skips setTitle, so the dialog has no title.
        if(!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }

        dialog.setMessage(body)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.dialog_ok_button), onClickListener);

        AlertDialog alert = dialog.create();
        alert.show();
    }
}
