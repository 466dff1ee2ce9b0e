package app.concurrent

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs the tasks given to it one at a time, in order, on [executor]: when one ends, even by
 * throwing, [scheduleNext] hands on the next (as the glue `UiActionRunnable` 7 does for its task).
 */
class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.add(Runnable { try { command.run() } finally { scheduleNext() } })
        if (active == null) scheduleNext()
    }

    /** Hands the next waiting task, if any, to [executor]. */
    @Synchronized
    fun scheduleNext() {
        active = tasks.poll()
        active?.let(executor::execute)
    }
}
