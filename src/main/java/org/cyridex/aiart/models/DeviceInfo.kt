/*
 * Plain holder of operating system version, brand and model strings.
 */
package org.cyridex.aiart.models

data class DeviceInfo(
	val osVersion: String,
	val brand: String,
	val model: String,
)
