/*
 * Decodes UTF-8 bytes from a ByteSource into chars and splits code points above U+FFFF into
 * surrogate pairs. If a low surrogate doesn't fit in the buffer, it is carried over to the next
 * read call. The ByteSource constructor builds such a reader. The other constructor pairs a
 * MessageSink with an Android Handler, and dispatch posts a runnable to that Handler. Both modes
 * share _handler and sink through casts, so dispatch works only on Handler-built instances and
 * read works only on ByteSource-built ones.
 */
package textio

import android.os.Handler
import bytes.ByteSource
import bytes.SourceBuffer
import bytes.Utf8
import chars.CharReader
import com.google.android.material.datepicker.g_2
import messaging.MessageSink
import tasks.MessageRunnable

class Utf8Reader: CharReader {
    constructor(_handler: MessageSink, sink: Handler) {
        this._handler = _handler
        this.sink = sink
    }

    constructor(source: ByteSource) {
        _handler = null
        sink = source
    }
          fun dispatch(message: PendingMessage) {
              when(message.what) {
                  // A what value of 0 posts a MessageRunnable that carries the payload. Any other
                  // value posts g_2 with the sink and that what value.
                  0 -> (sink as Handler).post(MessageRunnable(17, (_handler as MessageSink), message.payload))
                  else -> (sink as Handler).post(g_2((_handler as MessageSink),message.what,1))
              }
          }

    override fun read(buffer: CharArray, off: Int, len: Int): Int {
        var count = 0;
        // a low surrogate left over from the previous call goes first
        val carry = _handler as Char?
        if (carry != null) {
            buffer.set(off, carry)
            count++
            _handler = null
        }
        while (true) {
            if (count < len) {
                var codeBracket = 0
                // Reading stops early once the source runs out, so a short stream returns fewer
                // than len chars.
                if ((sink as ByteSource).isExhausted()) break
                if (sink is SourceBuffer) {
                    codeBracket = Utf8.readCodePoint(sink)
                } else {
                    // At least the lead byte must be buffered before it can be inspected.
                    sink.requireBytes(1)
                    // the lead byte tells how many bytes the code point spans
                    val lead = sink.buffer().byteAt(0).toInt()
                    // A lead byte of the form 110xxxxx needs 2 bytes, 1110xxxx needs 3 and
                    // 11110xxx needs 4. Any other lead byte is decoded with only one byte
                    // required.
                    if ((lead and 0xe0) == 192) {
                        sink.requireBytes(2)
                    } else if ((lead and 0xf0) == 224) {
                        sink.requireBytes(3)
                    } else if ((lead and 0xf8) == 240) {
                        sink.requireBytes(4)
                    }
                    codeBracket = Utf8.readCodePoint(sink.buffer())
                }
                // Code points up to 65535 fit in a single char.
                if (codeBracket <= 65535) {
                    buffer[off + count] = codeBracket.toChar()
                    count++
                    continue
                }
                // code points above the BMP are written as a surrogate pair
                val low = ((codeBracket and 1023) + 56320).toChar()
                // For U+1F600 (128512), the high surrogate is 125 + 55232 = 55357 (0xD83D) and the
                // low surrogate is 512 + 56320 = 56832 (0xDE00).
                val high = ((codeBracket ushr 10) + 55232).toChar()
                buffer[off + count] = high
                count++
                if (count < len) {
                    buffer[count + off] = low
                    count++
                } else {
                    // The high surrogate took the last slot, so the low one waits in _handler for
                    // the next call.
                    _handler = low
                }
            } else {
                break
            }
        }
        // Returns -1, the end-of-stream value, when no char was written.
        return if(count<=0) -1 else count
    }
    // holds the message sink, or for a reader the pending low surrogate
    var _handler: Any?
    val sink: Any
}
