package app.stripe.deferred

import android.app.Service
import android.content.Context
import android.util.Base64
import address.input.AddressElementViewModel
import address.input.AddressFormModel
import address.input.AddressFormUtils
import app.api.AnalyticsRequestFactory
import app.api.ApiRepository
import app.cards.CardRangeRepository
import app.cards.CardRangeSource
import app.cards.CardRangeStore
import app.cards.CardRepositoryFactory
import app.cards.RemoteCardRangeSource
import app.challenge.ChallengeState
import app.fenveria.screens.FenveriaHandler
import app.composables.BottomSheetController
import app.composables.PlaceholderTemplate
import app.composables.TemplateFormatter
import app.configuration.PublishableKeyConfiguration
import app.configuration.PublishableKeyConfigurationStore
import app.content.ContentLoader
import app.details.DetailsScreenModel
import app.errors.CodedException
import app.fallback.EmptyCardRangeSource
import app.fields.FieldElement
import app.intents.HashedIntentRequest
import app.telsatia.state.ListViewModel
import app.methods.CardPaymentMethod
import app.agriculture.AgriculturalOrderViewModel
import app.payment.CheckoutState
import app.payment.CheckoutViewModel
import app.payment.RequestStep
import app.payment.ToggleAction
import app.prefs.PrefsProvider
import app.ranges.LocalRangeSource
import app.requests.MetadataParser
import app.requests.RequestOptions
import app.session.SessionState
import app.sync.SyncScreen
import app.toggles.ToggleState
import app.ui.buttons.ActionButton
import app.ui.form.FieldStateController
import app.warmer.WarmerState
import assistant.screens.AssistantState
import cafe.adriel.voyager.core.model.screenModelScope
import com.stripe.android.attestation.AttestationActivity
import com.stripe.android.challenge.passive.PassiveChallengeActivity
import com.stripe.android.challenge.passive.warmer.activity.PassiveChallengeWarmerActivity
import com.stripe.android.networking.PaymentAnalyticsEvent
import kotlinx.coroutines.launch
import org.koin.android.scope.createServiceScope

/**
 * Callback whose [id] selects the action that runs against [target].
 */
