/*
 * Shows a rating dialog for custom avatars with up to two steps: a radio list of answers, then a
 * free-text comment. The public screen composable turns the view model's screen, questions and
 * comment flows into lifecycle-aware State and passes them, with the view model's update methods,
 * into a stateless dialog. The dialog body switches on the current screen value, while a shared
 * main button reads the same three states to choose its label and whether it is enabled. Every
 * click on that button calls nextScreen, so moving between steps is left to the view model, and
 * when the screen becomes EMPTY the button calls onSuccess.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.rate.questions

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.DialogBox
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.CloseButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.RadioGroup
import org.cyridex.aiart.presentation.uikit.compose.buttons.SimpleRadioButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.compose.ignoreHorizontalParentPadding
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Upper limit on comment length: MessageBox drops any edit that would go past it, and the counter
 * below the field shows it as the denominator.
 */
private const val MAX_LENGTH_COMMENT = 180

/**
 * Takes State holders instead of plain values, so each value is read inside the composable that
 * draws it; all callbacks default to no-ops so the preview can pass only state.
 */
@Composable
private fun CustomAvatarQuestionsRateDialog(
    screen: State<CustomAvatarQuestionRateScreen>,
    questions: State<List<QuestionUi>>,
    comment: State<String>,
    updateQuestion: (QuestionUi) -> Unit = {},
    updateComment: (String) -> Unit = {},
    nextScreen: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onSuccess: () -> Unit = {},
) {
    DialogBox { buttonsWidth ->

        Box(
            modifier = Modifier
                .width(buttonsWidth)
                .padding(ArtaTheme.dimens.bigMargin)
                .align(Alignment.Center)
                .background(
                    brush = Brush.horizontalGradient(ArtaTheme.gradients.normalButton),
                    shape = ArtaTheme.shapes.corner16,
                )
                .border(
                    width = 1.dp,
                    brush = Brush.horizontalGradient(*ArtaTheme.gradients.normalButtonBorder),
                    shape = ArtaTheme.shapes.corner16,
                ),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(ArtaTheme.dimens.bigMargin),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Reading screen.value here makes this scope recompose whenever the view model
                // switches steps.
                when (screen.value) {
                    CustomAvatarQuestionRateScreen.QUESTIONS -> {
                        TextUiCompose(
                            text = R.string.dialog_avatar_questions_rate_title.toTextUi(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = ArtaTheme.dimens.bigMargin),
                            color = ArtaTheme.colors.accentText,
                            textAlign = TextAlign.Center,
                            style = ArtaTheme.typography.roboto20Bold,
                        )
                        Spacer(modifier = Modifier.height(ArtaTheme.dimens.mediumMargin))
                        // The content lambda gets each option and a flag; when the flag is true
                        // the item is sent to updateQuestion before its button is drawn, so
                        // selection changes go back through the view model rather than local
                        // state.
                        RadioGroup(
                            options = questions.value,
                        ) { item, update ->
                            if (update) {
                                updateQuestion(item)
                            }
                            // The row is widened past the Column's bigMargin padding, and the same
                            // margin is given back as horizontal padding through
                            // afterSelectableModifier, so the row can span the full card width
                            // while its content lines up with the title.
                            SimpleRadioButton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .ignoreHorizontalParentPadding(ArtaTheme.dimens.bigMargin),
                                selected = item.isSelected,
                                text = item.name.toTextUi(),
                                afterSelectableModifier = Modifier.padding(
                                    horizontal = ArtaTheme.dimens.bigMargin,
                                ),
                                enabled = true,
                            )
                        }
                    }

                    CustomAvatarQuestionRateScreen.COMMENT -> {
                        TextUiCompose(
                            text = R.string.dialog_avatar_comment_rate_title.toTextUi(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = ArtaTheme.dimens.bigMargin),
                            color = ArtaTheme.colors.accentText,
                            textAlign = TextAlign.Center,
                            style = ArtaTheme.typography.roboto20Bold,
                        )
                        Spacer(modifier = Modifier.height(ArtaTheme.dimens.mediumMargin))
                        MessageBox(
                            comment = comment,
                            updateComment = updateComment,
                        )
                    }

                    // No body is drawn for EMPTY; only MainButton remains, and it reports success.
                    CustomAvatarQuestionRateScreen.EMPTY -> Unit
                }

                // Drawn under every step, including EMPTY, because it is also what calls onSuccess
                // once the flow is over.
                MainButton(
                    screenState = screen,
                    questionsState = questions,
                    commentState = comment,
                    onNext = nextScreen,
                    onSuccess = onSuccess,
                )
            }
            // Placed after the Column so it is drawn on top, at the Box's default top-start
            // position.
            CloseButton(
                modifier = Modifier.padding(ArtaTheme.dimens.smallMargin),
                onClick = onDismiss,
            )
        }
    }
}

