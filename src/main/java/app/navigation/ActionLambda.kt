/*
 * Groups many unrelated small UI callbacks behind one Function0. invoke switches on kind and
 * casts target to the type that branch expects. It then either runs a side effect and returns
 * Unit, or returns a computed value such as a padding, a header map or an encoded config. Each
 * kind must be paired with a target of the matching type, because a mismatch throws
 * ClassCastException when invoked, not when constructed. Kinds 24 and 26 take another ActionLambda
 * as target, so calls can chain through nested instances.
 */
package app.navigation

import app.splash.AdState
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.brivaro.app.data.repositories.AgentRetraitDiaspora
import com.brivaro.id.ActiviteActes
import com.brivaro.id.ActiviteApplications
import com.brivaro.id.ActiviteCarte
import com.brivaro.id.ActiviteIdentifiant
import com.brivaro.id.ActiviteInscription
import com.brivaro.id.ActiviteIntro
import com.brivaro.id.ActiviteNouveauBail
import com.brivaro.id.ActivitePlis
import forms.FormNavigator
import kotlinx.coroutines.launch
import listeners.ListenerRegistry
import app.galrarel.screen.GalrarelScreenModel
import app.form.PhoneDialer
import screens.CarteCallback
import screens.ConfirmDialogs
import screens.TitleState

/**
 * target is the only captured state and kind is fixed at construction, so one instance always
 * performs the same action on every call.
 */
class ActionLambda(val target: Any?, val kind: Int) : Function0<Any?> {

    /**
     * Kinds 6 to 14 and 17 to 19 copied library internals (Koin's view-model factory, Stripe's
     * payment-sheet and Link pieces, its Play Integrity and hCaptcha set-up, its analytics store):
     * they are dropped (README) and take the last branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (target as AdState).isShown.let { it as MutableState<*> }.value as Boolean
            // The safe call means this branch does nothing when the captured controller is null.
            1 -> {
                (target as SoftwareKeyboardController?)?.hide()
                Unit
            }

            2 -> {
                PhoneDialer.dialNumber((target as AgentRetraitDiaspora).telephone)
                Unit
            }

            3 -> {
                (target as FormNavigator).proceed()
                Unit
            }

            // Returns 8.dp once the scroll position has left the top and 0.dp at position 0; for
            // example, a value of 120 gives 8.dp.
            4 -> if ((target as ScrollState).value > 0) 8.dp else 0.dp
            5 -> target
            15 -> {
                val context = target as ListenerRegistry
                // Listeners are notified in list order, and an exception from one stops the
                // remaining ones from being called.
                for (listener in context.listeners) listener.onEvent()
                Unit
            }

            16 -> (target as HapticFeedback).performHapticFeedback(HapticFeedbackType.TextHandleMove)
            20 -> {
                val screenModel = target as GalrarelScreenModel
                screenModel.state.value.let { state ->
                    if (state.hasMore && !state.isLoading) {
                        screenModel.loadPage(state.page + 1)
                    }
                }
                Unit
            }

            21 -> {
                val activity = target as ActiviteActes
                val nom = activity.nomDuBailleur
                // nomDuBailleur is read at click time and sent to ActiviteNouveauBail under the
                // extra bailleur_nom.
                activity.startActivity(
                    Intent(activity, ActiviteNouveauBail::class.java)
                        .putExtra("bailleur_nom", nom)
                )
            }

            22 -> (target as ActiviteApplications).finish()
            23 -> {
                val activity = target as ActiviteCarte
                // Two CarteCallback instances on the same activity, differing only in their second
                // argument, are handed to the dialog alongside two string resources.
                ConfirmDialogs.show(
                    activity,
                    activity.getString(2131886259),
                    activity.getString(2131886258),
                    CarteCallback(activity, 0),
                    CarteCallback(activity, 1)
                )
                Unit
            }

            24 -> {
                (target as ActionLambda).invoke()
                Unit
            }

            25 -> {
                val activity = target as ActiviteIdentifiant

                // The phone entry is trimmed but the password is kept as typed, so surrounding
                // spaces stay part of the password.
                val input = activity.tel
                    .text.toString().trim()

                val password = activity.mdp
                    .text.toString()

                // If either field is blank, the error is shown and nothing is launched, and the
                // waiting indicator is left as it was.
                if (input.isBlank() || password.isBlank()) {
                    val msg = activity.getString(2131886483)
                    activity.afficherErreur(msg)
                } else {
                    // The indicator is shown before the coroutine starts; connecter runs in
                    // lifecycleScope, so it is cancelled if the activity's lifecycle is destroyed.
                    activity.attente.visibility = View.VISIBLE

                    activity.lifecycleScope.launch {
                        activity.connecter(input, password)
                    }
                }
                Unit
            }

            26 -> {
                (target as ActionLambda).invoke()
                Unit
            }

            27 -> {
                val activity = target as ActiviteInscription
                activity.connexionLauncher.launch(
                    Intent(activity, ActiviteIdentifiant::class.java),
                    null
                )
                Unit
            }

            28 -> {
                val activity = target as ActiviteIntro
                // commit writes the intro_vue flag synchronously, so it is stored before finish
                // closes the screen.
                activity.getSharedPreferences("brivaro-id-local", 0)
                    .edit()
                    .putBoolean("intro_vue", true)
                    .commit()
                activity.finish()
            }

            else -> {
                // Any kind not matched above lands here, so such instances must carry an
                // ActivitePlis target; the result is a TitleState built from a string resource
                // with a null second value.
                val title = (target as ActivitePlis).getString(2131886722)
                TitleState(title, null)
            }
        }
    }

}
