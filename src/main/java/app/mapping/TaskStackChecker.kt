package app.mapping

import android.app.Activity
import android.app.ActivityManager

/** Indique si la tâche de cette activité figure parmi les tâches de l'application. */
fun Activity.hasOwnTask(): Boolean {
    val am = getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager
    // Matches this activity's task id against each app task's persistent id.
    return am.appTasks.any { it.taskInfo.persistentId == taskId }
}
