/*
 * Wraps one of two static int updates as an IntUnaryOperator, picked by the type fixed at
 * construction.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.rewarded.counter;

import java.util.function.IntUnaryOperator;

import org.cyridex.aiart.interactors.managers.AvatarProgressManager;

// Shared int operator; type selects which counter update is applied.
public final class RewardedCounterOperator implements IntUnaryOperator {

    public final int type;

    public RewardedCounterOperator(int i) {
        this.type = i;
    }

    @Override
    public final int applyAsInt(int i) {
        // Only 0 selects the RewardedCounterImpl path; every other value, negatives included, goes
        // to AvatarProgressManager.
        switch (this.type) {
            case 0:
                return RewardedCounterImpl.decrement(i);
            default:
                return AvatarProgressManager.increment(i);
        }
    }
}
