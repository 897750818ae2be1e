/*
 * Adapts IImageSizeUtils to IImageSizeRepositoryUtils by delegating all its members to the wrapped
 * instance.
 */
package org.cyridex.aiart.interactors.managers

import org.cyridex.aiart.repositories.managers.IImageSizeRepositoryUtils

class ImageSizeRepositoryUtils(
    imageSizeUtils: IImageSizeUtils,
) : IImageSizeRepositoryUtils, IImageSizeUtils by imageSizeUtils
