package r10.one.auth.internal

import kotlinx.serialization.json.Json

/** The Json configurations the SDK parses with. */
internal object JsonKeys {
    /** Unknown keys are ignored so newer server fields do not break parsing. */
    val ignoreUnknownKeys = Json { ignoreUnknownKeys = true }
}
