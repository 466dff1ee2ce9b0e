/*
 * Navigation effect carrying the target route together with popUpTo and isSingleTop, which travel
 * into the options builder.
 */
package app.navigation

data class NavigateTo(val route: String, val popUpTo: PaymentConfirmationResult?, val isSingleTop: Boolean): AppConstants()
