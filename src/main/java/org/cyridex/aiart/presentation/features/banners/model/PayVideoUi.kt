package org.cyridex.aiart.presentation.features.banners.model

/**
 * The "watch a video instead of paying" option of an in-app banner; null when no rewarded video
 * is offered.
 */
class PayVideoUi
