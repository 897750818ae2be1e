package org.cyridex.aiart.presentation.features.questionnaire.questions

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import org.cyridex.aiart.presentation.features.questionnaire.R
import org.cyridex.aiart.presentation.features.questionnaire.models.Question
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.RadioGroup
import org.cyridex.aiart.presentation.uikit.compose.buttons.RadioGroupMultiselect
import org.cyridex.aiart.presentation.uikit.compose.buttons.RectangleRadioButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

private const val OTHER_OPTION_MAX_CHARS = 500

@Composable
fun Question1(
    question: Question,
    onContinueClicked: (String) -> Unit = { _ -> },
) {
    // Starts disabled even if the model already has a selection; it becomes true on the first
    // composition of the items.
    val isContinueButtonEnabled = remember {
        mutableStateOf(value = false)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = ArtaTheme.dimens.mediumMargin),
    ) {
        Column {
            TextUiCompose(
                text = question.titleResId.toTextUi(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = ArtaTheme.dimens.mediumMargin),
                textAlign = TextAlign.Center,
                style = ArtaTheme.typography.roboto20Bold,
            )

            RadioGroup(
                modifier = Modifier.padding(ArtaTheme.dimens.bigMargin),
                options = question.options.map { it.optionResId },
                initOptionIndex = question.options.indexOfFirst { it.isSelected },
                content = { item, isSelected ->
                    question.options.first { it.optionResId == item }.isSelected = isSelected
                    isContinueButtonEnabled.value = question.options.any { it.isSelected }

                    RectangleRadioButton(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        selected = isSelected,
                        text = item.toTextUi(),
                        enabled = true,
                    )
                },
            )
        }

        // Placed as a sibling after the Column so it draws over the options, pinned to the bottom
        // with a gradient behind it.
        Box(
            modifier = Modifier
                .background(Brush.verticalGradient(ArtaTheme.gradients.buttonBoxBackground))
                .padding(ArtaTheme.dimens.bigMargin)
                .align(Alignment.BottomCenter),
        ) {
            AccentButton(
                mainText = R.string.questionnaire_continue.toTextUi(),
                enabled = isContinueButtonEnabled.value,
                onClick = {
                    val selectedOption = question.options.first { it.isSelected }
                    onContinueClicked(selectedOption.stringToAnalytic)
                },
                modifier = Modifier
                    .height(ArtaTheme.dimens.defaultAccentButtonHeight),
            )
        }
    }
}

@Composable
fun Question2(
    question: Question,
    onContinueClicked: (String) -> Unit = { _ -> },
) {
    val isContinueButtonEnabled = remember {
        mutableStateOf(false)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = ArtaTheme.dimens.mediumMargin),
    ) {
        Column {
            TextUiCompose(
                text = question.titleResId.toTextUi(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = ArtaTheme.dimens.mediumMargin),
                textAlign = TextAlign.Center,
                style = ArtaTheme.typography.roboto20Bold,
            )

            RadioGroup(
                modifier = Modifier.padding(ArtaTheme.dimens.bigMargin),
                options = question.options.map { it.optionResId },
                initOptionIndex = question.options.indexOfFirst { it.isSelected },
                content = { item, isSelected ->
                    question.options.first { it.optionResId == item }.isSelected = isSelected
                    isContinueButtonEnabled.value = question.options.any { it.isSelected }

                    RectangleRadioButton(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        selected = isSelected,
                        text = item.toTextUi(),
                        enabled = true,
                    )
                },
            )
        }

        Box(
            modifier = Modifier
                .background(Brush.verticalGradient(ArtaTheme.gradients.buttonBoxBackground))
                .padding(ArtaTheme.dimens.bigMargin)
                .align(Alignment.BottomCenter),
        ) {
            AccentButton(
                mainText = R.string.questionnaire_continue.toTextUi(),
                enabled = isContinueButtonEnabled.value,
                onClick = {
                    val selectedOption = question.options.first { it.isSelected }
                    onContinueClicked(selectedOption.stringToAnalytic)
                },
                modifier = Modifier
                    .height(ArtaTheme.dimens.defaultAccentButtonHeight),
            )
        }
    }
}

