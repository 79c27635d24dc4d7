/*
 * Base for block codecs that turn bytes into text and back: a subclass's encodeBlock or
 * decodeBlock appends output to a Context's growable buffer. encode and decode each create a fresh
 * Context, make one call with the full input, then a second call with a count of -1, and finally
 * drain the output with readResults. ensureBufferSize and readResults share the buffer, pos and
 * readPos fields.
 */
package codec;

import java.util.Arrays;

public abstract class BaseNCodec {

    /**
     * Per-call state; the bytes in buffer from readPos up to pos have been written but not yet
     * read.
     */
    public static final class Context {
        public int ibitWorkArea;

        public byte[] buffer;

        public int pos;

        public int readPos;

        public boolean eof;

        public int currentLinePos;

        public int modulus;

        @Override
        public final String toString() {
            return Context.class.getSimpleName() + "[buffer=" + Arrays.toString(buffer) + ", currentLinePos=" + currentLinePos + ", eof=" + eof
                    + ", ibitWorkArea=" + ibitWorkArea + ", lbitWorkArea=0, modulus=" + modulus + ", pos=" + pos + ", readPos=" + readPos + "]";
        }
    }

    public final int lineLength;

    /**
     * Zero when either argument is not positive; otherwise, for example, lineLen 78 gives 76.
     */
    public BaseNCodec(final int lineLen, final int unitSize) {
        // rounded down to a multiple of four
        this.lineLength = lineLen > 0 && unitSize > 0 ? (lineLen / 4) * 4 : 0;
    }

    public static byte[] ensureBufferSize(final int required, final Context context) {
        byte[] buf = context.buffer;
        if (buf == null || (buf.length < context.pos + required)) {
            // First use allocates 8192 bytes and resets both positions; later growth doubles the
            // array once, keeping all old bytes.
            if (buf == null) {
                context.buffer = buf = new byte[8192];
                context.pos = 0;
                context.readPos = 0;
            } else {
                final byte[] b = new byte[buf.length * 2];
                System.arraycopy(buf, 0, b, 0, buf.length);
                context.buffer = buf = b;
            }
        }
        return buf;
    }

    public abstract void encodeBlock(byte[] buffer, int remaining, Context context);

    public abstract void decodeBlock(byte[] buffer, int read, Context context);

    public static void readResults(final byte[] b, final int bMaxLen, final Context context) {
        if (context.buffer != null) {
            final int len = Math.min(context.pos - context.readPos, bMaxLen);
            System.arraycopy(context.buffer, context.readPos, b, 0, len);
            context.readPos += len;
            // Once drained, the buffer is dropped, so the next ensureBufferSize call starts a new
            // one at position zero.
            if (context.readPos >= context.pos) {
                context.buffer = null;
            }
        }
    }

    public final byte[] decode(final String encoded) {
        final byte[] buffer = util.StringBytes.getBytes(encoded, "UTF-8");
        if (buffer == null || buffer.length == 0) {
            return buffer;
        }
        final Context context = new Context();
        decodeBlock(buffer, buffer.length, context);
        decodeBlock(buffer, -1, context);
        // readPos is still zero in this fresh context, so pos counts every output byte; with no
        // output the result is empty.
        final int length = context.pos;
        final byte[] bResults = new byte[length];
        readResults(bResults, length, context);
        return bResults;
    }

    public final String encode(final byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return util.StringBytes.newString("UTF-8", bytes);
        }
        final Context context = new Context();
        encodeBlock(bytes, bytes.length, context);
        encodeBlock(bytes, -1, context);
        final byte[] buffer = new byte[context.pos - context.readPos];
        readResults(buffer, buffer.length, context);
        return util.StringBytes.newString("UTF-8", buffer);
    }

}
