package com.brivaro.app.presentation.ui.payment

import androidx.compose.runtime.Composable
import wallet.ConfirmationSheets

/** The payment of a service: the app's PIN sheet, whose code [onConfirmPayment] receives. */
@Composable
fun cardPaymentForm(
    serviceNom: String,
    montantFormate: String,
    isProcessing: Boolean,
    paymentError: String?,
    onDismiss: () -> Unit,
    onConfirmPayment: (String) -> Unit,
) = ConfirmationSheets.ConfirmationSheet(serviceNom, montantFormate, isProcessing, paymentError, onConfirmPayment, onDismiss)
