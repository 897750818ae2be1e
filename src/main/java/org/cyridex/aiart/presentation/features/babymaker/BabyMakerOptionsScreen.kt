/*
 * Draws the baby maker options from four StateFlows of BabyMakerOptionsViewModel and sends every
 * tap back to it. The screen keeps no state of its own. A parent slot tap, a gender choice or the
 * create button only calls the view model, and what is shown changes only when the view model
 * emits new parents, gender or button state.
 */
package org.cyridex.aiart.presentation.features.babymaker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.SegmentedControl
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.compose.text.ArtaText
import org.cyridex.aiart.presentation.features.photo.roll.SegmentedButtonUi
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * Baby maker options: a photo for each parent (a tap picks it), the baby's gender and the create
 * button.
 */
@Composable
internal fun BabyMakerOptionsScreen(viewModel: BabyMakerOptionsViewModel) {
    // collectAsState keeps collecting for as long as the screen is composed, whatever the
    // lifecycle state is.
    val parents by viewModel.parentsState.collectAsState()
    val segmentControl by viewModel.segmentControlState.collectAsState()
    val selectedGender by viewModel.selectedGenderState.collectAsState()
    val btnState by viewModel.btnState.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = ArtaTheme.dimens.bigMargin),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BackButton(onClick = viewModel::onBackPressed)
            ArtaText(
                text = stringResource(R.string.header_button_ai_baby),
                style = ArtaTheme.typography.roboto20Bold,
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ArtaTheme.dimens.bigMargin),
            horizontalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.mediumMargin),
        ) {
            // Equal weights give each slot half of the row width minus the spacing, so the two
            // parents are always the same size.
            ParentSlot(Modifier.weight(1f), parents.parent0, viewModel::onClickedParent0)
            ParentSlot(Modifier.weight(1f), parents.parent1, viewModel::onClickedParent1)
        }

        // When isVisible is false the control is not composed at all, and the gender stays
        // whatever selectedGenderState holds. A tap maps the button's genderType to one of two
        // view model calls.
        if (segmentControl.isVisible) {
            SegmentedControl(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = ArtaTheme.dimens.bigMargin),
                items = segmentControl.buttons,
                selectedItem = selectedGender,
                onItemSelection = { button ->
                    when (button.genderType) {
                        SegmentedButtonUi.GenderType.WOMAN -> viewModel.onUpdateGenderToWoman()
                        SegmentedButtonUi.GenderType.MAN -> viewModel.onUpdateGenderToMan()
                    }
                },
                content = ComposableSingletonsBabyMakerOptionsScreenKt.lambda1,
            )
        }

        // The weighted spacer takes all leftover height, which pins the create button to the
        // bottom of the column.
        Spacer(modifier = Modifier.weight(1f))

        // btnState is a delegated property, so the is-checks below cannot smart cast it; the local
        // copy lets each branch read its subtype's fields.
        val button = btnState
        // The icon is shown only for NotAvailable and AvailableWithAds, and the second text only
        // for AvailableWithAds; Available gets the main text alone. The bottom padding comes after
        // the fixed height, so it takes space from inside the button rather than adding space
        // below it.
        AccentButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(ArtaTheme.dimens.defaultAccentButtonHeight)
                .padding(bottom = ArtaTheme.dimens.bigMargin),
            mainText = button.mainText,
            icon = when (button) {
                is BtnStateUi.NotAvailable -> button.icon
                is BtnStateUi.AvailableWithAds -> button.icon
                is BtnStateUi.Available -> null
            },
            secondText = (button as? BtnStateUi.AvailableWithAds)?.secondText,
            enabled = button.enable,
            onClick = viewModel::onBtnNextClicked,
        )
    }
}

/**
 * One parent: a square, rounded, tappable picture with the parent's name under it.
 */
@Composable
private fun ParentSlot(
    modifier: Modifier,
    parent: ParentsUi.Parent,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // clip comes before background and clickable, so the fill and the press ripple both follow
        // the rounded corners; aspectRatio(1f) makes the height equal to the weighted width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(ArtaTheme.dimens.mediumMargin))
                .background(ArtaTheme.colors.backgroundSecond)
                .clickable(onClick = onClick),
        ) {
            ImageUiCompose(
                modifier = Modifier.fillMaxSize(),
                image = parent.image,
            )
        }
        TextUiCompose(
            modifier = Modifier.padding(top = ArtaTheme.dimens.smallMargin),
            text = parent.name,
            style = ArtaTheme.typography.roboto15Bold,
        )
    }
}
