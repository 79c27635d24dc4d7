/*
 * Exposes a held message as an InputStream that can be consumed only once. While `message` is set,
 * calls work on it directly. The first read that cannot take the whole message at once copies it
 * into a ByteArrayInputStream built from p() and drops the message. After that, every read and
 * writeTo drains that buffer. writeTo and a read with room for the whole message clear both
 * fields, so the stream reports end after them.
 */
package app.protostream;

import base.Checks;

import core.AutoLoginRepository;
import core.WritableStream;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.a0_2;
import com.google.protobuf.n_2;
import com.google.protobuf.v_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

public final class ProtoInputStream extends InputStream implements WritableStream, AutoLoginRepository {
    /**
     * Holds the message bytes once they are buffered. It is null before that and after writeTo
     * drains it.
     */
    public ByteArrayInputStream bufferedStream;
    public final a0_2<?> parser;
    /**
     * Non-null only until the first consuming call. Each consuming call clears it, so at most one
     * of message and bufferedStream holds data between calls.
     */
    public v_2 message;

    public ProtoInputStream(v_2 message, a0_2<?> parser) {
        this.message = message;
        this.parser = parser;
    }

    @Override // java.io.InputStream
    public final int available() {
        // Before consumption this reports the message's i(null) value. Afterwards it reports the
        // buffer's remaining count, and zero once both fields are null.
        int available = 0;
        v_2 msg = this.message;
        if (msg != null) {
            available = msg.i(null);
        } else {
            ByteArrayInputStream bais = this.bufferedStream;
            if (bais != null) {
                available = bais.available();
            }
        }
        return available;
    }

    @Override // core.WritableStream
    public final int writeTo(OutputStream outputStream) throws IOException {
        int bytes = 0;
        v_2 msg = this.message;
        if (msg != null) {
            // Read before the message is cleared, because this value becomes the returned count.
            int size = msg.i(null);
            this.message.q(outputStream);
            // Clearing the message ends the stream: later reads return -1, since bufferedStream is
            // still null.
            this.message = null;
            bytes = size;
        } else {
            InputStream bais = this.bufferedStream;
            if (bais != null) {
                n_2 registry = CurrencySettingsFragment.extensionRegistry;

                Checks.checkNotNull(outputStream, "outputStream cannot be null!");

                // Copies in 8192-byte chunks. For example, 20000 remaining bytes go out as 8192,
                // 8192 and 3616, and 20000 is returned.
                long bytesMoved = 0;
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = bais.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                    bytesMoved += read;
                }
                bytes = (int) bytesMoved;
                this.bufferedStream = null;
            }
        }
        return bytes;
    }

    @Override // java.io.InputStream
    public final int read() {
        byte[] bytes = null;
        // A single-byte read cannot serialize in place, so the whole message is copied to a buffer
        // first and this and later reads come from it.
        if (this.message != null) {
            bytes = this.message.p();
            this.bufferedStream = new ByteArrayInputStream(bytes);
            this.message = null;
        }
        int result = -1;
        ByteArrayInputStream bais = this.bufferedStream;
        if (bais != null) {
            result = bais.read();
        }
        return result;
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int off, int len) {
        v_2 msg = this.message;
        if (msg != null) {
            int size = msg.i(null);
            // A zero size leaves nothing to emit, so the stream ends at once with -1 and both
            // fields cleared.
            if (size == 0) {
                this.bufferedStream = null;
                this.message = null;
                return -1;
            }
            // Taken only when the caller's room covers the whole message. For example, len 100 and
            // size 40 writes 40 bytes at off and returns 40, and later reads return -1.
            if (len >= size) {
                // Serialize the message straight into the caller's buffer
                Logger logger = CodedOutputStream.c;
                CodedOutputStream.b_2 output = new CodedOutputStream.b_2(buffer, off, size);
                this.message.g(output);
                // The write counts as complete only when H() is zero. Any other value throws and
                // leaves the message in place.
                if (output.H() == 0) {
                    this.bufferedStream = null;
                    this.message = null;
                    return size;
                }
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            // The room is smaller than the message, so it is buffered and control falls through.
            // This call returns the first len bytes and later calls return the rest.
            this.bufferedStream = new ByteArrayInputStream(this.message.p());
            this.message = null;
        }
        int result = -1;
        ByteArrayInputStream bais = this.bufferedStream;
        if (bais != null) {
            result = bais.read(buffer, off, len);
        }
        return result;
    }
}
