/*
 * Stamps every category the view model currently holds with the current time as its selection
 * time, keyed by the id as a string. A null category list writes nothing, and each entry reads the
 * clock separately.
 */
package app.notification.ui

import app.notification.NotificationIconManager
import com.valvilio.shopping.notification.NotificationViewModel

internal class MarkEachCategorySeenCoroutine(private val viewModel: NotificationViewModel) {

    suspend operator fun invoke() {
        viewModel.categoryData.value
            ?.forEach { category ->
                NotificationIconManager.putNotificationCategorySelectTime2(
                    "${
                        category.categoryId
                    }", System.currentTimeMillis()
                )
            } ?: return
    }

}
