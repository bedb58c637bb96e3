/*
 * Exposes a single readable and writable base URL for auth requests.
 */
package ru.privitro.wrs.auth.frameworks

interface AuthUrlProvider {
    var baseUrl: String
}
