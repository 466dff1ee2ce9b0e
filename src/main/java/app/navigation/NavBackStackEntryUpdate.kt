/*
 * Holds the previous and current back-stack entries as nullable PaymentOption values.
 */
package app.navigation

import nav.PaymentOption

data class NavBackStackEntryUpdate(
    val previousBackStackEntry: PaymentOption?,
    val currentBackStackEntry: PaymentOption?
)
