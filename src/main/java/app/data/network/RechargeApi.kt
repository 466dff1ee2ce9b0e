/*
 * Holds the HttpClient used by the recharge status and code requests.
 */
package app.data.network

import io.ktor.client.HttpClient

class RechargeApi(val httpClient: HttpClient)
