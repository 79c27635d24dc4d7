package app.notificationstate;

/**
 * Attribute ids for enabled, checked and text.
 */
public final class ViewStateAttrs {
  public static final int[] stateAttrs = {
    android.R.attr.enabled, android.R.attr.checked,
            android.R.attr.text};
}
