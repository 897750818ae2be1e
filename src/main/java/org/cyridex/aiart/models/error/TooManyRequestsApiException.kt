/*
 * Always carries the same hard-coded message and never a cause.
 */
package org.cyridex.aiart.models.error

class TooManyRequestsApiException : Exception("Too Many Requests , code=429, error_code:1537, \uD83E\uDD2C")
