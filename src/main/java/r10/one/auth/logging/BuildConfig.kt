package r10.one.auth.logging

/** Build settings of the ID SDK's logging. */
internal object BuildConfig {
    /** The analytics account that SDK spans are reported to; none is configured in this build. */
    val RAT_IDSDK_ID: Int? = null
}