class DeferredAction(
    @JvmField val target: Any?,
    @JvmField val id: Int,
) : () -> Any? {
    /**
     * Dispatches on id. Any id outside 0..28 falls to the last branch, and a target of the wrong
     * type throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (this.id) {
            0 -> (target as AttestationActivity).a
            1 -> (target as AppConstants).value
            2 -> {
                val template = target as PlaceholderTemplate
                // Each argument name maps to its "{name}" placeholder.
                val placeholders = template.arguments.map { it.name }.associateWith { "{$it}" }
                TemplateFormatter.format(template.text, placeholders)
            }
            3 -> (target as BottomSheetController).currentState()
            4 -> (target as ContentLoader).load()
            5 -> {
                (target as AgriculturalOrderViewModel).refresh()
                Unit
            }
            6 -> {
                // This one store is shared by the in-memory source, the remote source and the
                // repository, so ranges fetched remotely are visible to the other two.
                val cardRangeStore = CardRangeStore(0)
                val inMemorySource = LocalRangeSource(cardRangeStore)
                val factory = target as CardRepositoryFactory
                val context = factory.context
                // Captures both the IllegalStateException from checkNotNull and any failure
                // reading prefs, so a missing key yields an empty source instead of a crash.
                val publishableKeyResult = runCatching {
                    val configuration = PublishableKeyConfiguration.instance ?: run {
                        val prefs = PublishableKeyConfigurationStore(context).prefs
                        val publishableKey = prefs.getString("key_publishable_key", null)
                        val loaded = if (publishableKey != null) {
                            PublishableKeyConfiguration(publishableKey, prefs.getString("key_account_id", null))
                        } else {
                            null
                        }
                        checkNotNull(loaded) { "PaymentConfiguration was not initialized. Call PaymentConfiguration.init()." }
                        // The configuration loaded from prefs is cached in instance, so later
                        // calls skip reading prefs.
                        PublishableKeyConfiguration.instance = loaded
                        loaded
                    }
                    configuration.publishableKey
                }
                // Exactly one of the two analytics events fires, depending on whether the key was
                // found.
                if (publishableKeyResult.isSuccess) {
                    factory.fireEvent(PaymentAnalyticsEvent.CardMetadataPublishableKeyAvailable, publishableKeyResult.getOrThrow())
                }
                if (publishableKeyResult.exceptionOrNull() != null) {
                    factory.fireEvent(PaymentAnalyticsEvent.CardMetadataPublishableKeyUnavailable, "pk_undefined")
                }
                val remoteSource: CardRangeSource = if (publishableKeyResult.exceptionOrNull() == null) {
                    val publishableKey = publishableKeyResult.getOrThrow()
                    // The ApiRepository receives DeferredAction(publishableKey, 7), which hands
                    // back the same key each time it is invoked.
                    RemoteCardRangeSource(
                        ApiRepository(context, DeferredAction(publishableKey, 7), factory.analyticsExecutor),
                        RequestOptions(publishableKey),
                        cardRangeStore,
                        MetadataParser(),
                        AnalyticsRequestFactory(context, publishableKey, factory.productUsage),
                    )
                } else {
                    // Without a key the repository is still built, but no remote lookups are made.
                    EmptyCardRangeSource()
                }
                CardRangeRepository(inMemorySource, remoteSource, LocalRangeSource(10), cardRangeStore)
            }
            7 -> target as String
            8 -> {
                val assistantState = target as AssistantState
                // The launched Job is dropped, and the caller only gets Unit.
                assistantState.screenModelScope.launch { assistantState.refresh() }
                Unit
            }
            9 -> (target as ChallengeState).arguments
            10 -> (target as PassiveChallengeActivity).a
            11 -> (target as WarmerState).config
            12 -> (target as FieldElement).controller
            13 -> (target as PassiveChallengeWarmerActivity).a
            14 -> (target as SessionState).session
            15 -> {
                val request = target as HashedIntentRequest
                val bytes = try {
                    // Flag 0 is Base64.DEFAULT. Input that is not valid Base64 throws
                    // IllegalArgumentException, which is turned into a coded failure below.
                    Base64.decode(request.hashedValue, 0)
                } catch (e: IllegalArgumentException) {
                    val cause = IllegalArgumentException(
                        "Invalid hashed value! Please provided a hashed payment intent in the correct format!",
                        e,
                    )
                    // This returns from invoke directly with a failed Result rather than throwing.
                    return Result.failure<Pair<String, String>>(CodedException("invalidHashedValueNotBase64", cause))
                }
                // The decoded text must contain exactly one colon. For example, "a:b" gives ("a",
                // "b") and ":" gives two empty strings, while "a" or "a:b:c" fail.
                val parts = String(bytes, Charsets.UTF_8).split(":")
                if (parts.size != 2) {
                    val cause = IllegalArgumentException("Invalid hashed value! Please provided a hashed payment intent in the correct format!")
                    Result.failure<Pair<String, String>>(CodedException("invalidHashedValueIncorrectFormat", cause))
                } else {
                    Result.success(parts[0] to parts[1])
                }
            }
            16 -> {
                (target as ActionButton).onClick.invoke()
                Unit
            }
            17 -> {
                (target as FieldStateController).onChange?.invoke()
                Unit
            }
            18 -> {
                (target as ListViewModel).reload()
                Unit
            }
            // Mode 0 is Context.MODE_PRIVATE.
            19 -> ((target as PrefsProvider).context as Context).getSharedPreferences("DefaultPrefsRepository", 0)
            // Codes that differ only in case collapse into one entry. For example, ["usd", "USD"]
            // gives {"USD"}.
            20 -> (target as RequestStep).codes.map { it.uppercase() }.toSet()
            21 -> {
                (target as CheckoutViewModel).actions.send(ToggleAction(true))
                Unit
            }
            // This is false when nothing is selected.
            22 -> (target as CheckoutState).selection.value?.paymentMethod is CardPaymentMethod
            23 -> (target as ToggleState).enabled.value
            24 -> {
                val viewModel = target as AddressElementViewModel
                // The query text is cleared before the selection is reset.
                viewModel.queryField.updateText("")
                viewModel.selection.update(null)
                Unit
            }
            25 -> {
                AddressFormUtils.clear((target as AddressFormModel).fields)
                Unit
            }
            26 -> (target as Service).createServiceScope()
            27 -> {
                (target as FenveriaHandler).select(null)
                Unit
            }
            28 -> {
                val screenModel = target as DetailsScreenModel
                screenModel.screenModelScope.launch { screenModel.load() }
                Unit
            }
            else -> {
                val controller = (target as SyncScreen).controller
                controller.scope.launch { controller.sync() }
                Unit
            }
        }
    }
}
