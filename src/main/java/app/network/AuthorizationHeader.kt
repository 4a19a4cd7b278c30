/*
 * Adds the bearer token to a Ktor request when a token is given.
 */
package app.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders

/**
 * Sends the stored user token as "Authorization: Bearer <token>"; no token, no header (the same
 * as AppUtils.addAuthorizationHeader, for the data sources that import it from here).
 */
fun HttpRequestBuilder.addAuthorizationHeader(token: String?) {
    // Only null skips the header; an empty string still sends it.
    if (token != null) {
        header(HttpHeaders.Authorization, "Bearer $token")
    }
}
