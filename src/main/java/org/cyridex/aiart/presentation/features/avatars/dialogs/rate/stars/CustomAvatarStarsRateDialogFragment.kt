/*
 * Shows a row of star images in a Compose dialog. A tap on a star records it locally and passes
 * the number to the view model, whose uiEvent flow decides the outcome. The fragment collects that
 * flow, dismisses itself and reports the rating to the host through a fragment result whose key
 * depends on the event type. Cancelling through back or an outside tap reports the cancel key with
 * no payload.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.rate.stars

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.core.BaseComposeDialogFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOk
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkWithData
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.text.ArtaText
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks for a 1..5 star rating of the avatars; the host gets MaxStars, NotEnoughStars or Cancel.
 */
class CustomAvatarStarsRateDialogFragment : BaseComposeDialogFragment() {

    /**
     * Obtained from Koin and scoped to this fragment, so it survives configuration changes along
     * with the fragment's view-model store.
     */
    val viewModel: CustomAvatarStarsRateViewModel by viewModel()

    /**
     * Dismisses first, then posts the result; the host receives only the cancel key, with no
     * rating.
     */
    private fun onCancelClicked() {
        dismissAllowingStateLoss()
        setFragmentResultOk(FragmentResult.Key.AvatarStarsRateCancel)
    }

    @Composable
    override fun SetupScreen() {
        // LaunchedEffect(Unit) starts the collector once when SetupScreen enters composition and
        // cancels it when it leaves. Each event closes the dialog and yields a result keyed by its
        // type, carrying the rating as data.
        LaunchedEffect(Unit) {
            viewModel.uiEvent.collect { event ->
                dismissAllowingStateLoss()
                when (event) {
                    is CustomAvatarStarsRateEventUi.MaxStars ->
                        setFragmentResultOkWithData(FragmentResult.Key.AvatarStarsRateMaxStars, event.rating)

                    is CustomAvatarStarsRateEventUi.NotEnoughStars ->
                        setFragmentResultOkWithData(FragmentResult.Key.AvatarStarsRateNotEnoughStars, event.rating)
                }
            }
        }
        // Star taps go straight to the view model, which decides whether the rating counts as
        // MaxStars or NotEnoughStars.
        CustomAvatarStarsRateDialogScreen(onRateClicked = viewModel::onSendRateReviewClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment does not show as a dialog, so the listeners are
        // attached only when one exists. The cancel listener fires on back or an outside tap but
        // not on the code's own dismissAllowingStateLoss, so a rating never also reports cancel.
        dialog?.let { dialog ->
            dialog.setCanceledOnTouchOutside(true)
            dialog.setOnCancelListener { onCancelClicked() }
        }
    }
}

@Composable
private fun CustomAvatarStarsRateDialogScreen(onRateClicked: (Int) -> Unit) {
    // Starts at 0, so every star is dimmed until a tap. remember keeps the value across
    // recompositions but not across a configuration change.
    val rating = remember { mutableIntStateOf(0) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(ArtaTheme.dimens.bigMargin)
            .background(ArtaTheme.colors.backgroundSecond, RoundedCornerShape(ArtaTheme.dimens.bigMargin))
            .padding(ArtaTheme.dimens.bigMargin),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ArtaText(
            text = stringResource(R.string.dialog_avatar_questions_rate_title),
            style = ArtaTheme.typography.roboto20Bold.copy(textAlign = TextAlign.Center),
        )
        Row(modifier = Modifier.padding(top = ArtaTheme.dimens.bigMargin)) {
            // Stars are numbered from 1 to MAX_STARS, and star n is opaque when the rating is at
            // least n. With a rating of 3, stars 1 to 3 have alpha 1 and the rest have
            // UNSELECTED_ALPHA.
            for (star in 1..CustomAvatarStarsRateViewModel.MAX_STARS) {
                Image(
                    modifier = Modifier
                        .size(STAR_SIZE)
                        .alpha(if (star <= rating.intValue) 1f else UNSELECTED_ALPHA)
                        .clickable {
                            // The local rating is set before the callback, so the highlight
                            // updates on the same tap that sends the rating.
                            rating.intValue = star
                            onRateClicked(star)
                        },
                    painter = painterResource(R.drawable.img_stars),
                    contentDescription = null,
                )
            }
        }
    }
}

private val STAR_SIZE = 40.dp
private const val UNSELECTED_ALPHA = 0.3f
