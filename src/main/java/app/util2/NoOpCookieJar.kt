/*
 * An OkHttp CookieJar that gives requests no cookies and drops every cookie from responses.
 */
package app.util2

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class NoOpCookieJar : CookieJar {

    override fun loadForRequest(url: HttpUrl) = emptyList<Cookie>()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {}

}
