/*
 * Data result holding a failure message, typed as an ApiClient.
 */
package app.actions

data class Echec(val message: String) : ApiClient
