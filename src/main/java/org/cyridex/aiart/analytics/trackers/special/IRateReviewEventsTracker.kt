/*
 * Merges the system and custom rate-review tracker contracts into one interface for callers.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IRateReviewEventsTracker : IRateReviewSystemEventsTracker, IRateReviewCustomEventsTracker
