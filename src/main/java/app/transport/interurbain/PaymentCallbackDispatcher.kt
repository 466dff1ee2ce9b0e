package app.transport.interurbain

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.cart.CarteViewModel
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.stripe.android.core.exception.StripeException
import com.stripe.android.core.model.Country
import com.stripe.android.financialconnections.model.BankAccount
import com.stripe.android.financialconnections.model.FinancialConnectionsAccount
import com.stripe.android.financialconnections.model.FinancialConnectionsSession
import com.stripe.android.financialconnections.model.PaymentAccount
import com.stripe.android.model.ConsumerSessionRefresh
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.view.PaymentAuthWebViewActivity
import com.stripe.android.view.ShippingInfoWidget
import dagger.internal.Preconditions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

/**
 * Function reference shared by several screens; [id] selects the callback that [invoke] runs
 * on the bound receiver.
 */
class PaymentCallbackDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val id: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * The argument and receiver casts in each branch must match the id, or a ClassCastException is
     * thrown. Every branch returns Unit, so the result carries no value.
     */
    override fun invoke(argument: Any?): Any? {
        when (id) {
            0 -> {
                val motif = argument as String
                val model = receiver as ReservationScreenModel
                model.uiState.update { it.copy(motif = motif) }
            }
            1 -> {
                val date = argument as LocalDate?
                (receiver as ReservationScreenModel).uiState.update { it.copy(dateDebut = date) }
            }
            2 -> {
                val nombre = (argument as Number).toInt()
                (receiver as ReservationScreenModel).uiState.update { it.copy(nbJours = nombre.coerceIn(1, 8)) }
            }
            3 -> {
                val modeRetrait = argument as PaymentMethod
                val model = receiver as ReservationScreenModel
                // update may rerun this lambda when another writer races it, so the lambda only
                // builds a new state and has no side effects.
                model.uiState.update { state ->
                    // Only an editable request (not being sent, not confirmed) is changed
                    val demande = state.demande?.takeUnless { it.enCours || it.confirmation != null }
                    // A sent or confirmed request keeps its state unchanged. Editing an open one
                    // also clears its previous error.
                    if (demande != null) {
                        state.copy(demande = demande.copy(modeRetrait = modeRetrait, erreur = null))
                    } else {
                        state
                    }
                }
            }
            4 -> {
                val nombre = (argument as Number).toInt()
                (receiver as ReservationScreenModel).uiState.update { state ->
                    val demande = state.demande?.takeUnless { it.enCours || it.confirmation != null }
                    if (demande != null) {
                        state.copy(
                            demande = demande.copy(
                                nbPlaces = nombre.coerceIn(1, maxOf(1, demande.trajet.placesDisponibles)),
                                erreur = null
                            )
                        )
                    } else {
                        state
                    }
                }
            }
            5 -> {
                val jeton = argument as String
                val model = receiver as CarteViewModel
                // Every layer is searched, and only the first module whose announcement token
                // matches is used.
                val module: ObjetCarteModule? = model.objetsParCouche().values.asSequence()
                    .flatMap { it }
                    .firstOrNull { it.annonce?.jeton == jeton }
                val annonceur = module?.annonce?.annonceur
                // With no matching advertiser, the online set and map settings stay as they are.
                if (annonceur != null) {
                    val annonceursEnLigne = model._annonceursEnLigne
                    annonceursEnLigne.value = annonceursEnLigne.value - annonceur
                    model.setParametresCarte(null)
                }
            }
            6 -> {
                val selection = argument as Q9.a_2?
                val model = receiver as Q8.f_2
                val cardType = b9.R1_2.Card
                val code = cardType.code
                val factory = model.f
                var paymentSelection: b9.p2_2? = null
                if (selection != null) {
                    paymentSelection = ea.i_2.b(selection, code, factory.d)
                }
                factory.d(selection, cardType.code)
                model.k.update {
                    Q8.c_2.a(
                        it,
                        if (paymentSelection != null) L8.i0_2.Enabled else L8.i0_2.Disabled,
                        false,
                        paymentSelection,
                        null,
                        91
                    )
                }
            }
            7 -> {
                val text = argument as String
                val model = receiver as R8.B_2
                model.b.a(C8.g_2.d, null)
                model.l.q(text)
            }
            8 -> {
                val account = argument as K9.a_2?
                (receiver as S8.d_2).h.update { S8.b_2.a(it, null, false, account, null, null, false, 239) }
            }
            9 -> {
                val selected = argument as b9.k
                (receiver as S8.d_2).h.update { S8.b_2.a(it, null, false, null, selected, null, false, 223) }
            }
            10 -> {
                val event = argument as S6.V_2
                val model = receiver as S6.J_2
                val current = (model.b.value as S6.F_2).e
                if (current != null) {
                    model.d(current, event.a)
                }
            }
            11 -> {
                val refresh = argument as ConsumerSessionRefresh?
                val model = receiver as A8.L_2
                model.viewModelScope.launch(block = A8.I_2(model, refresh, null))
            }
            12 -> {
                val action = argument as U8.g_2
                val model = receiver as U8.s0_2
                when {
                    action is U8.e_2 -> model.k()
                    action == U8.f_2.c -> {
                        val route = A8.o0_2.d.a()
                        Qa.l_2.b(model.g, route)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            13 -> {
                val details = argument as b9.G_2
                val model = receiver as U8.s0_2
                // The two text fields are cleared only when a different entry is chosen. Picking
                // the current one again keeps what was typed.
                if (details != (model.p.a.value as U8.c0).d()) {
                    model.q.q("")
                    model.r.q("")
                }
                model.n.update {
                    U8.c0.a(it, null, details.id, false, null, null, null, null, null, null, null, false, false, 268402655)
                }
            }
            14 -> {
                val processing = argument as Boolean
                (receiver as U8.s0_2).n.update {
                    U8.c0.a(it, null, null, false, processing, null, null, null, null, null, null, false, false, 268402687)
                }
            }
            15 -> {
                val details = argument as b9.G_2
                val model = receiver as U8.s0_2
                model.n.update {
                    U8.c0.a(it, null, null, false, null, details.id, null, null, null, null, null, false, false, 268369919)
                }
                // The id is written into state before the coroutine starts, so the launched work
                // begins with it already set.
                model.viewModelScope.launch(block = U8.o0_2(model, details, null))
            }
            16 -> {
                val details = argument as b9.G_2
                val model = receiver as U8.s0_2
                val billingUpdate: A8.u0_2 = A8.r0_2.d
                val id = details.id
                val args = mapOf(
                    "payment_details" to id,
                    "is_billing_update_flow" to false.toString(),
                    "billing_update_cvc" to null,
                )
                val route = A8.I0_2.a(billingUpdate.a, args)
                Qa.l_2.b(model.g, route)
            }
            17 -> {
                val details = argument as b9.G_2
                val model = receiver as U8.s0_2
                model.n.update {
                    U8.c0.a(it, null, null, false, null, details.id, null, null, null, null, null, false, false, 268369919)
                }
                model.viewModelScope.launch(block = U8.p0_2(model, details, null))
            }
            18 -> {
                val event = argument as n8.n_2
                val model = receiver as U8.s0_2
                model.viewModelScope.launch(block = U8.m0_2(event, model, null))
            }
            // Ids 19 and 22 share this body. The wrapped callback runs first, then the flow is
            // reset.
            19, 22 -> {
                val result = argument as S9.m_2?
                val handler = receiver as ga.a_2
                (handler.a as (Any?) -> Any?).invoke(result)
                val holder: Z6.A0_2 = handler.b
                // Without a result, the initial value is restored
                val next = if (result == null) holder.b as S9.c_2 else null
                (holder.c as MutableStateFlow<S9.c_2?>).value = next
            }
            20 -> {
                val event = argument as paymentsheet.ui.D1_2
                val model = receiver as ha.c_2
                model.t.value = event
            }
            21 -> {
                val message = argument as c8.c_2?
                (receiver as ha.c_2).n(message)
            }
            23 -> {
                val result = argument as C9.k
                val model = receiver as V9.I_2
                // The launch flag is cleared for every outcome: completed, failed or cancelled.
                model.d.d("has_launched", false)
                val completed = result as? C9.i_2
                val status = when (result) {
                    is C9.i_2 -> "completed"
                    is C9.j -> "failed"
                    is C9.h_2 -> "cancelled"
                    else -> throw NoWhenBranchMatchedException()
                }
                // Only a completed result supplies the third value. Failed and cancelled report
                // null.
                model.D.c(V9.C_2(status, null, completed?.a))
                when (result) {
                    is C9.i_2 -> model.B.update { state ->
                        val target = V9.d_2(result.b)
                        val accountId = result.a?.id
                        val request = V9.I_2.e(model, false)
                        X1.s7_2.a(
                            state,
                            V9.b_2(target, result.d, result.c, accountId, null, request, false, result.e)
                        )
                    }
                    is C9.j -> model.i(Y1.O2_2.a(2131887375))
                    is C9.h_2 -> model.i(null)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            24 -> {
                val result = argument as C9.r_2
                val model = receiver as V9.I_2
                model.d.d("has_launched", false)
                val completed = result as? C9.p_2
                val status = when (result) {
                    is C9.p_2 -> "completed"
                    is C9.q_2 -> "failed"
                    is C9.o_2 -> "cancelled"
                    else -> throw NoWhenBranchMatchedException()
                }
                // Session id and account are null unless the result is completed.
                val sessionId = completed?.a?.b?.a?.id
                val resultAccount = completed?.a?.a
                model.D.c(V9.C_2(status, sessionId, resultAccount))
                when (result) {
                    is C9.p_2 -> {
                        val response = result.a
                        val accountId = response.a?.id
                        val linked = response.b
                        if (linked != null) {
                            val session: FinancialConnectionsSession = linked.a
                            val paymentAccount: PaymentAccount? = session.paymentAccount
                            val state = model.B
                            // Only a bank account forwards usesMicrodeposits and passes true to e.
                            // Other account types pass false for both.
                            if (paymentAccount is BankAccount) {
                                state.update { current ->
                                    val target = V9.e_2(session.id)
                                    X1.s7_2.a(
                                        current,
                                        V9.b_2(
                                            target,
                                            paymentAccount.bankName,
                                            paymentAccount.last4,
                                            accountId,
                                            session.id,
                                            V9.I_2.e(model, true),
                                            paymentAccount.usesMicrodeposits,
                                            false
                                        )
                                    )
                                }
                            } else if (paymentAccount is FinancialConnectionsAccount) {
                                state.update { current ->
                                    val target = V9.e_2(session.id)
                                    X1.s7_2.a(
                                        current,
                                        V9.b_2(
                                            target,
                                            paymentAccount.institutionName,
                                            paymentAccount.last4,
                                            accountId,
                                            session.id,
                                            V9.I_2.e(model, false),
                                            false,
                                            false
                                        )
                                    )
                                }
                            } else {
                                // A payment account of any other type throws. A null payment
                                // account reports the same message as a failure.
                                if (paymentAccount != null) {
                                    throw NoWhenBranchMatchedException()
                                }
                                model.i(Y1.O2_2.a(2131887375))
                            }
                        } else {
                            // A completed result with no linked session is reported the same way
                            // as a failure.
                            model.i(Y1.O2_2.a(2131887375))
                        }
                    }
                    is C9.q_2 -> model.i(Y1.O2_2.a(2131887375))
                    is C9.o_2 -> model.i(null)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            25 -> {
                val intent = argument as Intent
                (receiver as PaymentAuthWebViewActivity).startActivity(intent)
            }
            // A null throwable means the challenge finished. In that case only the completion
            // event is logged and no result is set.
            26 -> {
                val throwable = argument as Throwable?
                val activity = receiver as PaymentAuthWebViewActivity
                if (throwable != null) {
                    val applicationContext = activity.applicationContext
                    val productUsage = emptySet<String>()
                    val appContext = applicationContext.applicationContext
                    val logger = T7.e_2.b
                    val ioContext = Dispatchers.IO
                    Preconditions.checkNotNullFromProvides(ioContext)
                    // The failure event is sent through an executor built on Dispatchers.IO.
                    val executor = b8.l_2(logger, ioContext)
                    val requestFactory: b8.c_2 = e9.e_2(appContext, B8.T_2(appContext, 1), productUsage)
                    val errorEvent = E9.c_2.AUTH_WEB_VIEW_FAILURE
                    val stripeException = StripeException.create(throwable)
                    val additionalParams = emptyMap<String, String>()
                    executor.a(
                        requestFactory.a(
                            errorEvent,
                            (if (stripeException != null) E9.a_2.b(stripeException) else emptyMap()) + additionalParams
                        )
                    )

                    val viewModel = activity.j()
                    val challengeError = PaymentAnalyticsEvent.Auth3ds1ChallengeError
                    val request = e9.e_2.c(viewModel.c, challengeError, null, null, null, null, 62)
                    viewModel.b.a(request)

                    val args = activity.j().d()
                    val failure = StripeException.create(throwable)
                    val argsForSource = activity.j().d()
                    val argsForIntent = activity.j().d()
                    val argsForAccount = activity.j().d()
                    val result = y9.b_2(
                        args.a,
                        2,
                        failure,
                        true,
                        argsForSource.e,
                        argsForIntent.f,
                        argsForAccount.g
                    )
                    val data = Intent().putExtras(result.b())
                    // -1 is Activity.RESULT_OK, so the caller gets the failure inside the extras
                    // rather than as a cancellation.
                    activity.setResult(-1, data)
                } else {
                    val viewModel = activity.j()
                    val challengeComplete = PaymentAnalyticsEvent.Auth3ds1ChallengeComplete
                    val request = e9.e_2.c(viewModel.c, challengeComplete, null, null, null, null, 62)
                    viewModel.b.a(request)
                }
                // The activity finishes on both paths.
                activity.finish()
            }
            27 -> {
                val country = argument as Country
                (receiver as ShippingInfoWidget).c(country)
            }
            else -> {
                val event = argument as X9.u_2
                (receiver as X9.z).d(event)
            }
        }
        return Unit
    }
}
