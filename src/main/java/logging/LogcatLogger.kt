/*
 * Implements a_2.b_2 by passing each message to h_2.f with 4 and null.
 */
package logging

import Df.h_2
import Hf.a_2

class LogcatLogger : a_2.b_2 {
    override fun a(message: String) {
        h_2.f(4, message, null)
    }
}
