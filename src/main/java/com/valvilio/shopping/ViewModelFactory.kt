package com.valvilio.shopping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates a factory for ViewModels which need arguments to construct the instance.
 */
fun viewModelFactory(initializer: () -> ViewModel): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        // The cast is unchecked: the requested class is ignored, so this factory must only be used
        // for the ViewModel type that initializer returns.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = initializer() as T
    }
