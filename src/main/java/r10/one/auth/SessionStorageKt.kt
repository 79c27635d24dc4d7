@file:JvmName("SessionStorageKt")

package r10.one.auth

import android.content.Context

import r10.one.auth.internal.JsonKeys
import r10.one.auth.internal.SDKKeyStore

/**
 * Retrieves all previously stored sessions and resolves them into an iterable sequence.
 *
 * @return a [Sequence] of session metadata.
 */
fun Storage.fetchAllSessions(): Sequence<SessionMetadata> = let { storage ->
  storage.keys().asSequence()
      .filter { it.startsWith(Storage.KEY_METADATA) }
      .mapNotNull { metadataKey ->
        storage.fetch(metadataKey)?.let {
          // Unknown JSON fields are ignored, so metadata written with extra fields still decodes.
          JsonKeys.ignoreUnknownKeys.decodeFromString(SessionMetadata.serializer(), it)
        }
      }
}

/** Removes all stored sessions and associated keys. */
fun Storage.invalidateAllSessions(keyStore: SDKKeyStore, context: Context): Unit = let { storage ->
  storage.clear()
  // Runs after storage is cleared, removing every ephemeral key, not just those of stored
  // sessions.
  keyStore.invalidateAllEphemeralKeys(context)
}

/**
 * Invalidates every session of clientId except the one whose stored kid matches the pending
 * session's kid.
 */
fun Storage.invalidateIdleSessions(
    clientId: String,
    keyStore: SDKKeyStore,
    pendingSession: PendingSession,
    context: Context
): Unit = let { storage ->
  storage.fetchAllSessions()
      .filterNot { pendingSession.kid == storage.fetch(it.kidKey()) }
      .filter { clientId == it.clientId }
      .forEach { invalidateSession(it, keyStore, context) }
}

fun Storage.invalidateSession(
    sessionMetadata: SessionMetadata,
    keyStore: SDKKeyStore,
    context: Context
): Unit = let { storage ->
  val kid = storage.fetch(sessionMetadata.kidKey())

  // Step 1: Clearing SDK storage.
  storage.remove(sessionMetadata.refreshTokenKey())
  // Entries are removed one by one; a session with no stored kid still has its other entries
  // cleared.
  storage.remove(sessionMetadata.idTokenKey())
  storage.remove(sessionMetadata.kidKey())
  storage.remove(sessionMetadata.metadataKey())

  // Step 2: Removing key from key store.
  if (kid != null) {
    // The kid was read before its entry was removed, since the lookup is impossible afterwards.
    keyStore.invalidateEphemeralKey(context, kid)
  }
}
