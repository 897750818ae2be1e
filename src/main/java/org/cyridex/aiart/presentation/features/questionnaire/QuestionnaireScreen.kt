/*
 * Shows an eight-step questionnaire as a horizontal pager under a header row, driven by two
 * observed states: the list of questions and the index of the current one. QuestionnaireScreen
 * collects both from QuestionnaireViewModel and sends every user action back to a view-model
 * method. QuestionnaireContent never changes the page itself; a LaunchedEffect animates the pager
 * whenever the index changes, so the view model decides all moves forward and back. The header
 * swaps its buttons on the first page, and the last page reports its answer before triggering the
 * back action.
 */
package org.cyridex.aiart.presentation.features.questionnaire

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ai.generated.art.maker.image.picture.photo.generator.painting.R.drawable
import ai.generated.art.maker.image.picture.photo.generator.painting.R.string
import org.cyridex.aiart.presentation.features.questionnaire.models.Question
import org.cyridex.aiart.presentation.features.questionnaire.questions.Question1
import org.cyridex.aiart.presentation.features.questionnaire.questions.Question2
import org.cyridex.aiart.presentation.features.questionnaire.questions.Question3
import org.cyridex.aiart.presentation.features.questionnaire.questions.Question4
import org.cyridex.aiart.presentation.features.questionnaire.questions.Question5
import org.cyridex.aiart.presentation.features.questionnaire.questions.Question6
import org.cyridex.aiart.presentation.features.questionnaire.questions.Question7
import org.cyridex.aiart.presentation.features.questionnaire.questions.Question8
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Sets both the pager's page count and the total shown in the title, so it must match the number
 * of branches in the page when and the length of the questions list.
 */
private const val TOTAL_QUESTIONS_COUNT = 8

/**
 * Stateless body of the screen that reads questionsState and currentQuestionState and reports
 * clicks through lambdas, each defaulting to a no-op so the preview can omit them.
 * currentQuestionState is expected to stay between 0 and TOTAL_QUESTIONS_COUNT - 1. questionsState
 * must hold at least that many entries in page order, because each page indexes the list by its
 * page number.
 */
