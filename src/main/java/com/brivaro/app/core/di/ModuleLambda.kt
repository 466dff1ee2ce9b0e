/*
 * Dispatches a single two-argument function to one of several bodies chosen by caseIndex, so one
 * class can serve as Koin definitions, dossier report builders, Ktor retry request modifiers and
 * coroutine-context fold steps. Each branch casts both arguments to the types it expects, even
 * where it ignores one of them. Any index without its own branch, such as 11, falls into the else
 * branch and is treated as a context merge.
 */
package com.brivaro.app.core.di

import com.brivaro.app.data.immobilier.ConventionPreparee
import com.brivaro.app.data.immobilier.DossierAcquisition
import com.brivaro.app.data.immobilier.InvitationDossier
import com.brivaro.app.data.immobilier.SignaturesRelevees
import com.brivaro.app.data.immobilier.SoumissionDossier
import com.brivaro.app.domain.immobilier.constatConjointInvite
import com.brivaro.app.domain.immobilier.constatConvention
import com.brivaro.app.domain.immobilier.constatSignatures
import com.brivaro.app.domain.immobilier.constatValidation
import globaux.AppGlobals
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.request.HttpRequestBuilder
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Lambda à deux arguments dont le corps est choisi par [caseIndex].
 */
class ModuleLambda(val caseIndex: Int) : (Any?, Any?) -> Any? {
    /**
     * The caller must pair caseIndex with matching argument types, because a mismatched argument
     * makes its cast throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            // Cases 0 to 3 receive a Koin scope and parameters and pass both to the matching
            // create function.
            0 -> createTransportClient(p1 as Scope, p2 as ParametersHolder)
            1 -> createSessionRepository(p1 as Scope, p2 as ParametersHolder)
            2 -> createTransportInteractor(p1 as Scope, p2 as ParametersHolder)
            3 -> createTransportWorker(p1 as Scope, p2 as ParametersHolder)
            4 -> {
                val acquisition = p1 as DossierAcquisition
                val preparee = p2 as ConventionPreparee
                // Builds the convention report from the prepared convention's autonomes and
                // liensEnvoyes.
                acquisition.constatConvention(preparee.autonomes, preparee.liensEnvoyes)
            }
            5 -> {
                val acquisition = p1 as DossierAcquisition
                p2 as SoumissionDossier
                // The second argument is only type-checked, and a null from constatValidation is
                // replaced by the fixed French message.
                acquisition.constatValidation() ?: "Le dossier n’est pas encore complet : voyez ce qu’il reste à faire."
            }
            6 -> {
                val acquisition = p1 as DossierAcquisition
                p2 as SignaturesRelevees
                acquisition.constatSignatures()
            }
            7 -> {
                val acquisition = p1 as DossierAcquisition
                val invitation = p2 as InvitationDossier
                acquisition.constatConjointInvite(invitation.smsEnvoye)
            }
            8 -> {
                // Returns the first string and checks only the type of the second, so ("a", "b")
                // gives "a" and (null, "b") gives null.
                val av = p1 as String?
                p2 as String?
                av
            }
            9 -> {
                val first = p1 as Boolean
                // Returns true only when both flags are false, for example (false, false) gives
                // true and (true, false) gives false.
                val second = p2 as Boolean
                (first || second).not()
            }
            10 -> {
                // The default modifyRequest of HttpRequestRetryConfig: leaves the request as it is.
                p1 as HttpRetryModifyRequestContext
                p2 as HttpRequestBuilder
                Unit
            }
            13 -> {
                p1 as Scope
                p2 as ParametersHolder
                // Ignores the Koin arguments and returns whatever AppGlobals.current holds when
                // the definition is resolved.
                AppGlobals.current
            }
            16 -> {
                val context = p1 as HttpRetryModifyRequestContext
                val request = p2 as HttpRequestBuilder
                // Adds the retry count as a header, for example retryCount 2 gives X-Retry-Count:
                // 2.
                request.headers.append("X-Retry-Count", context.retryCount.toString())
                Unit
            }
            17 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Builds a comma-separated list during a fold, so starting from an empty string,
                // element A gives "A" and element B then gives "A, B".
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            else -> {
                // Merges element into acc. An entry with element's key is dropped first, so the
                // newer element replaces it, and the ContinuationInterceptor entry is kept outermost.
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                acc + element
            }
        }
    }
}
