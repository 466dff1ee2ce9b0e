package app.state

/** The ride request's message to its driver, as it is being written (none yet: null). */
class RideRequestCallbacks(var sendMessage: String? = null)
