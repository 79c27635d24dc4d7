package r10.one.auth.web

import android.content.Context

/**
 * AuthenticationInterceptor のインスタンスを生成するための DSL メソッド。
 *
 * @param block DSL にて AuthenticationInterceptor のインスタンスを生成するためのブロック
 */
fun Context.authenticationInterceptor(block: AuthenticationInterceptorBuilder.() -> Unit): AuthenticationInterceptor {
    // The builder receives this Context, and build() runs after the block has set its options.
    return AuthenticationInterceptorBuilder(this).apply(block).build()
}
