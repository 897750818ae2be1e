/*
 * IOException subclass without message or cause, so IOException handlers catch it.
 */
package org.cyridex.aiart.models.error

import java.io.IOException

class NsfwApiException : IOException()
