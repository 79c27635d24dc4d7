/*
 * Collects a type and value in the request DSL to build a ClientAssertion.
 */
package r10.one.auth

@SessionRequestDsl
class ClientAssertionBuilder {

    lateinit var type: String
    lateinit var value: String

    /**
     * Throws if type or value was never assigned.
     */
    fun build(): ClientAssertion {
        return ClientAssertion(type = type, value = value)
    }
}
