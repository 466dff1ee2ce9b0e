package app.feature.ads

import address.input.AddressElementViewModel
import address.model.AddressDetails
import androidx.lifecycle.viewModelScope
import app.actions.LinkResultHandler
import app.agriculture.MarcheAgricoleScreenModel
import app.composables.LinkAccountStatus
import app.composables.LinkAuthAction
import app.composables.LinkBillingUpdateOption
import app.composables.LinkCanceledEvent
import app.composables.LinkCompletedEvent
import app.composables.LinkDismissAction
import app.composables.LinkErrorEvent
import app.composables.LinkEvent
import app.composables.LinkLogoutAction
import app.composables.LinkNoAccount
import app.composables.LinkPaymentMethodEvent
import app.composables.LinkPhoneOption
import app.composables.LinkScreenFooter
import app.composables.LinkScreenHeader
import app.composables.LinkScreenHint
import app.composables.LinkScreenSubtitle
import app.composables.LinkScreenTagline
import app.composables.LinkScreenTitle
import app.composables.LinkSessionInfo
import app.composables.LinkSessionState
import app.composables.LinkViewModel
import app.composables.appbar.LinkAppBarState
import app.home.HomeViewModel
import app.home.promotions.Promotion
import app.home.services.HomeService
import app.link.LinkAuthenticationController
import app.link.LinkFlowResult
import app.link.LinkLaunchResult
import app.link.LinkResultRelay
import app.link.result.LinkResult
import app.mapping.resolvableString
import app.navigation.NavBackStackEntryUpdate
import app.support.accountUpdateOf
import app.support.toInternationalPhone
import app.transport.interurbain.ReservationScreenModel
import app.ui.input.FormController
import app.ui.input.FormEvent
import app.ui.input.OtpInputController
import app.ui.input.TextFieldController
import app.ui.input.VisibilityTracker
import com.brivaro.app.domain.auth.RegisterRequest
import inscription.RegistrationViewModel
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import payment.PaymentOption
import app.payment2.PaymentSelection
import payment.sheet.PaymentSheetViewModel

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
) : FunctionReference(arity, receiver, owner, name, signature, flags), Function1<Any?, Unit> {
	@OptIn(DelicateCoroutinesApi::class)
	override fun invoke(p1: Any?) {
		// caseId fixes both the receiver type and the argument type. A mismatched receiver or
		// argument throws ClassCastException at the cast.
		when (caseId) {
			0 -> {
				val value = p1 as Boolean
				val viewModel = receiver as PreferencesViewModel
				viewModel.state.update {
					// Toggles are ignored unless preferences are loaded and not saving. Only this
					// toggle clears the error message.
					if (it is LoadedPreferences && !it.isSaving) it.copy(primaryEnabled = value, errorMessage = null) else it
				}
			}
			1 -> {
				val value = p1 as Boolean
				val viewModel = receiver as PreferencesViewModel
				viewModel.state.update {
					if (it is LoadedPreferences && !it.isSaving) it.copy(secondaryEnabled = value) else it
				}
			}
			2 -> {
				val value = p1 as Boolean
				val viewModel = receiver as SettingsViewModel
				// Changing the switch drops any pending selection and message.
				viewModel.state.update { it.copy(isEnabled = value, pendingSelection = null, pendingMessage = null) }
			}
			3 -> {
				val update = p1 as NavBackStackEntryUpdate
				val viewModel = receiver as LinkViewModel
				val current = update.current
				// Without a current entry the app bar state is left unchanged.
				if (current != null) {
					val previousRoute = update.previous?.destination?.route
					viewModel.appBarState.update {
						val account = viewModel.currentAccount()
						val verified = account != null && account.isVerified
						val route = current.destination.route
						// Screens on which the header is shown
						val headerRoutes = mutableSetOf<String?>(
							LinkScreenTitle.route,
							LinkScreenFooter.route,
							LinkScreenHeader.route,
							LinkScreenTagline.route,
							LinkScreenSubtitle.route
						)
						// The hint screen shows the header only for a verified account. It gets a
						// title only for an unverified one.
						if (verified) {
							headerRoutes.add(LinkScreenHint.route)
						}
						val title = when (route) {
							LinkScreenHint.route -> if (!verified) resolvableString(2131887138) else null
							LinkPhoneOption.route -> {
								val arguments = current.arguments
								// parseBoolean is false for a missing key, so only an explicit
								// "true" (in any case) selects the billing update title.
								val billingUpdate = if (arguments == null ||
									!java.lang.Boolean.parseBoolean(arguments.getString("is_billing_update_flow"))
								) {
									null
								} else {
									LinkBillingUpdateOption(arguments.getString("billing_update_cvc"))
								}
								if (billingUpdate != null) resolvableString(2131887339) else resolvableString(2131887358)
							}
							else -> null
						}
						// The last field goes back to false on every navigation. Case 7 sets it
						// and keeps the other three fields.
						LinkAppBarState(route in headerRoutes, previousRoute != null, title, false)
					}
				}
			}
			4 -> {
				val event = p1 as LinkEvent
				val viewModel = receiver as LinkViewModel
				viewModel.handleResult(event)
			}
			5 -> {
				val action = p1 as LinkAuthAction
				val viewModel = receiver as LinkViewModel
				when (action) {
					LinkDismissAction -> {
						val accountUpdate = accountUpdateOf(viewModel.accountManager)
						viewModel.handleResult(LinkCanceledEvent(accountUpdate))
					}
					LinkLogoutAction -> {
						// Logout is launched in GlobalScope, so the cancel result is delivered
						// without waiting for it to finish.
						GlobalScope.launch { viewModel.logout() }
						val reason = LinkAccountStatus.LoggedOut
						val accountUpdate = LinkSessionInfo(null, LinkSessionState.LoggedOut)
						viewModel.handleResult(LinkCanceledEvent(reason, accountUpdate))
					}
				}
			}
			6 -> {
				val error = p1 as Throwable
				(receiver as LinkViewModel).onError(error)
			}
			7 -> {
				val value = p1 as Boolean
				val viewModel = receiver as LinkViewModel
				viewModel.appBarState.update { LinkAppBarState(it.showHeader, it.canNavigateBack, it.title, value) }
			}
			8 -> {
				val value = p1 as String
				val screenModel = receiver as ReservationScreenModel
				screenModel.state.update { it.copy(onglet = value) }
			}
			9 -> {
				val promotion = p1 as Promotion
				val viewModel = receiver as HomeViewModel
				// The flag is reset before opening. The open runs in viewModelScope, so it is
				// cancelled with the view model.
				viewModel.preferences.put("key_has_launched", false)
				viewModel.viewModelScope.launch { viewModel.openPromotion(promotion) }
			}
			10 -> {
				val service = p1 as HomeService
				val viewModel = receiver as HomeViewModel
				viewModel.preferences.put("key_has_launched", false)
				viewModel.viewModelScope.launch { viewModel.openService(service) }
			}
			11 -> {
				val value = p1 as String
				val viewModel = receiver as RegistrationViewModel
				viewModel.state.update {
					// Only digits are kept, at most 6: "12a-345678" becomes "123456".
					it.copy(verificationCode = value.filter { char -> char.isDigit() }.take(6), errorMessage = null)
				}
			}
			12 -> {
				val value = p1 as String
				val viewModel = receiver as RegistrationViewModel
				// Names are cut to 100 characters.
				viewModel.state.update { it.copy(firstName = value.take(100), errorMessage = null) }
			}
			13 -> {
				val value = p1 as String
				val viewModel = receiver as RegistrationViewModel
				viewModel.state.update { it.copy(lastName = value.take(100), errorMessage = null) }
			}
			14 -> {
				val value = p1 as String
				val viewModel = receiver as RegistrationViewModel
				viewModel.state.update { it.copy(email = value, errorMessage = null) }
			}
			15 -> {
				val value = p1 as Boolean
				(receiver as RegistrationViewModel).onConsentChanged(value)
			}
			16 -> {
				val value = p1 as String
				val viewModel = receiver as RegistrationViewModel
				viewModel.state.update {
					it.copy(
						phone = value.filter { char -> char.isDigit() || char == ' ' || char == '+' }.take(16),
						errorMessage = null,
						showPhoneError = false
					)
				}
			}
			// A digit fills the PIN until it reaches rules.pinLongueur, then fills the
			// confirmation. Input is dropped while rules are null, while submitting, or once both
			// codes are full.
			17 -> {
				val digit = p1 as Char
				val viewModel = receiver as RegistrationViewModel
				val state = viewModel.state
				val current = state.value
				val rules = current.rules
				if (rules != null) {
					val pinLength = rules.pinLongueur
					if (!current.isSubmitting) {
						val pin = current.pin
						if (pin.length < pinLength) {
							state.update { it.copy(pin = it.pin + digit, errorMessage = null) }
						} else {
							val confirmation = current.pinConfirmation
							if (confirmation.length < pinLength) {
								val updatedConfirmation = confirmation + digit
								state.update { it.copy(pinConfirmation = updatedConfirmation, errorMessage = null) }
								// Both codes are compared only when the confirmation reaches full
								// length. With length 4, pin "1234" and confirmation "123", typing
								// '4' gives "1234", which matches and sends the request.
								if (updatedConfirmation.length == pinLength) {
									if (updatedConfirmation == pin) {
										val latest = state.value
										val phone = toInternationalPhone(latest.phone)
										// If the phone cannot be converted, or gender or birth
										// date is missing, nothing is sent and both full codes
										// stay in the state.
										if (phone != null) {
											val firstName = latest.firstName.trim()
											val lastName = latest.lastName.trim()
											val gender = latest.gender
											if (gender != null) {
												val birthDate = latest.birthDate
												if (birthDate != null) {
													val division = latest.division
													// A name from the divisions list with the same id
													// wins over the division's own libelle.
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
										state.update {
											it.copy(
												pinConfirmation = "",
												errorMessage = "Les deux codes ne correspondent pas. Saisis-le \u00e0 nouveau."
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
				// Once set, hasReceivedValue is never cleared here.
				if (!tracker.hasReceivedValue) {
					tracker.hasReceivedValue = true
				}
				tracker.visible.value = value
			}
			19 -> {
				val text = p1 as String
				val controller = receiver as OtpInputController
				controller.pendingInput = controller.pendingInput + text
				// Commit once a full code has been typed
				if (controller.pendingInput.length == controller.codeLength) {
					controller.applyInput(0, controller.pendingInput)
					controller.pendingInput = ""
				}
			}
			20 -> {
				val text = p1 as String
				(receiver as TextFieldController).updateText(text)
			}
			21 -> {
				val text = p1 as String
				(receiver as TextFieldController).updateText(text)
			}
			22 -> {
				val event = p1 as FormEvent
				(receiver as FormController).handle(event)
			}
			23 -> {
				val result = p1 as LinkResult?
				(receiver as LinkResultRelay).listener.onResult(result)
			}
			24 -> {
				val event = p1 as LinkEvent
				val controller = receiver as LinkAuthenticationController
				val accountUpdate = event.linkAccountUpdate
				val linkAccountHolder = controller.linkAccountHolder
				// The account update is stored before the event is handled, so the completed
				// branch reads the latest account. LinkNoAccount leaves the holder as it was.
				if (accountUpdate != null) {
					when (accountUpdate) {
						is LinkSessionInfo -> linkAccountHolder.set(accountUpdate)
						LinkNoAccount -> {}
					}
				}
				when (event) {
					is LinkCanceledEvent -> {}
					is LinkErrorEvent -> controller.complete(Result.failure(event.error))
					is LinkCompletedEvent -> {
						val account = linkAccountHolder.linkAccountInfo.value
						val selection = PaymentSelection(
							paymentDetails = event.paymentDetails,
							paymentMethod = event.paymentMethod
						)
						val paymentMethodTypes = controller.session.intent.paymentMethodTypes()
						controller.results.tryEmit(LinkFlowResult(selection, account, paymentMethodTypes))
					}
					is LinkPaymentMethodEvent -> controller.complete(
						Result.failure(
							IllegalStateException("PaymentMethodObtained is not expected from authentication only Link flows")
						)
					)
				}
			}
			25 -> {
				val result = p1 as LinkLaunchResult
				(receiver as LinkResultHandler).onResult(result)
			}
			26 -> {
				val option = p1 as PaymentOption?
				(receiver as PaymentSheetViewModel).updateSelection(option)
			}
			27 -> {
				val details = p1 as AddressDetails
				val viewModel = receiver as AddressElementViewModel
				viewModel.viewModelScope.launch { viewModel.selectAddress(details) }
			}
			28 -> {
				val details = p1 as AddressDetails
				val viewModel = receiver as AddressElementViewModel
				viewModel.viewModelScope.launch { viewModel.selectAddress(details) }
			}
			else -> {
				val value = p1 as String
				val screenModel = receiver as MarcheAgricoleScreenModel
				screenModel.state.update { it.copy(query = value) }
			}
		}
	}
}
