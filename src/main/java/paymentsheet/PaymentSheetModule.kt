/*
 * Acts as a provider that returns one of many objects chosen by providerId. Each object is built
 * from the single dependency in dependencies.a, cast to the type that case expects. get() is
 * worked out again on every call and keeps no state of its own, except the publishable-key holder,
 * which is stored in the static x_2.c on first lookup and reused afterwards. Ids 0 to 25 have
 * their own branches, and every other id falls through to the form-state case.
 */
package paymentsheet

import A8.U_2
import B8.K_2
import K9.H1_2
import K9.I_2
import L9.H_2
import L9.a0
import X1.P6_2
import Y1.G3_2
import Y8.E_2
import Z1.U2_2
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import db.d_2
import db.e_2
import kotlin.coroutines.CoroutineContext
import branobex.RelayContext
import q9.m_2
import q9.n_2
import y7.w_2
import y7.x_2

internal class PaymentSheetModule(
    val dependencies: e_2<*>,
    val providerId: Int,
) : d_2<Any?> {

    /**
     * Drops its first argument and delegates to the primary constructor.
     */
    constructor(ignored: Any?, dependencies: e_2<*>, providerId: Int) : this(dependencies, providerId)

    /**
     * If providerId does not match the dependency's real type, the failure appears as a
     * ClassCastException at the cast in that branch.
     */
    override fun get(): Any? {
        return when (providerId) {
            0 -> {
                StripeIntentState(dependencies.a as U_2)
            }
            1 -> {
                val ioDispatcher = dependencies.a as CoroutineContext
                RelayContext(ioDispatcher)
            }
            2 -> {
                val context = dependencies.a as Context
                publishableKeyFrom(context)
            }
            // Calls g9.a_2.a with the key only for its effect and yields null. Id 21 does the
            // same.
            3 -> {
                val requestKey = dependencies.a as String
                g9.a_2.a(requestKey)
                null
            }
            // Ids 4 and 5 build the same y9.a_2 value from the package name.
            4 -> {
                val context = dependencies.a as Context
                y9.a_2(context.packageName)
            }
            5 -> {
                val context = dependencies.a as Context
                y9.a_2(context.packageName)
            }
            6 -> {
                val context = dependencies.a as Context
                U2_2.a(context)
            }
            7 -> {
                val args = dependencies.a as H_2
                a0(args.b)
            }
            8 -> {
                val application = dependencies.a as Application
                application.applicationContext
            }
            9 -> {
                val args = dependencies.a as I_2
                val g = args.g
                // G3_2.a is called on the value before it is returned unchanged, as in ids 11 and
                // 14.
                G3_2.a(g)
                g
            }
            10 -> {
                // Ids 10, 16, 17, 18 and 24 hand back the Application dependency as it is.
                dependencies.a as Application
            }
            11 -> {
                val args = dependencies.a as I_2
                val valid = args.a.e
                G3_2.a(valid)
                valid
            }
            12 -> {
                val args = dependencies.a as I_2
                args.f
            }
            13 -> {
                val savedStateHandle = dependencies.a as SavedStateHandle
                K_2(savedStateHandle)
            }
            14 -> {
                val args = dependencies.a as H1_2
                val valid = args.c
                G3_2.a(valid)
                valid
            }
            15 -> {
                val args = dependencies.a as H1_2
                args.d
            }
            16 -> {
                dependencies.a as Application
            }
            17 -> {
                dependencies.a as Application
            }
            18 -> {
                dependencies.a as Application
            }
            19 -> {
                val application = dependencies.a as Application
                publishableKeyFrom(application)
            }
            20 -> {
                val localsHolder = dependencies.a as m_2
                n_2(localsHolder)
            }
            21 -> {
                val requestKey = dependencies.a as String
                g9.a_2.a(requestKey)
                null
            }
            22 -> {
                val savedStateHandle = dependencies.a as SavedStateHandle
                v9.e_2(savedStateHandle)
            }
            23 -> {
                val context = dependencies.a as Context
                w8.h_2(context)
            }
            24 -> {
                dependencies.a as Application
            }
            25 -> {
                val savedStateHandle = dependencies.a as SavedStateHandle
                K_2(savedStateHandle)
            }
            else -> {
                // Any providerId outside 0 to 25, negatives included, ends up here and expects an
                // E_2 dependency.
                val formState = dependencies.a as E_2
                P6_2.h(formState)
            }
        }
    }

    /**
     * Returns the process-wide x_2 holder. It reads SharedPreferences only while x_2.c is still
     * null.
     */
    private fun publishableKeyFrom(context: Context): x_2 {
        val existing = x_2.c
        val holder = if (existing != null) {
            existing
        } else {
            val preferences: SharedPreferences = w_2(context).a
            // Only the publishable key is required. The account id may be absent and is passed on
            // as null.
            val publishableKey = preferences.getString("key_publishable_key", null)
            val resolved = if (publishableKey != null) {
                x_2(publishableKey, preferences.getString("key_account_id", null))
            } else {
                null
            }
            // When no key is stored, this throws IllegalStateException with the
            // PaymentConfiguration message. x_2.c stays null, so the next call reads the
            // preferences again.
            checkNotNull(resolved) {
                val message = "PaymentConfiguration "
                val m2 = "was not initialized. Call PaymentConfiguration.init()."
                "$message$m2"
            }
            // Once cached, later requests through id 2 or id 19 return this holder without reading
            // the preferences.
            x_2.c = resolved
            resolved
        }
        return holder
    }
}
