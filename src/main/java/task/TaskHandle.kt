package task

/** A running task that a cancelled collection stops (SemanticsLambda kind 6). */
interface TaskHandle {
    fun cancel()
}
