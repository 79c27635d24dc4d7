/*
 * Immutable holder for two text views, stored exactly as passed, nulls included.
 */
package app.databinding;

import android.widget.TextView;

public final class TextPair {
  public final TextView first;

  public final TextView second;

  public TextPair(TextView first, TextView second) {
    this.first = first;
    this.second = second;
  }
}
