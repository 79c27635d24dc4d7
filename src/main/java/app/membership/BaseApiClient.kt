package app.membership

import Dc.E_2
import Fc.b_2

abstract class BaseApiClient(staging: Boolean) {
    val client = E_2(E_2.a_2().apply { a(b_2()) }
                    )

}
