/*
 * Maps a request builder to its model, returned as is without any checks.
 */
package app.fetch

import network.RequestBuilder
import request.RequestOptions

internal class FieldMapper : Mapper<RequestBuilder<*>, Any> {
    override fun map(
        data: RequestBuilder<*>,
        options: RequestOptions,
    ): Any {
        return data.model
    }
}
