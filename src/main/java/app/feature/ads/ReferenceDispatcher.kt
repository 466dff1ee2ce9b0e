/*
 * Routes a one-argument callback to one of several screen or view models, chosen by caseId. Each
 * branch casts both the argument and the bound receiver to the types it expects. Most branches
 * rewrite an immutable state flow through update with copy; a few call a method on the receiver
 * instead. Case 17 is a keypad handler: it fills a PIN, then its confirmation, and starts
 * registration once the two match. Any unlisted caseId takes the else branch.
 */
package app.feature.ads

import app.agriculture.MarcheAgricoleScreenModel
import app.support.toInternationalPhone
import app.transport.interurbain.InterurbainTab
import app.transport.interurbain.ReservationScreenModel
import app.ui.input.VisibilityTracker
import com.stripe.android.uicore.elements.OTPController
import com.stripe.android.uicore.elements.TextFieldController
import com.brivaro.app.domain.auth.RegisterRequest
import inscription.RegistrationViewModel
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.flow.update

/**
 * Bound function reference that forwards its argument to one of several receivers,
 * chosen by [caseId].
 */
public class ReferenceDispatcher(
	arity: Int,
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int,
	val caseId: Int
) : FunctionReference(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
	/**
	 * A wrong pairing of caseId, argument type and receiver type throws ClassCastException at the
	 * casts, before any state is touched.
	 */
	override fun invoke(p1: Any?): Any? {
		when (caseId) {
			0 -> {
				val value = p1 as Boolean
				val viewModel = receiver as PreferencesViewModel
				viewModel.state.update {
					// The toggle only applies while preferences are loaded and not saving;
					// otherwise the lambda returns the state unchanged, so the change is dropped.
					if (it is LoadedPreferences && !it.isSaving) it.copy(primaryEnabled = value, errorMessage = null) else it
				}
			}
			1 -> {
				val value = p1 as Boolean
				val viewModel = receiver as PreferencesViewModel
				viewModel.state.update {
					// This uses the same guard as case 0 but leaves errorMessage as it is.
					if (it is LoadedPreferences && !it.isSaving) it.copy(secondaryEnabled = value) else it
				}
			}
			2 -> {
				val value = p1 as Boolean
				val viewModel = receiver as SettingsViewModel
				// Changing isEnabled also clears any pending selection and its message.
				viewModel.state.update { it.copy(isEnabled = value, pendingSelection = null, pendingMessage = null) }
			}
			// 3–7 (Stripe Link's activity view model: its app bar on each navigation, its results, dismiss
			// and logout, errors) were Stripe 21.x internals with no public call; nothing builds this class
			// with them: dropped (README), they take the last branch.
			8 -> {
				val value = p1 as String
				val screenModel = receiver as ReservationScreenModel
				// valueOf throws IllegalArgumentException unless the string exactly matches an
				// InterurbainTab constant name.
				screenModel.state.update { it.copy(onglet = InterurbainTab.valueOf(value)) }
			}
			// 9, 10 (Stripe's bank-account collection view model, its Financial Connections results) have no
			// public class here (financial-connections is not a dependency): dropped (README).
			11 -> {
				val value = p1 as String
				val viewModel = receiver as RegistrationViewModel
				viewModel.state.update {
					// Only digits are kept, at most six of them; for example, "12a 34-567" becomes
					// "123456".
					it.copy(code = value.filter { char -> char.isDigit() }.take(6), erreur = null)
				}
			}
			12 -> {
				val value = p1 as String
				val viewModel = receiver as RegistrationViewModel
				viewModel.state.update { it.copy(prenom = value.take(100), erreur = null) }
			}
			13 -> {
				val value = p1 as String
				val viewModel = receiver as RegistrationViewModel
				viewModel.state.update { it.copy(nom = value.take(100), erreur = null) }
			}
			14 -> {
				val value = p1 as String
				val viewModel = receiver as RegistrationViewModel
				viewModel.state.update { it.copy(email = value, erreur = null) }
			}
			15 -> {
				val value = p1 as Boolean
				(receiver as RegistrationViewModel).onConsentChanged(value)
			}
			16 -> {
				val value = p1 as String
				val viewModel = receiver as RegistrationViewModel
				viewModel.state.update {
					// Only digits, spaces and plus signs survive, capped at 16 characters; for
					// example, "+33 6.12-34" becomes "+33 6 1234". Editing the phone also hides
					// the phone error.
					it.copy(
						phone = value.filter { char -> char.isDigit() || char == ' ' || char == '+' }.take(16),
						erreur = null,
						showPhoneError = false
					)
				}
			}
			17 -> {
				val digit = p1 as Char
				val viewModel = receiver as RegistrationViewModel
				val state = viewModel.state
				val current = state.value
				val rules = current.rules
				// Digits are ignored until the rules are loaded, and while a submission is
				// running.
				if (rules != null) {
					val pinLength = rules.pinLongueur
					if (!current.isSubmitting) {
						val pin = current.pin
						// Digits fill the PIN first. With pinLongueur 4, the fifth digit starts
						// the confirmation.
						if (pin.length < pinLength) {
							state.update { it.copy(pin = it.pin + digit, erreur = null) }
						} else {
							val confirmation = current.pinConfirmation
							// Once the confirmation is full, further digits are ignored.
							if (confirmation.length < pinLength) {
								val updatedConfirmation = confirmation + digit
								state.update { it.copy(pinConfirmation = updatedConfirmation, erreur = null) }
								// The match is checked on the locally built confirmation, not on a
								// re-read of the state.
								if (updatedConfirmation.length == pinLength) {
									if (updatedConfirmation == pin) {
										// The state is re-read after the update so that the
										// request carries the latest fields.
										val latest = state.value
										val phone = toInternationalPhone(latest.phone)
										// No request is sent if the phone cannot be converted, or
										// if gender or birth date is missing.
										if (phone != null) {
											val firstName = latest.firstName.trim()
											val lastName = latest.lastName.trim()
											val gender = latest.gender
											if (gender != null) {
												val birthDate = latest.birthDate
												if (birthDate != null) {
													val division = latest.division
													// The locality label prefers the displayName of the
													// matching entry in divisions and falls back to
													// libelle; it is null when no division is chosen.
													val divisionLabel = if (division != null) {
														latest.divisions.firstOrNull { it.division.id == division.id }?.displayName
															?: division.libelle
													} else {
														null
													}
													val request = RegisterRequest(
														telephone = phone,
														prenom = firstName,
														nom = lastName,
														email = latest.email,
														genre = gender,
														dateNaissance = birthDate,
														localite = divisionLabel,
														codePin = latest.pin
													)
													viewModel.launchRequest { viewModel.register(request) }
												}
											}
										}
									} else {
										// On a mismatch only the confirmation is emptied, so the
										// first PIN is kept and the user retypes just the
										// confirmation.
										state.update {
											it.copy(
												pinConfirmation = "",
												erreur = "Les deux codes ne correspondent pas. Saisis-le \u00e0 nouveau."
											)
										}
									}
								}
							}
						}
					}
				}
			}
			18 -> {
				val value = p1 as Boolean
				val tracker = receiver as VisibilityTracker
				// This records that at least one value has arrived before the visibility is
				// published.
				if (!tracker.hasReceivedValue) {
					tracker.hasReceivedValue = true
				}
				tracker.visible.value = value
			}
			19 -> {
				val text = p1 as String
				// Stripe's OTP autofill: the digits are kept until a full code is in, then fill the cells
				(receiver as OTPController).onAutofillDigit(text)
			}
			20 -> {
				val text = p1 as String
				(receiver as TextFieldController).onValueChange(text)
			}
			21 -> {
				val text = p1 as String
				(receiver as TextFieldController).onValueChange(text)
			}
			// 22–28 (Stripe's address-element form and view model, Link's authentication and launch results,
			// the payment sheet's selection) were Stripe internals with no public call: dropped (README).
			else -> {
				// This branch requires a String argument and a MarcheAgricoleScreenModel receiver,
				// and sets the search text.
				val value = p1 as String
				val screenModel = receiver as MarcheAgricoleScreenModel
				screenModel.state.update { it.copy(recherche = value) }
			}
		}
		// Every branch returns Unit, since the callers use this only for its side effects.
		return Unit
	}
}
