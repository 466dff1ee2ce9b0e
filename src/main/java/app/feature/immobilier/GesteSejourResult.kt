/*
 * Outcome pair for IssueGesteSejour: a success flag with its message.
 */
package app.feature.immobilier

data class IssueGesteSejour(val reussi: Boolean, val message: String)
