/*
 * Four display rotations in quarter-turn steps, from zero to 270 degrees.
 */
package org.cyridex.aiart.models

enum class DisplayRotation {
	ROTATION_0,
	ROTATION_90,
	ROTATION_180,
	ROTATION_270,
}
