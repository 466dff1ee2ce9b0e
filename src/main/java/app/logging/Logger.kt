package app.logging

/** Takes a message at a level (`android.util.Log`'s priorities). */
interface Logger {
    fun log(level: Int, message: String)
}
