package r10.one.auth.session

import r10.one.auth.Session

/**
 * Invoke the block obtaining the session
 *
 * @param block: the block to invoke for obtaining the session
 * @return the obtained session
 */
internal suspend fun obtainSessionTimeoutBlock(block: suspend () -> Session): Session {
    // No timeout applies here; callers that need one wrap this call in withTimeout.
    return block()
}
