/*
 * Declares a class with no body and no members.
 */
package org.cyridex.aiart.app.providers

class ApplovinAdIdsProvider
