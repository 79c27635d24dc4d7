/*
 * Holds the remote theme config as Compose state and starts a Coil load for its header image. When
 * the config is ready, init applies it at once; otherwise it registers an observer that stays
 * until the first true value or onCleared.
 */
package com.valvilio.shopping.home

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.shopping.common.remoteConfig.ThemeConfig

class ThemeViewModel(application: Application) : AndroidViewModel(application) {

    private val themeConfigInitializedObserver by lazy {
        ThemeConfigObserver(this)
    }

    private val mutableThemeConfig = mutableStateOf<ThemeConfig?>(null)
    val themeConfigState: State<ThemeConfig?> = mutableThemeConfig

    init {

        // A flag that is null or false both take the observe path.
        if (RemoteConfigManager.themeConfigInitialized.value == true) {
            themeConfigInitializedObserver.onInitialized(true)
        } else {
            RemoteConfigManager.themeConfigInitialized.observeForever(themeConfigInitializedObserver)
        }
    }

    private var currentImageUrl: String? = null
    private var imageRequest: Disposable? = null

    fun loadHeaderImage(imageUrl: String?) {
        // A null, blank or unchanged URL takes this branch, which disposes any pending load and
        // clears the stored URL.
        if (imageUrl.isNullOrBlank() || currentImageUrl == imageUrl) {
            currentImageUrl = null
            imageRequest?.dispose()
            imageRequest = null
        } else {
            currentImageUrl = imageUrl
            val context: Application = getApplication()
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .build()
            // The image itself is not kept here; only the Disposable is stored, so a later call or
            // onCleared can cancel the load.
            imageRequest = Coil.imageLoader(context).enqueue(request)
        }
    }

    fun applyThemeConfig(config: ThemeConfig?) {
        // The header load starts before the state changes, and a null config clears the load.
        loadHeaderImage(config?.topHeaderImageUrl)
        mutableThemeConfig.value = config
    }

    override fun onCleared() {
        // Needed when the flag never became true; removing an observer that is not registered has
        // no effect.
        RemoteConfigManager.themeConfigInitialized.removeObserver(themeConfigInitializedObserver)
        imageRequest?.dispose()
        imageRequest = null
        super.onCleared()
    }
}
