/*
 * Lists four visibility values; @Keep stops shrinking from removing or renaming them.
 */
package com.valvilio.rakutenapi.model.addon

import androidx.annotation.Keep

@Keep
public enum class Visibility {
  ANY, LIVE, SEARCHABLE, LIVE_SEARCHABLE
}
