/*
 * Reads a string resource by id through the given app, which must not be null.
 */
package search

import com.valvilio.shopping.App

object StringResources {

    fun getAppString(app: App?, id: Int, expression: String): String {
        return app!!.getString(id)
    }

}
