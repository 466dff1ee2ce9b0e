package appinfo

import app.network.RequestLogFormatter

/** The masks the request log applies to paths; the first hides phone numbers. */
object Patterns {
    val first: Regex get() = RequestLogFormatter.phoneRegex
}
