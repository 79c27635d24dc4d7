/*
 * Takes snack bar types from a flow and shows each one: the type goes into shared Compose state,
 * then an empty-message snackbar is shown.
 */
package com.valvilio.shopping.productdetail

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.valvilio.shopping.common.ui.widget.SnackBarHelper
import kotlinx.coroutines.flow.FlowCollector

class SnackBarTypeCollector(private val state: MutableState<SnackBarHelper.SnackBarType?>, private val snackbarHostState: SnackbarHostState) : FlowCollector<SnackBarHelper.SnackBarType> {
    override suspend fun emit(value: SnackBarHelper.SnackBarType) {
        showSnackBarType(value)
    }

    suspend fun showSnackBarType(type: SnackBarHelper.SnackBarType) {
        state.value = type
        // showSnackbar suspends until the snackbar is dismissed, so emit returns only then, and
        // later types wait their turn.
        snackbarHostState.showSnackbar(message = "")
    }
}
