package app.feature.ads

import inscription.RegistrationViewModel
import kotlin.jvm.internal.FunctionReference

/**
 * Bound reference to a member without argument of one of several receivers, chosen by [caseId]
 * (the sign-up's number and code steps: `PhoneStepContent`, `CodeStepContent`).
 */
public class ReceiverActionLambda(
	arity: Int,
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int,
	val caseId: Int
) : FunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {
	override fun invoke(): Any? {
		val viewModel = receiver as RegistrationViewModel
		when (caseId) {
			14, 16 -> viewModel.verifierCode()
			15 -> viewModel.renvoyerCode()
			20, 21 -> viewModel.continuerNumero()
			else -> throw IllegalArgumentException("ReceiverActionLambda $caseId")
		}
		return Unit
	}
}
