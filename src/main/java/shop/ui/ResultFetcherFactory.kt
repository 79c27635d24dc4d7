/*
 * Builds a t3.q_2 from result.a and options, ignoring loader.
 */
package shop.ui

class ResultFetcherFactory : t3.g_2.a_2 {
    override fun a(
        result: w3.m_2,
        options: C3.m_2,
        loader: r3.i_2,
    ): t3.g_2 {
        return t3.q_2(result.a, options, true)
    }
}
