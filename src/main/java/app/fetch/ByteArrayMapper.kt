package app.fetch

import request.RequestOptions
import java.nio.ByteBuffer

/** Handles mapping from [ByteArray] to [ByteBuffer]. */
internal class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {
    /**
     * wrap shares the array, so later writes to data show through the buffer.
     */
    override fun map(
        data: ByteArray,
        options: RequestOptions,
    ) = ByteBuffer.wrap(data)
}
