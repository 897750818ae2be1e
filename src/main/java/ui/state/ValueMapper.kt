/*
 * Holds four function values: FIRST and SECOND map any StateItem to StateResult.Default, while
 * THIRD and FOURTH pass a BoundaryInput to BoundaryUtils.resolve.
 */
package ui.state

import bounds.BoundaryUtils

internal object ValueMapper {

    val FIRST = { _: StateItem -> StateResult.Default }

    val SECOND = { _: StateItem -> StateResult.Default }

    val THIRD = { bounce: BoundaryInput -> BoundaryUtils.resolve(bounce) }

    val FOURTH = { bounce: BoundaryInput -> BoundaryUtils.resolve(bounce) }
}
