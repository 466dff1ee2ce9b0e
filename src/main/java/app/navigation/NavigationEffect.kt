/*
 * Runs one navigation effect only after any visible ad is gone. It invokes the ad's onShow action,
 * then suspends until isShown turns false. After that it either navigates to a new route or pops
 * the back stack and reports the outcome to onResult.
 */
package app.navigation

import app.splash.AdState
import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import nav.ContentTaskContext
import navoptions.NavOptionsBuilders
import app.actions.ComposeLambda

suspend fun navigationEffect(
    effect: AppConstants,
    activity: Activity?,
    state: AdState,
    navController: ContentTaskContext,
    onResult: (Boolean?) -> Unit
) {
    // A finishing activity skips everything, including the ad wait.
    if (activity != null && activity.isFinishing) return
    if ((state.isShown as MutableState<*>).value as Boolean) {
        (state.onShow as () -> Unit).invoke()
        // first resumes as soon as the flag reads false, immediately if it already does.
        snapshotFlow { (state.isShown as MutableState<*>).value as Boolean }.first { !it }
    }

    when (effect) {
        is NavigateTo -> {
            val currentRoute = navController.currentDestination()?.route
            val targetRoute = effect.route
            // Empty routes and the current route are ignored, so repeating the same effect never
            // stacks a duplicate destination.
            if(targetRoute.isNotEmpty() && targetRoute!=currentRoute) {
                navController.navigate(
                    targetRoute,
                    NavOptionsBuilders.build(ComposeLambda(effect, navController, currentRoute))
                )
            }
        }

        InscriptionStep ->{
            val skipField = navController.popBackStack()
            onResult(skipField)
        }
    }
}
