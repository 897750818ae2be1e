/*
 * Wraps an example pack identifier string as its own type with no extra behaviour.
 */
package org.cyridex.aiart.models.avatar

@JvmInline
value class ExamplePackId(val value: String) {

}