@Composable
fun Question3(
    question: Question,
    onContinueClicked: (String) -> Unit = { _ -> },
) {
    val isContinueButtonEnabled = remember {
        mutableStateOf(false)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = ArtaTheme.dimens.mediumMargin),
    ) {
        Column {
            TextUiCompose(
                text = R.string.questionnaire_question_2.toTextUi(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = ArtaTheme.dimens.mediumMargin),
                textAlign = TextAlign.Center,
                style = ArtaTheme.typography.roboto20Bold,
            )

            RadioGroup(
                modifier = Modifier.padding(ArtaTheme.dimens.bigMargin),
                options = question.options.map { it.optionResId },
                initOptionIndex = question.options.indexOfFirst { it.isSelected },
                content = { item, isSelected ->
                    question.options.first { it.optionResId == item }.isSelected = isSelected
                    isContinueButtonEnabled.value = question.options.any { it.isSelected }

                    RectangleRadioButton(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        selected = isSelected,
                        text = item.toTextUi(),
                        enabled = true,
                    )
                },
            )
        }

        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(Brush.verticalGradient(ArtaTheme.gradients.buttonBoxBackground))
                .padding(ArtaTheme.dimens.bigMargin),
        ) {
            AccentButton(
                mainText = R.string.questionnaire_continue.toTextUi(),
                enabled = isContinueButtonEnabled.value,
                onClick = {
                    val selectedOption = question.options.first { it.isSelected }
                    onContinueClicked(selectedOption.stringToAnalytic)
                },
                modifier = Modifier
                    .height(ArtaTheme.dimens.defaultAccentButtonHeight),
            )
        }
    }
}

@Composable
fun Question4(
    question: Question,
    onContinueClicked: (String) -> Unit = { _ -> },
) {
    val isContinueButtonEnabled = remember {
        mutableStateOf(false)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = ArtaTheme.dimens.mediumMargin),
    ) {
        Column {
            TextUiCompose(
                text = R.string.questionnaire_question_3.toTextUi(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = ArtaTheme.dimens.mediumMargin),
                textAlign = TextAlign.Center,
                style = ArtaTheme.typography.roboto20Bold,
            )

            RadioGroup(
                modifier = Modifier.padding(ArtaTheme.dimens.bigMargin),
                options = question.options.map { it.optionResId },
                initOptionIndex = question.options.indexOfFirst { it.isSelected },
                content = { item, isSelected ->
                    question.options.first { it.optionResId == item }.isSelected = isSelected
                    isContinueButtonEnabled.value = question.options.any { it.isSelected }

                    RectangleRadioButton(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        selected = isSelected,
                        text = item.toTextUi(),
                        enabled = true,
                    )
                },
            )
        }

        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(Brush.verticalGradient(ArtaTheme.gradients.buttonBoxBackground))
                .padding(ArtaTheme.dimens.bigMargin),
        ) {
            AccentButton(
                mainText = R.string.questionnaire_continue.toTextUi(),
                enabled = isContinueButtonEnabled.value,
                onClick = {
                    val selectedOption = question.options.first { it.isSelected }
                    onContinueClicked(selectedOption.stringToAnalytic)
                },
                modifier = Modifier
                    .height(ArtaTheme.dimens.defaultAccentButtonHeight),
            )
        }
    }
}

