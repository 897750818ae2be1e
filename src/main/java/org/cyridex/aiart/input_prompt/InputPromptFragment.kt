/*
 * Runs a prompt editing screen with a 500 character counter, coloured nsfw and risky words, a
 * warning block, and the tag pack and great tag lists. The TextWatcher on etPrompt sends each edit
 * to the view model, and the flows collected in setupData bring the text, highlights, tags and
 * visibility flags back to the views. The window insets listener writes keyboard visibility into
 * visibleImeFlow, and a visible to hidden change ends in closeInputPrompt. wasPaused is shared
 * state: onPause sets it, showNsfwWords then only moves the cursor instead of replacing the text,
 * and the keyboard collector clears it after its delay.
 */
package org.cyridex.aiart.input_prompt

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.cyridex.aiart.input_prompt.adapters.GreatTagsAdapter
import org.cyridex.aiart.input_prompt.adapters.TagPacksAdapter
import org.cyridex.aiart.input_prompt.databinding.FragmentInputPromptBinding
import org.cyridex.aiart.models.GenerationTypePrompt
import org.cyridex.aiart.presentation.core.BaseFragment
import org.cyridex.aiart.presentation.core.extensions.listAdapter
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.views.getImeInsets
import org.cyridex.aiart.presentation.uikit.util.extensions.views.getSystemBarsInsets
import org.cyridex.aiart.presentation.uikit.util.extensions.views.hideKeyboard
import org.cyridex.aiart.presentation.uikit.util.extensions.views.showKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InputPromptFragment : BaseFragment<InputPromptViewModel>(
    layoutResId = R.layout.fragment_input_prompt
) {
    /**
     * Picks the colour and text of the warning block; UNDEFINED is used when there is nothing to
     * warn about and hides the block.
     */
    enum class InfoType {
        NSFW, RISKY, UNDEFINED
    }

    /**
     * requireArguments sits outside the try, so a missing bundle still throws, while any failure
     * reading the parcelable is printed and the view model gets null as its parameter.
     */
    override val viewModel: InputPromptViewModel by viewModel {
        val bundle = requireArguments()
        val args = try {
            if (SDK_INT >= TIRAMISU) {
                bundle.getParcelable(ARGS, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(ARGS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        parametersOf(args)
    }

    override val binding by viewBinding(FragmentInputPromptBinding::bind)

    /**
     * Stays true from onPause until the keyboard collector has waited DELAY_INIT_IME_VISIBLE after
     * the return.
     */
    internal var wasPaused = false
    /**
     * Records that the keyboard was seen open, so that only a visible to hidden change closes the
     * prompt and the hidden state at start never does.
     */
    private var keyboardIsShow = false
    /**
     * A StateFlow skips values equal to the current one, so the collector reacts only to real
     * changes in keyboard visibility.
     */
    private val visibleImeFlow = MutableStateFlow(value = false)

    /**
     * Both adapters pass item clicks straight to the view model, which owns the selection state.
     */
    private val tagPacksAdapter by listAdapter {
        TagPacksAdapter(
            onItemClick = viewModel::onItemTagPackClicked
        )
    }

    private val greatTagsAdapter by listAdapter {
        GreatTagsAdapter(
            onItemClick = viewModel::onItemGreatTagClicked
        )
    }

    private var countAnimator: ValueAnimator? = null

    /**
     * NSFW words take priority over risky ones; for example one nsfw and three risky words give
     * the NSFW colour and text, and the block hides only when both lists are empty.
     */
    @Suppress("detekt.LongMethod")
    internal fun showNsfwInfoBlock(container: NsfwWordsUi) {
        if (container.nsfw.isNotEmpty()) {
            showNsfwInfoBlock(show = true, infoType = InfoType.NSFW)
        } else if (container.risky.isNotEmpty()) {
            showNsfwInfoBlock(show = true, infoType = InfoType.RISKY)
        } else {
            showNsfwInfoBlock(show = false, infoType = InfoType.UNDEFINED)
        }
    }

    private fun showNsfwInfoBlock(
        show: Boolean,
        infoType: InfoType,
    ) = with(binding) {
        // UNDEFINED gives a transparent colour and an empty string, so the text and icon vanish
        // even before the fade out finishes.
        val (color, description) = when (infoType) {
            InfoType.NSFW -> R.color.error_text_color to R.string.input_warning_nsfw
            InfoType.RISKY -> R.color.warning_text_color to R.string.input_warning_risky
            InfoType.UNDEFINED -> R.color.transparent to R.string.empty_str
        }
        val resColor = ResourcesCompat.getColor(resources, color, null)
        tvInfo.setTextColor(resColor)
        ivInfo.setColorFilter(resColor, PorterDuff.Mode.SRC_IN)
        tvInfo.setText(description)

        // Hiding the warning fades the counter and remove-all button back in (0→1). The running
        // fade animator is stored in countAnimator, so it can be cancelled when the warning changes,
        // when the view is destroyed or in onDetach.
        countAnimator?.cancel()
        if (!show) {
            countAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = DecelerateInterpolator()
                duration = ALPHA_ANIMATION_DURATION
                addUpdateListener { countAnimator ->
                    val progress = countAnimator.animatedValue as Float
                    changeAlphaCountAndRemoveAll(alpha = progress)
                }
                start()
            }
        } else if (tvCount.alpha == 1f) {
            countAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = AccelerateInterpolator()
                duration = ALPHA_ANIMATION_DURATION
                addUpdateListener { countAnimator ->
                    val progress = countAnimator.animatedValue as Float
                    changeAlphaCountAndRemoveAll(alpha = progress)
                }
                start()
            }
        } else if (show) {
            countAnimator?.cancel()
            changeAlphaCountAndRemoveAll(alpha = 0f)
        }

        // Showing bounces the block down 25 px and back with an elastic curve over 500 ms, and it
        // fades in only when it is fully transparent, so a repeated warning just bounces.
        if (show) {
            ObjectAnimator.ofFloat(
                containerInfo,
                "translationY",
                0f,
                25f,
                0f,
            ).apply {
                interpolator = ElasticInOutInterpolator()
                duration = 500L
            }.let { translationAnim ->
                val alphaAnim = ObjectAnimator
                    .ofFloat(containerInfo, "alpha", 0f, 1f).apply {
                        interpolator = DecelerateInterpolator()
                        duration = ALPHA_ANIMATION_DURATION
                    }
                AnimatorSet().apply {
                    if (containerInfo.alpha == 0f) {
                        play(translationAnim).with(alphaAnim)
                    } else {
                        play(translationAnim)
                    }
                    start()
                }
            }
        } else {
            // The fade out uses the view's own ViewPropertyAnimator, which is not kept in
            // countAnimator and is not cancelled with it.
            containerInfo.animate()
                .alpha(0f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(ALPHA_ANIMATION_DURATION)
                .start()
        }
    }

    /**
     * The button stays visible while faded but accepts taps only at full alpha, so it is inactive
     * during the fade and while a warning is shown.
     */
    private fun changeAlphaCountAndRemoveAll(alpha: Float) {
        binding.tvCount.setAlpha(alpha)
        binding.btnRemoveAll.setAlpha(alpha)
        binding.btnRemoveAll.isClickable = alpha == 1f
    }

    private fun closeInputPrompt() {
        viewModel.onCloseInputPrompt()
    }

    /**
     * Builds a two line hint with a bold title and regular description; for example title "Prompt"
     * and desc "Write" give "Prompt\nWrite" with the title span 0..6 and the desc span 7..12. Span
     * starts come from indexOf, so each uses the first place its text occurs.
     */
    private fun setHint(editText: EditText, title: String, desc: String) {
        val titleStyle = TextAppearanceSpan(
            editText.context,
            R.style.Roboto15Bold_Alpha30,
        )
        val descStyle = TextAppearanceSpan(
            editText.context,
            R.style.Roboto15Regular_Alpha30,
        )

        val spannableHint: SpannableString
        if (title.isNotEmpty()) {
            val fullHint = "$title\n$desc"
            spannableHint = SpannableString(fullHint)

            val startTitle = fullHint.indexOf(title)
            val startDesc = fullHint.indexOf(desc)

            spannableHint.setSpan(
                titleStyle,
                startTitle,
                startTitle + title.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            spannableHint.setSpan(
                descStyle,
                startDesc,
                startDesc + desc.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        } else {
            spannableHint = SpannableString(desc)
            spannableHint.setSpan(
                descStyle,
                0,
                desc.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        editText.hint = spannableHint

        // A hint set while the field already holds text is removed at once, so it shows only on an
        // empty field.
        val text = editText.text
        if (text != null) {
            if (text.isNotEmpty()) {
                editText.hint = null
            }
        }
    }

    /**
     * For example 37 characters show "37/500"; only a length of exactly MAX_LENGTH switches the
     * counter to the error style.
     */
    @SuppressLint("SetTextI18n")
    internal fun showCountSymbols() = with(binding) {
        tvCount.text = "${etPrompt.text?.length ?: 0}/$MAX_LENGTH"
        if (etPrompt.text?.length == MAX_LENGTH) {
            tvCount.setTextAppearance(R.style.Roboto10Regular_Error)
        } else {
            tvCount.setTextAppearance(R.style.Roboto10Regular)
        }
    }

    /**
     * Trace: hidden at start changes nothing, then visible sets the flag, and the next hidden
     * clears it and closes the prompt once.
     */
    internal fun shouldHideKeyboard(isVisibleIme: Boolean) {
        if (!keyboardIsShow && isVisibleIme) keyboardIsShow = true

        if (keyboardIsShow && !isVisibleIme) {
            keyboardIsShow = false
            closeInputPrompt()
        }
    }

    /**
     * A new ForegroundColorSpan is made for each range because setting one span object again only
     * moves its range instead of adding a second highlight.
     */
    @SuppressLint("ResourceType")
    internal fun showNsfwWords(
        fulltext: String,
        container: NsfwWordsUi,
    ) {
        val spannableText = SpannableString(fulltext)
        viewModel.calculateHighlightWordsUseCase(
            fulltext,
            container.nsfw.map { it.word },
        ).forEach {
            val colorNsfw = ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), R.color.error_text_color),
            )
            spannableText.setSpan(
                colorNsfw,
                it.startIndex,
                it.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        viewModel.calculateHighlightWordsUseCase(
            fulltext,
            container.risky.map { it.word },
        ).forEach {
            val colorRisky = ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), R.color.warning_text_color),
            )
            spannableText.setSpan(
                colorRisky,
                it.startIndex,
                it.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // setTextKeepState keeps the current selection while swapping in the highlighted text;
        // after a pause the text is left alone and only the cursor is moved to the end.
        if (!wasPaused) {
            binding.etPrompt.setTextKeepState(spannableText)
        } else {
            updateCursor(lengthPrompt = binding.etPrompt.length())
        }
    }

    /**
     * The selection is clamped to MAX_LENGTH, so a length of 620 puts the cursor at 500.
     * runCatching absorbs a setSelection failure, such as an index past the current text, and the
     * result is ignored.
     */
    private fun updateCursor(lengthPrompt: Int) = runCatching {
        with(binding) {
            if (lengthPrompt > MAX_LENGTH) {
                etPrompt.setSelection(MAX_LENGTH)
            } else {
                etPrompt.setSelection(lengthPrompt)
            }
        }
    }

    /**
     * An empty field gets the title and description for its prompt type; a filled field switches
     * to the white bold text style with an empty hint.
     */
    private fun updateHint(editText: EditText, promptType: GenerationTypePrompt) {
        if (editText.text.toString().isEmpty()) {
            when (promptType) {
                GenerationTypePrompt.POSITIVE -> {
                    val title = getString(R.string.input_title_hint)
                    val desc = getString(R.string.input_desc_hint)
                    setHint(editText, title, desc)
                }

                GenerationTypePrompt.NEGATIVE -> {
                    val title = getString(R.string.input_negative_title_hint)
                    val desc = getString(R.string.input_negative_desc_hint)
                    setHint(editText, title, desc)
                }
            }
        } else {
            editText.setTextAppearance(R.style.Roboto15Bold_White)
            editText.setHint(R.string.empty_str)
        }
    }

    /**
     * The button is visible when either the typed prompt or the selected tag pack prompt has text;
     * for example an empty field with a tag pack selected still shows it.
     */
    internal fun updateVisibleBtnRemoveAll() = with(binding) {
        val isVisibleVisibility = if (etPrompt.text.length <= 0) {
            if (tvStylePrompt.text.isNotEmpty()) {
                true
            } else {
                false
            }
        } else {
            true
        }
        btnRemoveAll.visibility = if (isVisibleVisibility) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Each destruction of the view reports a close to the view model, whatever path led to it.
     */
    override fun onDestroyView() {
        countAnimator?.cancel()
        closeInputPrompt()
        super.onDestroyView()
    }

    /**
     * The animator is nulled here as well, so no reference to it or its listener outlives the
     * fragment's attachment.
     */
    override fun onDetach() {
        countAnimator?.cancel()
        countAnimator = null
        super.onDetach()
    }

    /**
     * Set before super so the flag is already true when the view lifecycle leaves RESUMED.
     */
    override fun onPause() {
        wasPaused = true
        super.onPause()
    }

    /**
     * By the time the keyboard is hidden here, the STARTED collectors below have been cancelled,
     * so the hide does not reach shouldHideKeyboard.
     */
    override fun onStop() {
        super.onStop()
        binding.etPrompt.hideKeyboard()
    }

    override fun setupData() {
        super.setupData()
        // repeatOnLifecycle cancels all these collectors when the view drops below STARTED and
        // starts them again, from the current flow values, on each return to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.tagPacksState.collect { tagPacksUi ->
                        tagPacksAdapter.submitList(tagPacksUi.tags) {
                            tagPacksUi.scrollPosition?.let { scrollPosition ->
                                binding.rvTagPacks.post {
                                    binding.rvTagPacks.smoothScrollToPosition(scrollPosition)
                                }
                            }
                        }
                    }
                }
                launch {
                    viewModel.greatTags.collect { greatTags ->
                        greatTagsAdapter.submitList(greatTags)
                    }
                }
                launch {
                    // The highlighting uses the nsfw lists current at that moment, and the cursor
                    // then goes to the end of the new text.
                    viewModel.userPrompt.collect { promptText ->
                        showNsfwWords(promptText, viewModel.nsfwContainer.value)
                        updateCursor(promptText.length)
                        showCountSymbols()
                    }
                }
                launch {
                    viewModel.selectedTagPack.collect { selectedTagPack ->
                        binding.tvStylePrompt.text = selectedTagPack?.prompt ?: ""
                        updateVisibleBtnRemoveAll()
                    }
                }
                launch {
                    // Clearing the Editable fires the TextWatcher, which sends the empty text back
                    // to the view model and refreshes the counter, button and hint.
                    viewModel.clearTempUserPrompt.collect {
                        binding.etPrompt.text.clear()
                    }
                }
                launch {
                    // The text is read from the field, not from userPrompt, so highlights are
                    // rebuilt over exactly what is on screen.
                    viewModel.nsfwContainer.collect { container ->
                        showNsfwWords(binding.etPrompt.text.toString(), container)
                        showNsfwInfoBlock(container)
                    }
                }
                // Даже если viewModel.showGreatTags: true, этот код в случае если открывается
                // InputPromptFragment для с поиском по негативу, то негативная подсказка
                // не должна отображаться
                launch {
                    viewModel.showGreatTags.collect { isShowGreatTags ->
                        if (viewModel.promptType == GenerationTypePrompt.POSITIVE) {
                            binding.rvGreatTags.isVisible = isShowGreatTags
                            binding.tvTitleGreatTags.isVisible = isShowGreatTags
                        }
                    }
                }
                // Если пользователь перешел из InputPromptScreen в другой фрагмент,
                // то клавиатура сохраняет визуальное состояние visibility (открыто/закрыто),
                // а при возвращении в InputPromptScreen приходит неверное значение visibility,
                // поэтому после паузы делаю delay
                launch {
                    // collectLatest cancels a pending delay when a new value arrives; wasPaused is
                    // still true then, so the new value gets its own full delay and only a value
                    // that holds for DELAY_INIT_IME_VISIBLE reaches shouldHideKeyboard.
                    visibleImeFlow.collectLatest { isVisibleIme ->
                        if (wasPaused) {
                            delay(DELAY_INIT_IME_VISIBLE)
                            wasPaused = false
                        }
                        shouldHideKeyboard(isVisibleIme)
                    }
                }
                launch {
                    viewModel.allTagsVisibility.collect { visibility ->
                        binding.tagsLinearLayout.isVisible = visibility
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterTransitions()
    }

    /**
     * actionId is ignored, so every exit and reenter uses the same shared Y return transition.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYReturnTransitions()
    }

    override fun setupSystemBarsOffsets() {
        with(binding) {
            // The root's bottom padding follows the keyboard height when the keyboard is visible
            // and the navigation bar height otherwise; for example a 900 px keyboard over a 48 px
            // bar gives 900 px. The insets are returned unconsumed, so child views still receive
            // them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                // Первые отступы при запуске для базового отображения
                val systemBars = view.getSystemBarsInsets(windowInsets)
                val imeInsets = view.getImeInsets(windowInsets)
                val shouldAnimateKeyboard = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
                // При скрытие/показе клавиатуры
                toolbar.updatePadding(top = systemBars.top)
                root.updatePadding(
                    bottom = if (shouldAnimateKeyboard) imeInsets.bottom else systemBars.bottom,
                )
                visibleImeFlow.value = shouldAnimateKeyboard
                windowInsets
            }
        }
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            // Если экран InputPromptFragment открыт
            // для поиска по негативной подсказке
            if (viewModel.promptType == GenerationTypePrompt.NEGATIVE) {
                tvTitleGreatTags.isVisible = false
                rvGreatTags.isVisible = false
            }

            rvTagPacks.adapter = tagPacksAdapter
            rvTagPacks.addItemDecoration(
                TagPacksAdapter.TagPacksItemDecoration(requireContext()),
            )

            rvGreatTags.adapter = greatTagsAdapter
            // setRawInputType changes only the type the keyboard is told to use, leaving the
            // view's other input flags as they were.
            etPrompt.setRawInputType(InputType.TYPE_CLASS_TEXT)
            etPrompt.showKeyboard()
            etPrompt.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    // The view model is updated before the counter, button and hint, which read
                    // only the field itself.
                    override fun afterTextChanged(s: Editable?) {
                        viewModel.setTempUserPrompt(etPrompt.text.toString())
                        viewModel.processUpdateForInput(etPrompt.text.toString())
                        updateVisibleBtnRemoveAll()
                        showCountSymbols()
                        updateHint(etPrompt, viewModel.promptType)
                    }
                },
            )
            // Returning true consumes Done, so the keyboard's default action does not run after
            // closeInputPrompt.
            etPrompt.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    closeInputPrompt()
                    true
                } else {
                    false
                }
            }
            btnBack.setOnClickListener {
                closeInputPrompt()
            }
            btnRemoveAll.setOnClickListener {
                viewModel.clearInput()
            }
            // Tapping the style prompt moves the cursor to the end of the typed text.
            tvStylePrompt.setOnClickListener {
                etPrompt.setSelection(etPrompt.text.length)
            }
        }
    }

    companion object {
        /**
         * MAX_LENGTH is both the counter's limit and the cursor clamp; the two durations are in
         * milliseconds.
         */
        private const val MAX_LENGTH = 500
        private const val DELAY_INIT_IME_VISIBLE = 500L
        private const val ALPHA_ANIMATION_DURATION = 100L
        private const val ARGS = "args"
    }
}
