package app.actions

import A8.G0_2

import Ba.F0_2

import Ja.Y1_2
import Ja.a2_2
import Ja.t0_2
import Ja.y1_2

import X1.M6_2
import X1.P6_2
import X1.Q6_2
import X1.i5

import Y1.O2_2


import android.app.Application

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

import com.brivaro.app.data.repositories.BridgeTransactionHistorique
import com.brivaro.app.data.repositories.CatalogueItemOm
import com.brivaro.app.data.repositories.DefiFidelite
import com.brivaro.app.data.repositories.HistoriquePointsFidelite
import com.brivaro.app.data.repositories.WalletInfoOm
import com.brivaro.app.domain.wallet.LigneHistoriqueQr
import com.stripe.android.uicore.elements.IdentifierSpec
import dagger.internal.DoubleCheck

import f1.Q_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonBuilder

/**
 * One function object serves many call sites, chosen by kind; each branch casts p1 to its own
 * type, so a kind paired with the wrong argument throws ClassCastException.
 */
class DiasporaBody(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (this.kind) {
            0 -> {
                // Masking with 0xff maps the signed byte to 0..255, so byte -1 becomes 255 and
                // prints as "ff" rather than "-1".
                val byteValue = (p1 as Byte).toInt() and 0xff
                Q6_2.a(16)
                // Radix 16 gives one or two digits for 0..255, e.g. 10 gives "a" and 255 gives
                // "ff"; the result is uppercased below.
                val hex = Integer.toString(byteValue, 16)
                return hex.padStart(2, '0').uppercase()
            }
            1 -> {
                (p1 as SemanticsPropertyReceiver).role = Role.Checkbox
                return Unit
            }
            2 -> {
                return (p1 as DefiFidelite).id
            }
            3 -> {
                return (p1 as HistoriquePointsFidelite).id
            }
            4 -> {
                return (p1 as LigneHistoriqueQr).id
            }
            5 -> {
                val extras = p1 as CreationExtras
                // A missing "attestation_args" entry throws here instead of building the view
                // model without its arguments.
                val args = extras.createSavedStateHandle().get<A7.j>("attestation_args")
                    ?: throw A7.n_2("No args received for AttestationActivity")
                val application = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                val argsLambda = A7.a_2(args, 1)
                val argsSet = (args.b as Iterable<Any?>).toSet()
                val executorLambda = X8.e_2(17)
                val contextLambda = v3.a_2(17)
                val contextProvider = DoubleCheck.provider(F0_2(contextLambda, 7))
                val executorKey = A7.k.b
                val executorProvider = DoubleCheck.provider(A8.s_2(executorLambda, executorKey, 5))
                val durationProviderSource = DoubleCheck.provider(A7.k.a)
                val fromApplication = G0_2.a(application)
                val workContext = contextProvider.get() as CoroutineContext
                val executor = executorProvider.get() as T7.d_2
                val clientContext = contextProvider.get() as CoroutineContext
                val client = b8.l_2(executor, clientContext)
                val attestationSource = e9.e_2(application, argsLambda, argsSet)
                val durationProvider = durationProviderSource.get() as e8.c_2
                val attestationWork = B7.g_2(client, attestationSource, durationProvider)
                return A7.p_2(fromApplication, workContext, attestationWork)
            }
            6 -> {
                (p1 as f1.h_2).a.c = Q_2.j
                return Unit
            }
            7 -> {
                val argument = (p1 as f1.h_2).a
                argument.c = Q_2.h
                argument.d = false
                argument.b = true
                return Unit
            }
            8 -> {
                val argument = (p1 as f1.h_2).a
                argument.c = Q_2.j
                argument.a = true
                argument.d = null
                argument.b = true
                return Unit
            }
            9 -> {
                // A null state, or a null anywhere along the chain, takes the else branch.
                val state = p1 as R9.i_2?
                val flow: StateFlow<*>? = state?.a()?.a?.b
                return if (flow != null) {
                    P6_2.g(state!!.a()!!.a.b, DiasporaBody(11))
                } else {
                    P6_2.h(null)
                }
            }
            10 -> {
                return (p1 as H8.l_2?)?.h
            }
            11 -> {
                return (p1 as A8.e_2).a
            }
            12 -> {
                (p1 as SemanticsPropertyReceiver).liveRegion = LiveRegionMode.Assertive
                return Unit
            }
            13 -> {
                return (p1 as BridgeTransactionHistorique).id
            }
            14 -> {
                return (p1 as WalletInfoOm).id
            }
            15 -> {
                return (p1 as CatalogueItemOm).id
            }
            16 -> {
                val fields = p1 as List<*>
                val flows = ArrayList<Flow<*>>(fields.size)
                for (field in fields as Iterable<y1_2>) {
                    flows.add(field.a().g())
                }
                // With no fields there is nothing to combine, so a single fixed value is emitted
                // instead.
                val combined: Flow<*> = if (flows.isEmpty()) {
                    P6_2.h(emptyList<Any?>().filterNotNull().firstOrNull() as t0_2)
                } else {
                    Ba.G_2((flows.toList() as Collection<Flow<*>>).toTypedArray(), 0)
                }
                return Ta.e_2(combined, Ba.H_2(flows, 0))
            }
            17 -> {
                val brand = p1 as b9.k
                return Pair(IdentifierSpec.CardBrand, Oa.a_2(brand.e(), true))
            }
            18 -> {
                val brand = p1 as b9.k
                val code = brand.e()
                // Unknown maps to null, so no preferred brand is recorded for it.
                val preferred = if (brand != b9.k.Unknown) code else null
                return Pair(IdentifierSpec.PreferredCardBrand, Oa.a_2(preferred, true))
            }
            19 -> {
                val field = p1 as Oa.a_2
                val text = field.a
                val month = if (text != null) {
                    val digits = i5.a(text)
                    // Only exactly four digits are parsed; any other length, or null text, yields
                    // -1.
                    if (digits.length == 4) {
                        requireNotNull(digits.take(2).toIntOrNull()).toInt()
                    } else {
                        -1
                    }
                } else {
                    -1
                }
                return Pair(IdentifierSpec.CardExpMonth, Oa.a_2.a(field, month.toString().padStart(2, '0')))
            }
            20 -> {
                val field = p1 as Oa.a_2
                val text = field.a
                val year = if (text != null) {
                    val digits = i5.a(text)
                    if (digits.length == 4) {
                        // The two-digit part is offset by 2000, so 27 becomes 2027; years before
                        // 2000 cannot come out of this.
                        requireNotNull(digits.takeLast(2).toIntOrNull()).toInt() + 2000
                    } else {
                        -1
                    }
                } else {
                    -1
                }
                return Pair(IdentifierSpec.CardExpYear, Oa.a_2.a(field, year.toString()))
            }
            21 -> {
                (p1 as SemanticsPropertyReceiver).heading()
                return Unit
            }
            22 -> {
                // American Express gets its own CVC hint string; every other brand shares the
                // default one.
                val strR_2 = if (p1 as b9.k == b9.k.AmericanExpress) {
                    com.stripe.android.uicore.R.string.stripe_card_cvc_hint_amex_card
                } else {
                    com.stripe.android.uicore.R.string.stripe_card_cvc_hint
                }
                return O2_2.c(strR_2, arrayOf<Any>(), emptyList<Any?>())
            }
            23 -> {
                return O2_2.b(M6_2.a(p1 as String))
            }
            24 -> {
                return (p1 as a2_2).a()
            }
            25 -> {
                val brand = p1 as b9.k
                return Y1_2(brand.f(), false, null, 10)
            }
            26 -> {
                return O2_2.b(M6_2.a(p1 as String))
            }
            27 -> {
                return (p1 as a2_2).a()
            }
            28 -> {
                (p1 as JsonBuilder).ignoreUnknownKeys = true
                return Unit
            }
            else -> {
                val match = p1 as MatchResult
                // The character code minus 55 maps letters to numbers: 'A' (65) gives "10" and 'Z'
                // (90) gives "35".
                return (match.value.first().code - 55).toString()
            }
        }
    }
}
