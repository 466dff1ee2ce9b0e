package app.errors

/** An error to show: its [message] (a list item's text, a failed metric). */
data class ErrorInfo(val message: String)