@Composable
private fun QuestionnaireContent(
    questionsState: State<List<Question>>,
    currentQuestionState: State<Int>,
    onBackButton: () -> Unit = {},
    onPreviousQuestionClicked: () -> Unit = {},
    onQuestion1ContinueClicked: (String) -> Unit = {},
    onQuestion2ContinueClicked: (String) -> Unit = {},
    onQuestion3ContinueClicked: (String) -> Unit = {},
    onQuestion4ContinueClicked: (String) -> Unit = {},
    onQuestion5ContinueClicked: (String, String) -> Unit = { _, _ -> },
    onQuestion6ContinueClicked: (String) -> Unit = {},
    onQuestion7ContinueClicked: (String, String) -> Unit = { _, _ -> },
    onQuestion8ContinueClicked: (String) -> Unit = {},
    onSkipFirstQuestionClicked: () -> Unit = {},
) {
    // initialPage is read only when the state is first remembered; later index changes reach the
    // pager through the effect below, not through this argument.
    val pagerState = rememberPagerState(
        initialPage = currentQuestionState.value,
        pageCount = { TOTAL_QUESTIONS_COUNT },
        initialPageOffsetFraction = 0f,
    )
    // Keyed on the index, so the effect restarts on each change and a new scroll cancels one still
    // running; when the index goes from 2 to 3, the pager animates from page 2 to page 3. On first
    // composition it targets the page the pager already starts on.
    LaunchedEffect(currentQuestionState.value) {
        pagerState.animateScrollToPage(
            page = currentQuestionState.value,
        )
    }

    // Status-bar and navigation-bar insets pad the whole column, so neither the header nor the
    // pager draws under the system bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // The background comes after the vertical padding in the modifier chain, so it fills only
        // the inner area and leaves the margin above and below uncoloured.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = ArtaTheme.dimens.mediumMargin)
                .background(ArtaTheme.colors.background),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Three boxes of equal weight split the row into thirds; the right box keeps its share
            // even when empty, which keeps the title centred.
            Box(
                modifier = Modifier.weight(1f),
            ) {
                // The first question has no previous page, so the left button shows a cross and
                // leaves through onBackButton; on later pages the default BackButton icon steps
                // back through onPreviousQuestionClicked.
                if (currentQuestionState.value == 0) {
                    BackButton(
                        iconPainter = painterResource(drawable.ic_cross),
                        onClick = onBackButton,
                    )
                } else {
                    BackButton(
                        onClick = onPreviousQuestionClicked,
                    )
                }
            }
            Box(
                modifier = Modifier.weight(1f),
            ) {
                // The index is zero-based, so one is added for display: at index 2 the title
                // resource is formatted with 3 and 8.
                TextUiCompose(
                    text = stringResource(
                        string.questionnaire_title,
                        currentQuestionState.value + 1,
                        TOTAL_QUESTIONS_COUNT,
                    ).toTextUi(),
                    textAlign = TextAlign.Center,
                    style = ArtaTheme.typography.roboto20Bold,
                )
            }
            // This box holds the skip action on the first page and stays empty afterwards, still
            // taking its third of the row.
            Box(
                modifier = Modifier.weight(1f),
            ) {
                // Skip is offered only on the first question; clicking the text calls
                // onSkipFirstQuestionClicked, and what follows is left to the caller.
                if (currentQuestionState.value == 0) {
                    TextUiCompose(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = ArtaTheme.dimens.mediumMargin)
                            .clickable { onSkipFirstQuestionClicked() },
                        text = string.questionnaire_skip.toTextUi(),
                        textAlign = TextAlign.End,
                        maxLines = 1,
                        style = ArtaTheme.typography.roboto20Bold,
                    )
                }
            }
        }
        // Swiping is disabled, so the page changes only through the animated scroll driven by
        // currentQuestionState.
        HorizontalPager(
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
            userScrollEnabled = false,
        ) { page ->
            val question = questionsState.value[page]
            // Each page index maps to its own question composable, and every page reads the entry
            // at its own index. Pages 4 and 6 report two strings on continue; the others report
            // one. On page 7 the answer callback runs before onBackButton, so the last answer
            // reaches the caller before the back action.
            when (page) {
                0 -> Question1(
                    question = question,
                    onContinueClicked = onQuestion1ContinueClicked,
                )

                1 -> Question2(
                    question = question,
                    onContinueClicked = onQuestion2ContinueClicked,
                )

                2 -> Question3(
                    question = question,
                    onContinueClicked = onQuestion3ContinueClicked,
                )

                3 -> Question4(
                    question = question,
                    onContinueClicked = onQuestion4ContinueClicked,
                )

                4 -> Question5(
                    question = question,
                    onContinueClicked = onQuestion5ContinueClicked,
                )

                5 -> Question6(
                    question = question,
                    onContinueClicked = onQuestion6ContinueClicked,
                )

                6 -> Question7(
                    question = question,
                    onContinueClicked = onQuestion7ContinueClicked,
                )

                // The last question also closes the questionnaire
                7 -> Question8(
                    question = question,
                    onContinueClicked = {
                        onQuestion8ContinueClicked(it)
                        onBackButton()
                    },
                )
            }
        }
    }
}

/**
 * Preview with fixed states and no callbacks, so every click falls back to the no-op defaults.
 */
