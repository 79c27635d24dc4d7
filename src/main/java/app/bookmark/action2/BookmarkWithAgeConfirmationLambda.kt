/*
 * Decides a bookmark add or remove in steps that may each end early: login check, duplicate check
 * for adds, an optional age dialog, then the BookmarkManager call. Exceptions, including
 * cancellation, are caught and mapped to OPERATION_CANCELLED or ERROR instead of escaping to the
 * caller.
 */
package app.bookmark.action2

import android.util.Log
import androidx.fragment.app.FragmentManager
import app.bookmark2.BookmarkManager
import app.settings.FeatureFlags
import app.subscription.BookmarkStatus
import wellazo.FragmentDialogs
import com.valvilio.shopping.App
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Handles bookmark with optional age confirmation
 */
internal suspend fun bookmarkWithAgeConfirmation(
    itemId: String,
    isAdd: Boolean,
    needsAgeConfirmation: Boolean,
    fragmentManager: FragmentManager?,
    shopId: String
): BookmarkStatus {
    return try {
        // A null login state counts as logged out.
        if (FeatureFlags.isUserLoggedIn() != true) {
            return BookmarkStatus.USER_NOT_LOGGED_IN
        }

        BookmarkManager.fetchBookmarkList()
        // Only adds are rejected as duplicates: an itemId already in bookmarkIdsFlow gives
        // ADD_EXISTS when isAdd is true, but a remove goes on to removeBookmark.
        if (BookmarkManager.bookmarkIdsFlow.value.contains(itemId) && isAdd) {
            return BookmarkStatus.ADD_EXISTS
        }

        // Only an exact true counts as confirmed; null or false means the dialog may be needed.
        val isAgeConfirmed = App.mainThreadFlag.value == true

        // Ask for age confirmation only when bookmarking a new item (isAdd = true) whose age the user
        // has not confirmed yet
        if (needsAgeConfirmation && isAdd && !isAgeConfirmed) {
            // The manager is only required on this dialog path, so a null one fails just age-gated
            // adds.
            val fm = fragmentManager ?: run {
                Log.e(
                    "ProductListingCardActionHelper",
                    "FragmentManager required for age confirmation but was null"
                )
                return BookmarkStatus.ERROR
            }

            // Suspends until one of the dialog buttons resumes it; cancelling the dialog counts as
            // declining.
            val confirmed = suspendCancellableCoroutine<Boolean> { continuation ->
                FragmentDialogs.showAgeVerification(
                    fm,
                    "age-confirmation-bookmark",
                    { continuation.resume(true) },
                    { continuation.resume(false) }
                )

                // Only logs; the resulting CancellationException is turned into
                // OPERATION_CANCELLED by the catch below.
                continuation.invokeOnCancellation {
                    Log.d(
                        "ProductListingCardActionHelper",
                        "Age confirmation cancelled for shopId: $shopId, itemId: $itemId"
                    )
                }
            }

            if (!confirmed) {
                return BookmarkStatus.OPERATION_CANCELLED
            }
        }

        // The try's value is the status returned by the manager.
        if (isAdd) BookmarkManager.addBookmark(
            shopId,
            itemId
        ) else BookmarkManager.removeBookmark(shopId, itemId)
    } catch (e: CancellationException) {
        Log.d(
            "ProductListingCardActionHelper",
            "Bookmark operation cancelled for shopId: $shopId, itemId: $itemId"
        )
        BookmarkStatus.OPERATION_CANCELLED
    } catch (e: Exception) {
        Log.e(
            "ProductListingCardActionHelper",
            "Exception in handleBookmarkWithAgeConfirmation for shopId: $shopId, itemId: $itemId",
            e
        )
        BookmarkStatus.ERROR
    }
}
