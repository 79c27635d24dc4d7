/*
 * Callback through which the adapter reports a tapped present code.
 */
package tw.com.valvilio.rakuemon.history;

interface OnItemClickHandler {

    void onPresentCode(String code);
}
