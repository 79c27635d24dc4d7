package tw.com.valvilio.rakuemon.utility

/**
 * State of a list screen after a request: the layouts show the matching empty or error view.
 */
sealed class UiResponseState {
    object Initial : UiResponseState()

    object Empty : UiResponseState()

    object EmptyOther : UiResponseState()

    object Error : UiResponseState()
}
