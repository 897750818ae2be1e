/*
 * Fills the avatars screen's lazy grid from the screen state, the examples state and the click
 * callbacks held as fields. Each invocation adds four sections in a fixed order: the header, an
 * examples error or retry block, a title, and the example categories.
 */
package org.cyridex.aiart.presentation.features.avatars

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Implements (LazyGridScope) -> Unit, so an instance can be passed wherever grid content lambdas
 * are accepted.
 */
internal class AvatarsGridContent(
  private val screenState: State<AvatarsState>,
  private val onBtnTryNowClicked: () -> Unit,
  private val onBtnCreateNewClicked: () -> Unit,
  private val onPackClicked: (PackUi) -> Unit,
  private val onPackSeeAllClicked: () -> Unit,
  private val avatarExamples: AvatarExamplesState,
  private val onAvatarExamplesRetryClicked: () -> Unit,
  private val avatarExamplesCategories: AvatarExamplesState.Examples?,
  private val onItemExampleClicked: (String) -> Unit,
  private val onCategorySeeAllClicked: (String) -> Unit,
) : (LazyGridScope) -> Unit {

  /**
   * The order of these calls sets the order of the sections on screen, so moving a call moves that
   * section.
   */
  override fun invoke(gridContent: LazyGridScope) {
    gridContent.getHeader(
      screenState = screenState,
      onBtnTryNowClicked = onBtnTryNowClicked,
      onBtnCreateNewClicked = onBtnCreateNewClicked,
      onPackClicked = onPackClicked,
      onPackSeeAllClicked = onPackSeeAllClicked,
    )

    // Gets the whole examples state, and the retry callback is handed on with it.
    gridContent.getErrorLoadContent(
      avatarExamples = avatarExamples,
      onAvatarExamplesRetryClicked = onAvatarExamplesRetryClicked
    )

    // The title text comes from a string resource, not a literal.
    gridContent.getTitle(
      text = R.string.avatar_examples_title.toTextUi()
    )

    // Stub categories stand in until the examples are loaded
    gridContent.getAvatarExamplesCategories(
      exampleCategories = avatarExamplesCategories?.exampleCategories ?: AvatarCategoryExampleUi.stubCategories,
      isError = avatarExamples is AvatarExamplesState.Error,
      onItemExampleClicked = onItemExampleClicked,
      onCategorySeeAllClicked = onCategorySeeAllClicked,
    )
  }
}