@Composable
@Preview
@SuppressLint("UnrememberedMutableState")
private fun QuestionnaireContentPreview() {
    // The states are created without remember, and the lint warning for that is suppressed above.
    // Index 0 makes the preview show the cross button, the skip text and the first page.
    val currentQuestionState = mutableIntStateOf(0)
    // Eight sample questions, one per page, so indexing by page stays inside the list. Options
    // flagged isOtherOption also carry an otherPlaceholder resource.
    val questionsState = mutableStateOf(
        listOf(
            Question(
                titleResId = string.questionnaire_question_1,
                options = listOf(
                    Question.Option(optionResId = string.questionnaire_question_1_option_a),
                    Question.Option(optionResId = string.questionnaire_question_1_option_b),
                    Question.Option(optionResId = string.questionnaire_question_1_option_c),
                    Question.Option(optionResId = string.questionnaire_question_1_option_b),
                    Question.Option(optionResId = string.questionnaire_question_1_option_e),
                    Question.Option(optionResId = string.questionnaire_question_1_option_f),
                    Question.Option(optionResId = string.questionnaire_question_1_option_g),
                ),
            ),
            Question(
                titleResId = string.questionnaire_question_7,
                options = listOf(
                    Question.Option(optionResId = string.questionnaire_question_7_option_a),
                    Question.Option(optionResId = string.questionnaire_question_7_option_b),
                    Question.Option(optionResId = string.questionnaire_question_7_option_c),
                    Question.Option(optionResId = string.questionnaire_question_7_option_b),
                ),
            ),
            Question(
                titleResId = string.questionnaire_question_2,
                options = listOf(
                    Question.Option(optionResId = string.questionnaire_question_2_option_a),
                    Question.Option(optionResId = string.questionnaire_question_2_option_b),
                    Question.Option(optionResId = string.questionnaire_question_2_option_c),
                    Question.Option(optionResId = string.questionnaire_question_2_option_d),
                    Question.Option(optionResId = string.questionnaire_question_2_option_e),
                ),
            ),
            Question(
                titleResId = string.questionnaire_question_3,
                options = listOf(
                    Question.Option(optionResId = string.questionnaire_question_3_option_a),
                    Question.Option(optionResId = string.questionnaire_question_3_option_b),
                    Question.Option(optionResId = string.questionnaire_question_3_option_c),
                    Question.Option(optionResId = string.questionnaire_question_3_option_d),
                ),
            ),
            Question(
                titleResId = string.questionnaire_question_4,
                options = listOf(
                    Question.Option(optionResId = string.questionnaire_question_4_option_a),
                    Question.Option(optionResId = string.questionnaire_question_4_option_b),
                    Question.Option(optionResId = string.questionnaire_question_4_option_c),
                    Question.Option(optionResId = string.questionnaire_question_4_option_d),
                    Question.Option(optionResId = string.questionnaire_question_4_option_e),
                    Question.Option(
                        optionResId = string.questionnaire_question_4_option_f,
                        isOtherOption = true,
                        otherPlaceholder = string.questionnaire_hint_please_specify,
                    ),
                ),
            ),
            Question(
                titleResId = string.questionnaire_question_5,
                options = listOf(
                    Question.Option(optionResId = string.questionnaire_question_5_option_a),
                    Question.Option(optionResId = string.questionnaire_question_5_option_b),
                    Question.Option(optionResId = string.questionnaire_question_5_option_c),
                    Question.Option(optionResId = string.questionnaire_question_5_option_d),
                    Question.Option(optionResId = string.questionnaire_question_5_option_e),
                ),
            ),
            Question(
                titleResId = string.questionnaire_question_6,
                options = listOf(
                    Question.Option(optionResId = string.questionnaire_question_6_option_a),
                    Question.Option(optionResId = string.questionnaire_question_6_option_b),
                    Question.Option(optionResId = string.questionnaire_question_6_option_c),
                    Question.Option(optionResId = string.questionnaire_question_6_option_d),
                    Question.Option(optionResId = string.questionnaire_question_6_option_e),
                    Question.Option(
                        optionResId = string.questionnaire_question_6_option_f,
                        isOtherOption = true,
                        otherPlaceholder = string.questionnaire_hint_enter_suggestions,
                    ),
                ),
            ),
            Question(
                titleResId = string.questionnaire_done,
                options = listOf(
                    Question.Option(
                        optionResId = string.questionnaire_email_input_hint,
                        isSelected = true,
                        isOtherOption = true,
                        otherPlaceholder = string.questionnaire_email_input_hint,
                    ),
                ),
            ),
        ),
    )

    // ArtaTheme supplies the dimens, colors and typography that the header reads.
    ArtaTheme {
        QuestionnaireContent(
            questionsState = questionsState,
            currentQuestionState = currentQuestionState,
        )
    }
}

/**
 * Entry point that binds QuestionnaireContent to a QuestionnaireViewModel.
 */
@Composable
fun QuestionnaireScreen(viewModel: QuestionnaireViewModel) {
    // collectAsStateWithLifecycle collects the view model's flows only while the lifecycle is at
    // least STARTED and exposes them as State, so the pager follows currentQuestionScreen. Method
    // references match each callback to the view-model method with the same parameter list. The
    // two-string callbacks for questions 5 and 7 go to onQuestion5Continue and
    // onQuestion7Continue.
    QuestionnaireContent(
        questionsState = viewModel.questions.collectAsStateWithLifecycle(),
        currentQuestionState = viewModel.currentQuestionScreen.collectAsStateWithLifecycle(),
        onBackButton = viewModel::onBackPressed,
        onPreviousQuestionClicked = viewModel::onPreviousQuestionClicked,
        onQuestion1ContinueClicked = viewModel::onQuestion1Continue,
        onQuestion2ContinueClicked = viewModel::onQuestion2Continue,
        onQuestion3ContinueClicked = viewModel::onQuestion3Continue,
        onQuestion4ContinueClicked = viewModel::onQuestion4Continue,
        onQuestion5ContinueClicked = viewModel::onQuestion5Continue,
        onQuestion6ContinueClicked = viewModel::onQuestion6Continue,
        onQuestion7ContinueClicked = viewModel::onQuestion7Continue,
        onQuestion8ContinueClicked = viewModel::onQuestion8Continue,
        onSkipFirstQuestionClicked = viewModel::onQuestionSkipClicked,
    )
}
