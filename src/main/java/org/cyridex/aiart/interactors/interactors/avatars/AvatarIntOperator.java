/*
 * Exposes AvatarsDataInteractor$importPhotoFromGallery$1.increment as an IntUnaryOperator, passing
 * the input straight through and returning its result.
 */
package org.cyridex.aiart.interactors.interactors.avatars;

import java.util.function.IntUnaryOperator;

public final class AvatarIntOperator implements IntUnaryOperator {
    @Override
    public final int applyAsInt(int i) {
        return AvatarsDataInteractor$importPhotoFromGallery$1.increment(i);
    }
}
