/*
 * Holds two composable lambdas as fields of a singleton object, so each one is created once and
 * reused. The first draws the video list in its default state, passing null as the second
 * argument. The second is a lazy-list item that shows centred text when there are no videos.
 */
package org.cyridex.aiart.presentation.features.video_editor

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * The object's name contains a dollar sign, so Kotlin code must always refer to it in backticks.
 */
public object `ComposableSingletons$VideoScreenKt` {
  // Video list in its default state
  internal val lambda_1: @Composable () -> Unit = {
    Videos(mutableStateOf(VideoStateUi.Default), null)
  }

  // List item shown when there are no videos
  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    TextUiCompose(
      text = R.string.videos_my_videos_empty.toTextUi(),
      modifier = Modifier
        .fillMaxWidth()
        .padding(ArtaTheme.dimens.mediumMargin),
      textAlign = TextAlign.Center,
      style = ArtaTheme.typography.roboto15Regular,
    )
  }
}
