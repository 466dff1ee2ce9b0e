/*
 * Wraps a Ktor HttpClient shared by the abonnement request extensions.
 */
package abonnement.api

import io.ktor.client.HttpClient

class ApiClient(val httpClient: HttpClient)
