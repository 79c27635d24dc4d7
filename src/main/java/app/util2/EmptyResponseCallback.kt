/*
 * Implements uf.b_2 with an empty override of a, so every invocation is ignored.
 */
package app.util2


class EmptyResponseCallback : uf.b_2 {
    override fun a(call: uf.H_2?, response: uf.E_2) {}

}
