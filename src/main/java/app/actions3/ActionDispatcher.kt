package app.actions3

import app.callbacks.ScreenCallbacks
import app.composables.LinkAccountUpdate
import app.composables.LinkSessionState
import app.mapping.KeyResolver
import app.math.FormStateMapper
import app.messages.ErrorMessage
import app.galrarel.screen.DossierRepository
import app.payment.PaymentViewModel
import app.payment.SubmitPaymentJob
import app.timer.TimerViewModel
import app.ui.composables.PaymentLauncherEvent
import app.ui.composables.PaymentLauncherViewModel
import app.ui.screens.ConnectJob
import app.ui.screens.ConnexionSubmitCoroutine
import app.ui.screens.EidStateAction
import app.ui.screens.EidSubmitJob
import app.ui.screens.LoadCodeJob
import app.ui.screens.LoadSharesJob
import app.ui.composables.CodeState
import app.ui.composables.ConnectionState
import app.ui.composables.EidState
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import com.brivaro.id.ActiviteApplications
import com.brivaro.id.ActiviteCode
import com.brivaro.id.ActiviteConnexion
import com.brivaro.id.ActiviteEid
import com.brivaro.id.ActivitePartages
import com.brivaro.id.ActivitePrincipale

// Bound method reference; kind selects which member of the receiver is called.
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    /**
     * Kinds 6 to 9 repeat 0 to 3, and 19 repeats 18. Any kind not listed, including negative ones,
     * falls through to refresh().
     */
    override fun invoke() {
        when (kind) {
            0 -> (receiver as ClientSecretHandler).onConfirm()
            1 -> (receiver as ClientSecretHandler).onRetry()
            2 -> (receiver as ClientSecretHandler).onClose()
            3 -> (receiver as ClientSecretHandler).closeRequested = true
            // The dialog is hidden before the cancel callback runs, and the cancellation is logged
            // last.
            4 -> { val o = receiver as ClientSecretHandler; o.hideDialog(); o.onCancel.invoke(); o.logger.log(ErrorMessage.Cancelled, null) }
            5 -> { val o = receiver as ClientSecretHandler; o.hideDialog(); o.onContinue.invoke(); o.viewModelScope.launch(block = ClientHolder(o, null)) }
            6 -> (receiver as ClientSecretHandler).onConfirm()
            7 -> (receiver as ClientSecretHandler).onRetry()
            8 -> (receiver as ClientSecretHandler).onClose()
            9 -> (receiver as ClientSecretHandler).closeRequested = true
            // Retry loop: compareAndSet fails if another writer changed the state since it was
            // read. The copy is then rebuilt from the fresh value, so no concurrent update is
            // lost.
            10 -> { val f = (receiver as PaymentViewModel).state; while (true) { val c = f.value; if (f.compareAndSet(c, c.copy(isEnabled = false))) break } }
            11 -> { val o = receiver as PaymentViewModel; val pm = o.state.value.selection()
                if (pm != null) { o.setLoading(true)
                  val v = pm as? b9.D_2
                  // Only a selection of type b9.D_2 can make ok true. Any other selection gives
                  // false.
                  val ok = v?.k() ?: false
                  o.viewModelScope.launch(block = SubmitPaymentJob(ok, o, pm, null)) } }
            12 -> { val f = (receiver as PaymentViewModel).state; while (true) { val c = f.value; if (f.compareAndSet(c, c.copy(isDismissed = true))) break } }
            13 -> { val o = receiver as PaymentViewModel
                o.onResult.invoke(LinkAccountUpdate(LinkSessionState.PayAnotherWay, FormStateMapper.map(o.configuration))) }
            14 -> { val o = receiver as PaymentLauncherViewModel
                // Launching is skipped once a result exists, so a late call cannot start a second
                // payment flow.
                if (o.stateSource.read().result == null) {
                    val f = o.viewState; while (true) { val c = f.value; if (f.compareAndSet(c, c.copy(isInProcess = true))) break }
                    val a = o.args; val s = a.clientSecret; val ss = o.savedStateHandle
                    // The flag lives in the saved state handle, so the launch runs at most once,
                    // even when the view model is recreated from saved state. It is written before
                    // the event is sent and the launcher is called.
                    if (ss.get<Boolean>("has_launched") != true) { ss.set("has_launched", true); o.events.send(PaymentLauncherEvent)
                        val cs = o.keyStore; val gp = a.isPaymentIntent; val cust = a.hasCustomer; val pkp = o.configProvider
                        // A client secret takes the first branch. Without one, the elements
                        // session id is used. If both are null, nothing is launched.
                        if (s != null) {
                          val ps = if (cust) z9.a_2(cs.publishableKey.invoke(), o.customerInfo()) else o.defaultPaymentSelection()
                          // When cf.a is 0 the builder gets false, otherwise true. All other
                          // arguments are the same in both branches.
                          if (gp) { val cf = o.launcher ?: return; val pk = pkp.get(); val sk = pkp.get(); when (cf.a) {
                              0 -> cf.b.a(C9.d_2(pk.a, sk.b, s, ps, false, cf.c, cf.d), null)
                              else -> cf.b.a(C9.d_2(pk.a, sk.b, s, ps, true, cf.c, cf.d), null) } }
                          else { val cf = o.launcher ?: return; val pk = pkp.get(); val sk = pkp.get(); when (cf.a) {
                              0 -> cf.b.a(C9.e_2(pk.a, sk.b, s, ps, false, cf.c, cf.d), null)
                              else -> cf.b.a(C9.e_2(pk.a, sk.b, s, ps, true, cf.c, cf.d), null) } } }
                        else { val ses = a.elementsSessionId
                          if (ses != null) { val ps = if (cust) z9.a_2(cs.publishableKey.invoke(), o.customerInfo()) else o.defaultPaymentSelection()
                            if (gp) { val cf = o.launcher ?: return; val pk = pkp.get(); val sk = pkp.get(); val isp = a.intentConfig
                                when (cf.a) {
                                  // A null amount passes null for both value and currency. toInt()
                                  // narrows the amount value before it is passed on.
                                  0 -> cf.b.a(C9.a_2(pk.a, sk.b, ps, cf.c, cf.d, ses, null, a.label, isp.amount?.value?.toInt(), isp.amount?.currency), null)
                                  else -> cf.b.a(C9.a_2(pk.a, sk.b, ps, cf.c, cf.d, ses, null, a.label, isp.amount?.value?.toInt(), isp.amount?.currency), null) } }
                              else { val cf = o.launcher ?: return; val pk = pkp.get(); val sk = pkp.get(); when (cf.a) {
                                  0 -> cf.b.a(C9.b_2(pk.a, sk.b, ps, cf.d, cf.c, ses, null, a.label), null)
                                  else -> cf.b.a(C9.b_2(pk.a, sk.b, ps, cf.d, cf.c, ses, null, a.label), null) } } } } } } }
            15 -> (receiver as PaymentLauncherViewModel).finish(true)
            16 -> { val f = (receiver as TimerViewModel).state; while (true) { val c = f.value; if (f.compareAndSet(c, c.copy(currentFrame = 0))) break } }
            17 -> (receiver as TimerViewModel).restart()
            18 -> (receiver as ScreenCallbacks).onBack()
            19 -> (receiver as ScreenCallbacks).onBack()
            // Setting the type to the resolved reservation key also clears resultDeAvant.
            20 -> { val f = (receiver as DossierRepository).state; while (true) { val c = f.value; if (f.compareAndSet(c, c.copy(type = KeyResolver.resolve("reservation"), resultDeAvant = null))) break } }
            21 -> { val f = (receiver as DossierRepository).state; while (true) { val c = f.value; if (f.compareAndSet(c, c.copy(type = null))) break } }
            22 -> (receiver as ActiviteApplications).reload()
            // The code state and error are reset before the reload job is launched.
            23 -> { val o = receiver as ActiviteCode; o.codeState.value = CodeState; o.errorMessage.value = null
                o.lifecycleScope.launch(block = LoadCodeJob(o, null)) }
            // Nothing happens unless the current state is a ConnectionState. The error is cleared
            // and loading is shown before the job starts.
            24 -> { val o = receiver as ActiviteConnexion; val s = o.currentState() as? ConnectionState
                if (s != null) { o.updateState(s.copy(error = null, isLoading = true)); o.lifecycleScope.launch(block = ConnectJob(o, s, null)) } }
            // Submission needs an EidState. In any other state the action is a no-op.
            25 -> { val o = receiver as ActiviteConnexion; val s = o.currentState() as? EidState
                if (s != null) o.lifecycleScope.launch(block = ConnexionSubmitCoroutine(o, s, null)) }
            26 -> { val o = receiver as ActiviteEid; o.setState(EidStateAction)
                o.lifecycleScope.launch(block = EidSubmitJob(o, null)) }
            27 -> (receiver as ActivitePartages).reload()
            28 -> { val o = receiver as ActivitePartages
                o.lifecycleScope.launch(block = LoadSharesJob(o, null)) }
            else -> (receiver as ActivitePrincipale).refresh()
        }
    }
}
