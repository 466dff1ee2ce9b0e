/*
 * Reads a Reader to its end into a String by copying 8192-char chunks until read returns -1.
 */
package app.math

import java.io.Reader
import java.io.StringWriter

internal fun Reader.readText(): String {
    val writer = StringWriter()
    val buf = CharArray(8192)
    var numBytes = read(buf)
    while (numBytes >= 0) {
        writer.write(buf, 0, numBytes)
        numBytes = read(buf)
    }
    return writer.toString()
}
