package app.feature.aujourdhui

import android.app.Application

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.lifecycle.viewmodel.CreationExtras

import inscription.DivisionSelection
import inscription.InscriptionStep
import app.feature.inscription.SlideOffset
import app.ui.state.ContentVisibility

import Ba.F0_2
import Ba.G_2
import Ba.H_2
import Ja.r0_2
import Ja.t0_2
import Ja.y1_2
import X1.M6_2
import X1.P6_2
import Y1.O2_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle

import com.brivaro.app.data.atis.CompetenceDemandee
import com.brivaro.app.data.atis.OffreReverse
import com.brivaro.app.data.atis.PredictionTalent
import com.brivaro.app.data.atis.TalentSkill
import com.brivaro.app.data.messaging.NonLusResponse
import com.brivaro.app.domain.swap.OffreEspeces
import com.brivaro.app.domain.swap.Swap
import com.stripe.android.challenge.passive.PassiveChallengeActivity
import com.stripe.android.challenge.passive.warmer.activity.PassiveChallengeWarmerActivity
import com.stripe.android.link.serialization.PopupPayload
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity
import dagger.internal.DoubleCheck

import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonBuilder

/**
 * Fonction à un argument dont le comportement est choisi par [kind] : lecture d'identifiants,
 * sémantique, fabriques de ViewModel, transitions et combinaison de flux de champs.
 */
