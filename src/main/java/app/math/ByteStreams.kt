/*
 * Reads an InputStream to its end into a byte array. readBytes sizes the output buffer from the
 * stream's available estimate and leaves the reading to copy.
 */
package app.math

import java.io.ByteArrayOutputStream
import java.io.InputStream

internal fun readBytes(stream: InputStream): ByteArray {
    val outputStream = ByteArrayOutputStream(Math.max(DEFAULT_BUFFER_SIZE, stream.available()))
    copy(stream, outputStream)
    return outputStream.toByteArray()
}

internal fun copy(from: InputStream, to: ByteArrayOutputStream) {
    val buf = ByteArray(DEFAULT_BUFFER_SIZE)
    var numBytes = from.read(buf)
    // A read of -1 marks end of stream and ends the loop.
    while (numBytes >= 0) {
        to.write(buf, 0, numBytes)
        numBytes = from.read(buf)
    }
}

private const val DEFAULT_BUFFER_SIZE = 8192