@Composable
fun Question5(
    question: Question,
    onContinueClicked: (String, String) -> Unit = { _, _ -> },
) {
    val isContinueButtonEnabled = remember {
        mutableStateOf(false)
    }
    val isOtherOptionEnabled = remember {
        mutableStateOf(false)
    }
    // True while any keyboard inset is present; a change restarts the LaunchedEffect below.
    val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    val scrollState = rememberScrollState()
    // first throws if no option has isOtherOption set, so every question passed here must include
    // exactly one such option; the text field edits that option.
    val otherOptionPrepared = question.options.first { option -> option.isOtherOption }
    val message = remember {
        // Seeds the field from text already stored on the option, so returning to this question
        // keeps what was typed. The ifEmpty fallback yields the same empty string.
        mutableStateOf(otherOptionPrepared.otherMessage.ifEmpty { "" })
    }

    // Once the keyboard is shown, scroll to the bottom so the text field stays visible
    LaunchedEffect(isImeVisible) {
        // The effect restarts whenever isImeVisible flips; when the keyboard hides there is
        // nothing to scroll to, so it exits without touching scrollState.
        if (!isImeVisible) return@LaunchedEffect
        // The short wait lets the ime inset and imePadding relayout first, so maxValue already
        // includes the keyboard height when it is read on the next line.
        delay(200)
        scrollState.animateScrollTo(scrollState.maxValue)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = ArtaTheme.dimens.mediumMargin)
            .verticalScroll(scrollState)
            .imePadding(),
    ) {
        TextUiCompose(
            text = R.string.questionnaire_question_4.toTextUi(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = ArtaTheme.dimens.mediumMargin),
            textAlign = TextAlign.Center,
            style = ArtaTheme.typography.roboto20Bold,
        )

        RadioGroup(
            modifier = Modifier
                .padding(
                    start = ArtaTheme.dimens.bigMargin,
                    end = ArtaTheme.dimens.bigMargin,
                    top = ArtaTheme.dimens.mediumMargin,
                    bottom = ArtaTheme.dimens.smallMargin,
                ),
            options = question.options.map { it.optionResId },
            initOptionIndex = question.options.indexOfFirst { it.isSelected },
            content = { item, isSelected ->
                question.options.first { it.optionResId == item }.isSelected = isSelected
                isOtherOptionEnabled.value = question.options.first { it.isOtherOption }.isSelected
                isContinueButtonEnabled.value = question.options.any { it.isSelected }

                RectangleRadioButton(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    selected = isSelected,
                    text = item.toTextUi(),
                    enabled = true,
                )
            },
        )

        QuestionTextField(
            option = otherOptionPrepared,
            message = message,
            placeHolderText = stringResource(R.string.questionnaire_hint_please_specify),
            isEnabled = isOtherOptionEnabled.value,
        )

        Box(
            modifier = Modifier
                .background(Brush.verticalGradient(ArtaTheme.gradients.buttonBoxBackground))
                .padding(ArtaTheme.dimens.bigMargin),
        ) {
            AccentButton(
                mainText = R.string.questionnaire_continue.toTextUi(),
                enabled = isContinueButtonEnabled.value,
                onClick = {
                    val selectedOption = question.options.first { it.isSelected }
                    onContinueClicked(selectedOption.stringToAnalytic, message.value)
                },
                modifier = Modifier
                    .height(ArtaTheme.dimens.defaultAccentButtonHeight),
            )
        }
    }
}

@Composable
fun Question6(
    question: Question,
    onContinueClicked: (String) -> Unit = { _ -> },
) {
    val isContinueButtonEnabled = remember {
        mutableStateOf(false)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = ArtaTheme.dimens.mediumMargin),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            TextUiCompose(
                text = R.string.questionnaire_question_5.toTextUi(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = ArtaTheme.dimens.mediumMargin),
                textAlign = TextAlign.Center,
                style = ArtaTheme.typography.roboto20Bold,
            )

            RadioGroup(
                modifier = Modifier.padding(ArtaTheme.dimens.bigMargin),
                options = question.options.map { it.optionResId },
                initOptionIndex = question.options.indexOfFirst { it.isSelected },
                content = { item, isSelected ->
                    question.options.first { it.optionResId == item }.isSelected = isSelected
                    isContinueButtonEnabled.value = question.options.any { it.isSelected }

                    RectangleRadioButton(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        selected = isSelected,
                        text = item.toTextUi(),
                        enabled = true,
                    )
                },
            )
        }

        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(Brush.verticalGradient(ArtaTheme.gradients.buttonBoxBackground))
                .padding(ArtaTheme.dimens.bigMargin),
        ) {
            AccentButton(
                mainText = R.string.questionnaire_continue.toTextUi(),
                enabled = isContinueButtonEnabled.value,
                onClick = {
                    val selectedOption = question.options.first { it.isSelected }
                    onContinueClicked(selectedOption.stringToAnalytic)
                },
                modifier = Modifier
                    .height(ArtaTheme.dimens.defaultAccentButtonHeight),
            )
        }
    }
}

