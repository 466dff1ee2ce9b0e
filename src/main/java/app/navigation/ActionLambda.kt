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
import autodebit.AutoDebitCardScopeUpdate
import autodebit.AutoDebitEffect
import captcha.HCaptchaJson
import com.brivaro.app.data.repositories.AgentRetraitDiaspora
import com.brivaro.id.ActiviteActes
import com.brivaro.id.ActiviteApplications
import com.brivaro.id.ActiviteCarte
import com.brivaro.id.ActiviteIdentifiant
import com.brivaro.id.ActiviteInscription
import com.brivaro.id.ActiviteIntro
import com.brivaro.id.ActiviteNouveauBail
import com.brivaro.id.ActivitePlis
import com.stripe.android.uicore.elements.IdentifierSpec
import com.stripe.hcaptcha.config.HCaptchaConfig
import events.SingletonComposablesG
import app.ui.components.PressFeedback
import flow.AddressFieldState
import forms.FormNavigator
import integrity.IntegrityModule
import kotlinx.coroutines.launch
import listeners.ListenerRegistry
import network.HeaderFactory
import network.RequestConfig
import app.galrarel.screen.GalrarelScreenModel
import payments.PublishableKeyHolder
import payments.PublishableKeyStore
import paymentsheet.PaymentSheetConfig
import app.form.PhoneDialer
import playintegrity.IntegrityComponent
import playintegrity.IntegrityComponentHolder
import playintegrity.StandardIntegrityClient
import providers.ContextHolder
import screens.CarteCallback
import screens.ConfirmDialogs
import screens.TitleState
import sheet.SetupIntentStates_Factory
import sheet.SheetController

/**
 * target is the only captured state and kind is fixed at construction, so one instance always
 * performs the same action on every call.
 */
class ActionLambda(val target: Any?, val kind: Int) : Function0<Any?> {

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
            7 -> {
                (target as SheetController).close()
                Unit
            }

            8 -> {
                (target as SetupIntentStates_Factory).events.send(SingletonComposablesG)
                Unit
            }

            9 -> (target as AddressFieldState).value
            10 -> {
                val config = target as PaymentSheetConfig
                // The map stays empty unless billing collection asks to attach defaults and
                // default billing details exist. An entry is added only for each non-null field,
                // so details holding just an email and a city yield two entries.
                buildMap {
                    when {
                        config.billingCollection.attachDefaults -> {
                            config.defaultBillingDetails?.let { billingDetails ->
                                billingDetails.name?.let { put(IdentifierSpec.Name, it) }
                                billingDetails.email?.let { put(IdentifierSpec.Email, it) }
                                billingDetails.phone?.let { put(IdentifierSpec.Phone, it) }
                                billingDetails.address?.let {
                                    it.line1?.let { put(IdentifierSpec.Line1, it) }
                                    it.line2?.let { put(IdentifierSpec.Line2, it) }
                                    it.city?.let { put(IdentifierSpec.City, it) }
                                    it.state?.let { put(IdentifierSpec.State, it) }
                                    it.postalCode?.let { put(IdentifierSpec.PostalCode, it) }
                                    it.country?.let { put(IdentifierSpec.Country, it) }
                                }
                            }
                        }
                    }
                }
            }

            11 -> {
                val context = (target as ContextHolder).context as Context
                // The cached holder is used when present; otherwise it is rebuilt from stored
                // preferences and cached, so later calls skip the preference read.
                var holder = PublishableKeyHolder.instance
                if (holder == null) {
                    // Fall back to the key stored in shared preferences
                    val prefs = PublishableKeyStore(context).prefs
                    // A missing stored publishable key throws IllegalStateException, while a
                    // missing account id is simply passed on as null.
                    val loaded = prefs.getString("key_publishable_key", null)?.let {
                        PublishableKeyHolder(it, prefs.getString("key_account_id", null))
                    } ?: throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                    PublishableKeyHolder.instance = loaded
                    holder = loaded
                }
                holder.publishableKey
            }

            12 -> {
                (target as AutoDebitEffect).finished = true
                Unit
            }

            13 -> {
                val auDe = target as AutoDebitCardScopeUpdate
                // Referer is added only for a non-null referrer; since Map plus lets the
                // right-hand map win, it replaces any Referer the factory already produced.
                val headers = buildMap {
                    auDe.args.referrer?.let { put("Referer", it) }
                }
                HeaderFactory().create(null) + headers
            }

            14 -> {
                val application = (target as IntegrityModule).appHolder.application as Application
                // The shared component is created at most once under a lock on the holder class,
                // so concurrent callers receive the same instance; the application context is
                // preferred, with the application itself as fallback when it is null.
                val reviewInfo = synchronized(IntegrityComponentHolder::class.java) {
                    if (IntegrityComponentHolder.component == null) {
                        IntegrityComponentHolder.component = IntegrityComponent(application.applicationContext ?: application)
                    }
                    IntegrityComponentHolder.component!!
                }
                val taskSnapshot = reviewInfo.managerProvider
                taskSnapshot.get() as StandardIntegrityClient
            }

            15 -> {
                val context = target as ListenerRegistry
                // Listeners are notified in list order, and an exception from one stops the
                // remaining ones from being called.
                for (listener in context.listeners) listener.onEvent()
                Unit
            }

            16 -> (target as HapticFeedback).performHapticFeedback(HapticFeedbackType.TextHandleMove)
            17 -> {
                val context = (target as PressFeedback).context as Context
                // Mode 0 opens the private preferences file; the SharedPreferences object is the
                // result and nothing is read or written here.
                context.getSharedPreferences("StripeAnalyticsRequestV2Storage", 0)
            }

            18 -> target as RequestConfig
            19 -> {
                val config = target as HCaptchaConfig
                val serializer = HCaptchaConfig.serializer()
                HCaptchaJson.format.encode(serializer, config)
            }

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
