package gallery

import androidx.compose.runtime.MutableState

import events.ItemEvent

/**
 * One adapter serves two callback shapes. The kind picks how target and argument are cast, so each
 * kind must be paired with the matching target type.
 */
class LambdaAdapter(
    target: Any,
    kind: Int
) : Function1<Any?, Unit> {
    val kind = kind
    val target = target

    public override fun invoke(p1: Any?) {

        // Kind 0 stores the selected value in the state; any other kind forwards to the wrapped callback.
        if (this.kind == 0) {
            val target = this.target as MutableState<String?>
            val p1 = p1 as String
            target.value = p1
        } else {
            val target = this.target as Function1<Any?, Unit>
            val p1 = p1 as ItemEvent
            target.invoke(p1)
        }
    }
}
