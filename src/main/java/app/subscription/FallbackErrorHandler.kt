package app.subscription

import cert.AbstractRequestHandler

/**
 * Last handler of the chain, used when the handlers before it do not apply.
 */
class FallbackErrorHandler : AbstractRequestHandler()