@Composable
fun Question7(
    question: Question,
    onContinueClicked: (String, String) -> Unit = { _, _ -> },
) {
    // first throws if the question has no option with isOtherOption, so this screen requires one.
    val otherOptionPrepared: Question.Option = question.options.first { option -> option.isOtherOption }
    val message = remember { mutableStateOf(otherOptionPrepared.otherMessage.ifEmpty { "" }) }

    val isContinueButtonEnabled = remember {
        mutableStateOf(false)
    }
    val isOtherOptionEnabled = remember {
        mutableStateOf(false)
    }
    val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    val scrollState = rememberScrollState()

    // Once the keyboard is shown, scroll to the bottom so the text field stays visible
    LaunchedEffect(isImeVisible) {
        // Only the keyboard appearing triggers a scroll; hiding it leaves the scroll position
        // where the user put it.
        if (!isImeVisible) return@LaunchedEffect
        // Reading maxValue immediately would give the height before imePadding grew the content,
        // and the text field could end up under the keyboard.
        delay(200)
        scrollState.animateScrollTo(scrollState.maxValue)
    }

    // Unlike the other screens this column sets no background color.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = ArtaTheme.dimens.mediumMargin)
            .verticalScroll(scrollState)
            .imePadding(),
    ) {
        TextUiCompose(
            text = R.string.questionnaire_question_6.toTextUi(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = ArtaTheme.dimens.mediumMargin),
            textAlign = TextAlign.Center,
            style = ArtaTheme.typography.roboto20Bold,
        )

        RadioGroupMultiselect(
            modifier = Modifier
                .padding(
                    start = ArtaTheme.dimens.bigMargin,
                    top = ArtaTheme.dimens.mediumMargin,
                    end = ArtaTheme.dimens.bigMargin,
                    bottom = ArtaTheme.dimens.smallMargin,
                ),
            options = question.options.map { it.optionResId },
            initSelectedOptions = question.options.filter { it.isSelected }.map { it.optionResId },
            content = { item, isSelected ->
                question.options.first { it.optionResId == item }.isSelected = isSelected
                isOtherOptionEnabled.value = question.options.first { it.isOtherOption }.isSelected
                isContinueButtonEnabled.value = question.options.any { it.isSelected }

                RectangleRadioButton(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    selected = isSelected,
                    text = item.toTextUi(),
                    enabled = true,
                )
            },
        )

        QuestionTextField(
            option = otherOptionPrepared,
            message = message,
            placeHolderText = stringResource(R.string.questionnaire_hint_enter_suggestions),
            isEnabled = isOtherOptionEnabled.value,
        )

        Box(
            modifier = Modifier
                .background(Brush.verticalGradient(ArtaTheme.gradients.buttonBoxBackground))
                .padding(ArtaTheme.dimens.bigMargin),
        ) {
            AccentButton(
                mainText = R.string.questionnaire_continue.toTextUi(),
                enabled = isContinueButtonEnabled.value,
                onClick = {
                    val selectedOptions = question.options.filter { option -> option.isSelected }
                    onContinueClicked(selectedOptions.joinToString(",") { it.stringToAnalytic }, message.value)
                },
                modifier = Modifier
                    .height(ArtaTheme.dimens.defaultAccentButtonHeight),
            )
        }
    }
}

