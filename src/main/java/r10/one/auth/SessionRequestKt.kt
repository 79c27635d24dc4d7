@file:JvmName("SessionRequestKt")

package r10.one.auth

/** Creates a [SessionRequestBuilder] initialized with the state of the current instance. */
fun SessionRequest.toBuilder(): SessionRequestBuilder = SessionRequestBuilder().also {
  // Seeds the new builder with every field of this request.
  it.applyFrom(this)
}

/**
 * Entry point for the DSL; fields not set in the block stay null in the request.
 */
fun sessionRequest(block: SessionRequestBuilder.() -> Unit): SessionRequest =
    SessionRequestBuilder().apply(block).build()

/**
 * Returns a copy of the current instance with the updated configuration specified in the DSL block.
 */
fun SessionRequest.customize(block: SessionRequestBuilder.() -> Unit): SessionRequest =
    toBuilder().apply(block).build()