@Composable
fun CustomAvatarQuestionsRateDialogScreen(
    viewModel: CustomAvatarQuestionsRateViewModel,
    onDismiss: () -> Unit = {},
    onSuccess: () -> Unit = {},
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // dialog stops observing the view model in the background.
    CustomAvatarQuestionsRateDialog(
        screen = viewModel.screen.collectAsStateWithLifecycle(),
        questions = viewModel.questionsUi.collectAsStateWithLifecycle(),
        comment = viewModel.comment.collectAsStateWithLifecycle(),
        updateQuestion = viewModel::updateQuestion,
        updateComment = viewModel::onTextChanged,
        nextScreen = viewModel::nextScreen,
        onDismiss = onDismiss,
        onSuccess = onSuccess,
    )
}

/**
 * Starts on QUESTIONS with no options and an empty comment, so the button shows a disabled Send;
 * the states never change here, which is why creating them without remember is suppressed.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun CustomAvatarQuestionsRateDialogScreenPreview() {
    CustomAvatarQuestionsRateDialog(
        screen = mutableStateOf(CustomAvatarQuestionRateScreen.QUESTIONS),
        questions = mutableStateOf(emptyList()),
        comment = mutableStateOf(""),
    )
}

@Composable
private fun MainButton(
    screenState: State<CustomAvatarQuestionRateScreen>,
    questionsState: State<List<QuestionUi>>,
    commentState: State<String>,
    onNext: () -> Unit,
    onSuccess: () -> Unit,
) {
    // Takes the first selected answer; an empty list or no selection gives null.
    val selected = questionsState.value.firstOrNull { it.isSelected }
    // The label and enabled flag are returned as one pair. For example, selecting an OTHER answer
    // gives an enabled Continue, any other answer gives an enabled Send, and no selection gives a
    // disabled Send; on the comment step, "abc" enables Send and "" disables it.
    val (text, enabled) = when (screenState.value) {
        CustomAvatarQuestionRateScreen.QUESTIONS -> {
            when {
                // OTHER is the only answer that leads to the comment step, so its label is
                // Continue instead of Send.
                selected != null && selected.type == CustomAvatarQuestionRateTypeAnswer.OTHER -> {
                    R.string.avatar_step_1_btn_continue.toTextUi() to true
                }

                selected != null -> {
                    R.string.common_ui_btn_send.toTextUi() to true
                }

                else -> {
                    R.string.common_ui_btn_send.toTextUi() to false
                }
            }
        }

        CustomAvatarQuestionRateScreen.COMMENT -> {
            when {
                // isNotEmpty also counts whitespace, so a comment of only spaces enables Send.
                commentState.value.isNotEmpty() -> {
                    R.string.common_ui_btn_send.toTextUi() to true
                }

                else -> {
                    R.string.common_ui_btn_send.toTextUi() to false
                }
            }
        }

        CustomAvatarQuestionRateScreen.EMPTY -> {
            // No screen left to show: the rating flow is finished
            onSuccess()
            // onSuccess runs during composition instead of on a click, so the pair returned here
            // only matters if the dialog is still shown after that call.
            R.string.common_ui_btn_send.toTextUi() to false
        }
    }

    // onClick is always onNext, even when the label reads Send, so sending the answer is handled
    // by nextScreen and not by this button.
    AccentButton(
        mainText = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = ArtaTheme.dimens.bigMargin)
            .height(ArtaTheme.dimens.defaultAccentDialogButtonHeight),
        mainTextStyle = ArtaTheme.typography.roboto15Bold,
        enabled = enabled,
        onClick = onNext,
    )
}

/**
 * Comment editor with a clear icon laid over the field and a length counter below it.
 */
@Composable
private fun MessageBox(
    comment: State<String>,
    updateComment: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The field is controlled by comment.value, so an edit that is rejected leaves the old
            // text in place. An edit over the limit is dropped in full: pasting 50 characters into
            // 150 gives 200, so the text stays at 150.
            TextField(
                value = comment.value,
                onValueChange = { value ->
                    if (value.length <= MAX_LENGTH_COMMENT) {
                        updateComment(value)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, ArtaTheme.colors.tint, ArtaTheme.shapes.corner16),
                textStyle = ArtaTheme.typography.roboto15Regular,
                placeholder = {
                    TextUiCompose(
                        text = R.string.dialog_avatar_comment_rate_hint.toTextUi(),
                        style = ArtaTheme.typography.roboto15Regular,
                    )
                },
                minLines = 9,
                shape = ArtaTheme.shapes.corner16,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = ArtaTheme.colors.accentText,
                    backgroundColor = Color.Transparent,
                    cursorColor = ArtaTheme.colors.tint,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
            )

            // The clear icon appears only while there is text, and clicking it sends "" through
            // the same updateComment path that typing uses.
            if (comment.value.isNotEmpty()) {
                Image(
                    painter = painterResource(R.drawable.ic_clear),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(ArtaTheme.dimens.mediumMargin)
                        .clickable(
                            onClick = { updateComment("") },
                        ),
                )
            }
        }

        // Shows the current length against the limit, for example "42/180", aligned to the end of
        // the Column.
        TextUiCompose(
            text = "${comment.value.length}/$MAX_LENGTH_COMMENT".toTextUi(),
            modifier = Modifier.align(Alignment.End),
            style = ArtaTheme.typography.roboto15Regular,
        )
    }
}
