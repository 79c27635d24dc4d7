package r10.one.auth.internal.openid.authorization

/** A source of the current time, replaceable in tests. */
interface Clock {
    val currentTimeMillis: Long
}

/** The system clock. */
class SystemClock private constructor() : Clock {
    override val currentTimeMillis: Long
        get() = System.currentTimeMillis()

    companion object {
        @JvmField
        val INSTANCE = SystemClock()
    }
}
