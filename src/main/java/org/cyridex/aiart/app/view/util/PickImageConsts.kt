/*
 * MIME type wildcard that matches every image subtype.
 */
package org.cyridex.aiart.app.view.util

const val PICK_IMAGE = "image/*"
