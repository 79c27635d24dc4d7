package app.chat.ui

import android.os.Parcelable

/**
 * The parameter a chat room is opened with: a DocumentIdParameter or a ShopUrlParameter.
 */
abstract class AbstractParcelableState : Parcelable
