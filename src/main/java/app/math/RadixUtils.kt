package app.math

/** Characters checks of URLs and ids. */
object RadixUtils {
    /** A character a URL may not hold as is: white space, a control character or one of `"<>\^`{|}`. */
    fun isInvalidUrlChar(c: Char): Boolean = c.isWhitespace() || c.isISOControl() || c in "\"<>\\^`{|}"
}
