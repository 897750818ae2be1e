package org.cyridex.aiart.app.data.datasources.local.files

/**
 * The image folders enum lives in models.image; this name points at it.
 */
typealias ImageFileDir = org.cyridex.aiart.models.image.ImageFileDir
