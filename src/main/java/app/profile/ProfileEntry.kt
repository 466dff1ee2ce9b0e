package app.profile

/** One line of a profile: its label and its value. */
data class ProfileEntry(val label: String, val value: String)
