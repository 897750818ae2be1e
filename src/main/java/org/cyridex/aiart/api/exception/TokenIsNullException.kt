package org.cyridex.aiart.api.exception

import java.io.IOException

/**
 * Thrown by the token interceptor when a request needs the api token and none is stored; an
 * IOException, so OkHttp fails the call with it.
 */
class TokenIsNullException : IOException("api token is null")
