package app.ui.composables

/** The login-approval screen's first state: the request to look up, with its error and progress. */
data class ConnectionState(val error: String? = null, val isLoading: Boolean = false)
