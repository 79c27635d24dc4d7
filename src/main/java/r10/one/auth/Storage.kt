package r10.one.auth

/**
 * Flat string key-value store; per-session keys are built from the KEY_ prefixes below.
 */
interface Storage {
  /** Retrieves the given [key]. */
  fun fetch(key: String): String?

  /** Deletes the given [key]. */
  fun remove(key: String)

  /**
   * Persists the [key]-[value] pair.
   *
   * Keys must be unique for each session and should be constructed accordingly based on their
   * nature.
   */
  fun save(key: String, value: String)

  /** Returns a set of all uniquely identifying keys. */
  fun keys(): Set<String>

  /**
   * Removes every stored entry, including all sessions.
   */
  fun clear()

  companion object {
    const val KEY_PREFERENCE_NAME = "r10.one.auth.id_sdk"
    const val KEY_TOKEN_ID = "id_token"
    const val KEY_TOKEN_REFRESH = "refresh_token"
    // Prefix for session metadata entries; fetchAllSessions matches keys starting with it.
    const val KEY_METADATA = "metadata"
    const val KEY_KID = "ephemeral_key_kid"
  }
}