@Composable
fun Question8(
    question: Question,
    onContinueClicked: (String) -> Unit = { _ -> },
) {
    val message = remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = ArtaTheme.dimens.mediumMargin),
    ) {
        // imePadding on the list keeps the field above the keyboard; unlike the scrolling screens
        // there is no auto-scroll effect.
        LazyColumn(modifier = Modifier.imePadding()) {
            item {
                TextUiCompose(
                    text = question.titleResId.toTextUi(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = ArtaTheme.dimens.mediumMargin),
                    textAlign = TextAlign.Center,
                    style = ArtaTheme.typography.roboto20Bold,
                )
            }
            item {
                Spacer(modifier = Modifier.height(ArtaTheme.dimens.mediumMargin))
            }
            item {
                Spacer(modifier = Modifier.height(ArtaTheme.dimens.mediumMargin))
            }
            item {
                QuestionTextField(
                    message = message,
                    placeHolderText = stringResource(R.string.questionnaire_hint_enter_suggestions),
                    isEnabled = true,
                )
            }
            item {
                Spacer(modifier = Modifier.height(ArtaTheme.dimens.mediumMargin))
            }
            item {
                Spacer(modifier = Modifier.height(ArtaTheme.dimens.mediumMargin))
            }
        }

        // The weight pushes the send button to the bottom of the screen when the list is shorter
        // than the window.
        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier
                .background(Brush.verticalGradient(ArtaTheme.gradients.buttonBoxBackground))
                .padding(ArtaTheme.dimens.bigMargin),
        ) {
            AccentButton(
                mainText = R.string.questionnaire_send.toTextUi(),
                enabled = true,
                onClick = { onContinueClicked(message.value) },
                modifier = Modifier
                    .height(ArtaTheme.dimens.defaultAccentButtonHeight),
            )
        }
    }
}

@Composable
fun QuestionTextField(
    option: Question.Option? = null,
    message: MutableState<String>,
    placeHolderText: String,
    isEnabled: Boolean,
    useCounter: Boolean = true,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Dimming the whole column shows the field as disabled, as the transparent border colors leave
    // only the outer border visible.
    val alpha = if (isEnabled) 1f else 0.5f

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = ArtaTheme.dimens.bigMargin, end = ArtaTheme.dimens.bigMargin)
            .alpha(alpha),
    ) {
        OutlinedTextField(
            value = message.value,
            onValueChange = { value ->
                if (value.length <= OTHER_OPTION_MAX_CHARS) {
                    message.value = value
                    // Writing through to the option keeps the typed text on the Question model, so
                    // a later composition that seeds from otherMessage shows it again; with no
                    // option only the local state changes.
                    option?.otherMessage = message.value
                }
            },
            enabled = isEnabled,
            textStyle = ArtaTheme.typography.roboto15Regular,
            placeholder = { Text(text = placeHolderText, color = Color.LightGray) },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                },
            ),
            maxLines = 3,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = ArtaTheme.colors.accentText,
                backgroundColor = Color.Transparent,
                cursorColor = ArtaTheme.colors.tint,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = ArtaTheme.colors.tint,
                    shape = ArtaTheme.shapes.corner16,
                ),
        )
        if (useCounter) {
            Text(
                text = "${message.value.length}/$OTHER_OPTION_MAX_CHARS",
                modifier = Modifier
                    .padding(
                        top = ArtaTheme.dimens.smallMargin,
                        end = ArtaTheme.dimens.mediumMargin,
                        bottom = ArtaTheme.dimens.smallMargin,
                    )
                    .align(Alignment.End)
                    .imePadding(),
                color = if (message.value.length >= OTHER_OPTION_MAX_CHARS) Color.Red else Color.Gray,
            )
        }
    }
}
