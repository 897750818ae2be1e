/*
 * Combines the system and custom rate-review tracking contracts into one type.
 */
package org.cyridex.aiart.app.analytics.trackers

interface IRateReviewEventsTracker : IRateReviewSystemEventsTracker, IRateReviewCustomEventsTracker