internal class MappingFunction(
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Each kind casts obj to the type it expects, so passing the wrong type throws
     * ClassCastException. Kinds that only cause side effects return Unit.
     */
    override operator fun invoke(obj: Any?): Any? {
        val applicationKey = ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY
        val emptyValues = emptyList<List<Any?>>()
        val unit: Unit = Unit
        val other: Any? = when (kind) {
            0 -> (obj as NonLusResponse).total
            1 -> {
                obj as Swap
                unit
            }
            2 -> {
                val semanticsPropertyReceiver = obj as SemanticsPropertyReceiver
                // Marks the node as a heading so accessibility services can navigate to it.
                semanticsPropertyReceiver.heading()
                unit
            }
            3 -> (obj as Swap).id
            4 -> (obj as OffreEspeces).id
            5 -> {
                // Construit le ViewModel du défi passif à partir des arguments enregistrés.
                val factory = (obj as CreationExtras)
                val activityCode = PassiveChallengeActivity.c
                // Missing saved arguments fail with "No args found" instead of building the view
                // model with defaults.
                val args = factory.createSavedStateHandle().get<G7.h_2>("passive_challenge_args")
                    ?: throw A7.n_2("No args found")
                val application = factory[applicationKey] as Application
                val argsCallback = A7.a_2(args, 11)
                val valueSet = args.c.toSet()
                val config = args.a
                // A null config throws here, before any provider or client is created.
                Objects.requireNonNull(config)
                val baseFactory = X8.e_2(17)
                val contextFactory = v3.a_2(17)
                val binding = G7.i_2.b
                val clientProvider = DoubleCheck.provider(A8.s_2(baseFactory, binding, 5))
                val contextProvider = DoubleCheck.provider(F0_2(contextFactory, 7))
                val durationProvider = DoubleCheck.provider(G7.i_2.a)
                val viewModelField = G7.k.e
                val registry = y8.q_2()
                val client = clientProvider.get() as T7.d_2
                val clientContext = contextProvider.get() as CoroutineContext
                val reporter = b8.l_2(client, clientContext)
                val request = e9.e_2(application, argsCallback, valueSet)
                val duration = durationProvider.get() as e8.c_2
                // A second reporter and request are built from the same providers and arguments.
                // The second pair feeds combined, and the first is passed separately.
                val otherClient = clientProvider.get() as T7.d_2
                val otherContext = contextProvider.get() as CoroutineContext
                val otherReporter = b8.l_2(otherClient, otherContext)
                val otherRequest = e9.e_2(application, argsCallback, valueSet)
                val combined = E9.f_2(otherReporter, otherRequest)
                val handle = y8.r_2.a(registry, A9.b_2(reporter, request, duration, combined))
                G7.k(config, handle)
            }
            6 -> O2_2.b(M6_2.a(obj as String))
            7 -> {
                val builder = obj as JsonBuilder
                builder.ignoreUnknownKeys = true
                unit
            }
            8 -> {
                val fn = obj as AnimatedContentTransitionScope<InscriptionStep>
                // Direction comes from the step enum ordinals. Moving to a later step counts as
                // forward, while going back or staying on the same step counts as backward.
                val forward = fn.targetState.ordinal > fn.initialState.ordinal
                slideInHorizontally(initialOffsetX = SlideOffset(forward, 0)).plus(fadeIn()) togetherWith
                    slideOutHorizontally(targetOffsetX = SlideOffset(forward, 1)).plus(fadeOut())
            }
            9 -> {
                obj as String
                unit
            }
            10 -> (obj as DivisionSelection).division.id
            11 -> (obj as TalentSkill).id
            12 -> (obj as CompetenceDemandee).nom
            13 -> (obj as PredictionTalent).id
            14 -> (obj as OffreReverse).id
            15 -> {
                val semanticsPropertyReceiver = obj as SemanticsPropertyReceiver
                // Screen readers announce this label. Kinds 15 to 18 differ only in the text.
                semanticsPropertyReceiver.contentDescription = "Activer le recrutement inversé"
                unit
            }
            16 -> { val semanticsPropertyReceiver3 = obj as SemanticsPropertyReceiver
                semanticsPropertyReceiver3.contentDescription = "Voir ma carrière"
                unit }
            17 -> { val semanticsPropertyReceiver4 = obj as SemanticsPropertyReceiver
                semanticsPropertyReceiver4.contentDescription = "Recrutement inversé"
                unit }
            18 -> { val semanticsPropertyReceiver5 = obj as SemanticsPropertyReceiver
                semanticsPropertyReceiver5.contentDescription = "Décliner"
                unit }
            19 -> {
                // Construit le ViewModel de préchauffage du défi passif à partir des arguments enregistrés.
                val extras = (obj as CreationExtras)
                val activityCode = PassiveChallengeWarmerActivity.c
                // Same construction as kind 5, but it reads the warmer arguments key and builds
                // the warmer view model.
                val warmerArgs = extras.createSavedStateHandle().get<I7.d_2>("passive_challenge_warmer_args")
                    ?: throw A7.n_2("No args found")
                val application2 = extras[applicationKey] as Application
                val argsCallback = A7.a_2(warmerArgs, 14)
                val set = warmerArgs.c.toSet()
                val config = warmerArgs.a
                Objects.requireNonNull(config)
                val baseFactory = X8.e_2(17)
                val contextFactory = v3.a_2(17)
                val binding = G7.i_2.b
                val clientProvider = DoubleCheck.provider(A8.s_2(baseFactory, binding, 5))
                val contextProvider = DoubleCheck.provider(F0_2(contextFactory, 7))
                val durationProvider = DoubleCheck.provider(G7.i_2.a)
                val viewModelField = I7.h_2.e
                val registry = y8.q_2()
                val client = clientProvider.get() as T7.d_2
                val clientContext = contextProvider.get() as CoroutineContext
                val reporter = b8.l_2(client, clientContext)
                val request = e9.e_2(application2, argsCallback, set)
                val duration = durationProvider.get() as e8.c_2
                val otherClient = clientProvider.get() as T7.d_2
                val otherContext = contextProvider.get() as CoroutineContext
                val otherReporter = b8.l_2(otherClient, otherContext)
                val otherRequest = e9.e_2(application2, argsCallback, set)
                val combined = E9.f_2(otherReporter, otherRequest)
                val handle = y8.r_2.a(registry, A9.b_2(reporter, request, duration, combined))
                I7.h_2(config, handle)
            }
            20 -> { val graphicsLayerScope = obj as GraphicsLayerScope
                // Alpha is either 0 or 1, so the content is fully hidden or fully shown and never
                // partly faded.
                graphicsLayerScope.alpha = if (ContentVisibility.hidden.value) 0f else 1f
                unit }
            21 -> (obj as b9.k).e()
            22 -> PopupPayload.a(obj as JsonBuilder)
            23 -> { obj as c.w_2
                val launcherCode = PaymentLauncherConfirmationActivity.d
                unit }
            24 -> { val mList = (obj as List<y1_2>)
                val mList2 = mList.map { it.a().g() }
                // An empty list takes a separate path built from emptyValues. A non-empty list is
                // passed as an array. Kinds 24 to 27 differ only in how each element is mapped and
                // in the numeric tags.
                val outcome: Flow<*> = if (mList2.isEmpty()) P6_2.h(emptyValues.filterNotNull().firstOrNull() as t0_2) else G_2((mList2.toList() as Collection<Flow<*>>).toTypedArray(), 2)
                val mapBlock = H_2(mList2, 1)
                Ta.e_2(outcome, mapBlock) }
            25 -> { val mList = (obj as List<y1_2>)
                val mList2 = mList.map { it.g() }
                val outcome: Flow<*> = if (mList2.isEmpty()) P6_2.h(emptyValues.toList().flatten()) else G_2((mList2.toList() as Collection<Flow<*>>).toTypedArray(), 3)
                val mapBlock = H_2(mList2, 2)
                Ta.e_2(outcome, mapBlock) }
            26 -> { val mList = (obj as List<y1_2>)
                val mList2 = mList.map { it.g() }
                val outcome: Flow<*> = if (mList2.isEmpty()) P6_2.h(emptyValues.toList().flatten()) else G_2((mList2.toList() as Collection<Flow<*>>).toTypedArray(), 4)
                val mapBlock = H_2(mList2, 3)
                Ta.e_2(outcome, mapBlock) }
            27 -> { val mList = (obj as List<y1_2>)
                val mList2 = mList.map { it.h() }
                val outcome: Flow<*> = if (mList2.isEmpty()) P6_2.h(emptyValues.toList().flatten()) else G_2((mList2.toList() as Collection<Flow<*>>).toTypedArray(), 5)
                val mapBlock2 = H_2(mList2, 4)
                Ta.e_2(outcome, mapBlock2) }
            28 -> {
                val flag = obj as Boolean
                val error = r0_2(2131887240, null)
                // A true flag returns the error value, and false returns null.
                if (flag) error else null
            }
            else -> { obj as String
                unit }
        }
        return other
    }
}
