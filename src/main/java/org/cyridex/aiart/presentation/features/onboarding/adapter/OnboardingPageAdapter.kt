/*
 * Shows the onboarding pages in a RecyclerView, with one view holder class for each of the four
 * page types. getItemViewType maps each PageUi.Steps subclass to a HolderType code, and
 * onCreateViewHolder and onBindViewHolder use that code to pick the matching holder. Only the
 * fourth holder has shared state: a StateFlow of Long, fed by submitLoadingTime, which drives a
 * percentage and marks its text rows as checked.
 */
package org.cyridex.aiart.presentation.features.onboarding.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.features.onboarding.PageUi
import org.cyridex.aiart.presentation.features.onboarding.R
import org.cyridex.aiart.presentation.features.onboarding.databinding.ListItemOnboardingStep1Binding
import org.cyridex.aiart.presentation.features.onboarding.databinding.ListItemOnboardingStep2Binding
import org.cyridex.aiart.presentation.features.onboarding.databinding.ListItemOnboardingStep3Binding
import org.cyridex.aiart.presentation.features.onboarding.databinding.ListItemOnboardingStep4Binding
import org.cyridex.aiart.presentation.uikit.util.ImageRequest
import org.cyridex.aiart.presentation.uikit.util.dp
import org.cyridex.aiart.presentation.uikit.util.extensions.RoundCorners
import org.cyridex.aiart.presentation.uikit.util.extensions.views.loadImageUi
import org.cyridex.aiart.presentation.uikit.util.extensions.views.setText
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Holds the coroutine scope that each step 4 bind uses to collect the loading value.
 */
class OnboardingPageAdapter(
    private val lifecycleScope: CoroutineScope,
) : ListAdapter<PageUi, OnboardingPageAdapter.PageViewHolder>(DIFF_UTIL) {

    /**
     * Starts at 0, and step 4 ignores 0, so nothing changes on screen until submitLoadingTime
     * sends another value.
     */
    private val loadingState = MutableStateFlow(0L)

    companion object {
        // Each step 4 emission subtracts these two values, in milliseconds, to get its progress.
        const val LAG_DURATION = 300L
        const val TOTAL_DURATION = 4_000L

        private val DIFF_UTIL = object : DiffUtil.ItemCallback<PageUi>() {
            // Two pages count as the same item when both are the same step subclass, so each list
            // holds at most one page of each step.
            override fun areItemsTheSame(oldItem: PageUi, newItem: PageUi): Boolean {
                return (oldItem is PageUi.Steps.Step1 && newItem is PageUi.Steps.Step1) ||
                        (oldItem is PageUi.Steps.Step2 && newItem is PageUi.Steps.Step2) ||
                        (oldItem is PageUi.Steps.Step3 && newItem is PageUi.Steps.Step3) ||
                        (oldItem is PageUi.Steps.Step4 && newItem is PageUi.Steps.Step4)
            }

            // Only the title is compared, so a change that touches just the image, description or
            // texts does not rebind the page.
            override fun areContentsTheSame(oldItem: PageUi, newItem: PageUi): Boolean {
                return when {
                    oldItem is PageUi.Steps.Step1 && newItem is PageUi.Steps.Step1 -> oldItem.title == newItem.title
                    oldItem is PageUi.Steps.Step2 && newItem is PageUi.Steps.Step2 -> oldItem.title == newItem.title
                    oldItem is PageUi.Steps.Step3 && newItem is PageUi.Steps.Step3 -> oldItem.title == newItem.title
                    oldItem is PageUi.Steps.Step4 && newItem is PageUi.Steps.Step4 -> oldItem.title == newItem.title
                    else -> false
                }
            }
        }
    }

    /**
     * Each cast holds because getItemViewType gave the holder its type from this same item class.
     */
    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        when (holder) {
            is Step1ViewHolder -> holder.bind(getItem(position) as PageUi.Steps.Step1)
            is Step2ViewHolder -> holder.bind(getItem(position) as PageUi.Steps.Step2)
            is Step3ViewHolder -> holder.bind(getItem(position) as PageUi.Steps.Step3)
            is Step4ViewHolder -> holder.bind(getItem(position) as PageUi.Steps.Step4)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder = with(parent) {
        val inflater = LayoutInflater.from(context)
        // The code must be one of 101 to 104, so an item that fell through to the super call would
        // fail here.
        val type = HolderType.valueOf(viewType)
        return when (type) {
            HolderType.STEP_1 -> {
                val binding = ListItemOnboardingStep1Binding.inflate(inflater, this, false)
                Step1ViewHolder(binding)
            }

            HolderType.STEP_2 -> {
                val binding = ListItemOnboardingStep2Binding.inflate(inflater, this, false)
                Step2ViewHolder(binding)
            }

            HolderType.STEP_3 -> {
                val binding = ListItemOnboardingStep3Binding.inflate(inflater, this, false)
                Step3ViewHolder(binding)
            }

            HolderType.STEP_4 -> {
                val binding = ListItemOnboardingStep4Binding.inflate(inflater, this, false)
                Step4ViewHolder(binding, lifecycleScope, loadingState)
            }
        }
    }

    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is PageUi.Steps.Step1 -> HolderType.STEP_1.value
        is PageUi.Steps.Step2 -> HolderType.STEP_2.value
        is PageUi.Steps.Step3 -> HolderType.STEP_3.value
        is PageUi.Steps.Step4 -> HolderType.STEP_4.value
        else -> super.getItemViewType(position)
    }

    /**
     * Each step 4 holder that is collecting handles every new value, but a StateFlow drops a value
     * equal to the current one.
     */
    fun submitLoadingTime(time: Long) {
        loadingState.value = time
    }

    /**
     * The shared base type lets ListAdapter hold all four holder classes.
     */
    abstract class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    enum class HolderType(val value: Int) {
        STEP_1(101),
        STEP_2(102),
        STEP_3(103),
        STEP_4(104);

        companion object {
            /**
             * Finds the entry whose code matches; first throws NoSuchElementException when no
             * entry matches.
             */
            fun valueOf(value: Int): HolderType = values().first { it.value == value }
        }
    }

    inner class Step1ViewHolder(
        private val binding: ListItemOnboardingStep1Binding,
    ) : PageViewHolder(binding.root) {
        fun bind(page: PageUi.Steps.Step1) = with(binding) {
            title.setText(page.title)
            image.loadImageUi(page.image) {
                transition(ImageRequest.Transition.CROSS_FADE)
            }
            description.setText(page.description)
        }
    }

    inner class Step2ViewHolder(
        private val binding: ListItemOnboardingStep2Binding,
    ) : PageViewHolder(binding.root) {
        fun bind(page: PageUi.Steps.Step2) = with(binding) {
            title.setText(page.title)
            image.loadImageUi(page.image) {
                transition(ImageRequest.Transition.CROSS_FADE)
            }
            description.setText(page.description)
        }
    }

    /**
     * Like the first two holders, but it also rounds the image corners by 28dp.
     */
    inner class Step3ViewHolder(
        private val binding: ListItemOnboardingStep3Binding,
    ) : PageViewHolder(binding.root) {
        fun bind(page: PageUi.Steps.Step3) = with(binding) {
            title.setText(page.title)
            image.loadImageUi(page.image) {
                transition(ImageRequest.Transition.CROSS_FADE)
                transformation(ImageRequest.Transformation.Corners(RoundCorners(28.dp)))
            }
            description.setText(page.description)
        }
    }

    /**
     * Collects the flow given by the adapter and updates its progress text and checked rows from
     * each value.
     */
    inner class Step4ViewHolder(
        private val binding: ListItemOnboardingStep4Binding,
        private val lifecycleScope: CoroutineScope,
        private val loadingState: StateFlow<Long>,
    ) : PageViewHolder(binding.root) {

        /**
         * Marks the row at index number as done, with a white medium text style and a check icon
         * at its start.
         */
        private fun updateText(number: Int): Unit = with(binding) {
            (textLoadingContainer.getChildAt(number) as TextView).apply {
                setTextAppearance(R.style.Roboto15Medium_White)
                setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(root.context, R.drawable.ic_checked), null, null, null)
                // Keeps only the end padding, so the start, top and bottom padding become zero.
                setPadding(0, 0, paddingEnd, 0)
            }
        }

        fun bind(page: PageUi.Steps.Step4): Unit = with(binding) {
            title.setText(page.title)

            // Row i gets entry i, so the array needs at least as many entries as the container has
            // children.
            val loadingTexts = root.context.resources.getStringArray(page.textIds)
            for (i in 0 until textLoadingContainer.childCount) {
                (textLoadingContainer.getChildAt(i) as TextView)
                    .setText(loadingTexts[i])
            }

            // Points to the next row to mark, counting from 1; row n is marked once progress
            // reaches 25 × n percent.
            var textNumber = 1
            // Each bind starts a new collector in the given scope.
            lifecycleScope.launch {
                loadingState.collect { elapsedTime ->
                    if (elapsedTime >= LAG_DURATION) {
                        // With 300 and 4000, a value of 3300 gives 1000 and 25%, 4300 gives 0%,
                        // and 300 gives 100%, so progress rises as the value falls.
                        val endTime = TOTAL_DURATION + LAG_DURATION - elapsedTime
                        val totalProgress = (endTime / TOTAL_DURATION.toFloat() * 100).roundToInt()

                        // Only one row is marked per emission, so a jump from 0% to 60% marks the
                        // first row now and the second row on the next value that still reaches
                        // 50%.
                        if (totalProgress >= 25 * textNumber) {
                            // When updateText throws, the throw comes before the increment, so the
                            // counter stays the same.
                            runCatching {
                                updateText(textNumber - 1)
                                textNumber++
                            }
                        }

                        tvProgress.setText(R.string.parameter_one_with_percent.toTextUi(), totalProgress)
                    } else if (elapsedTime != 0L) {
                        updateText(textLoadingContainer.childCount - 1)
                        tvProgress.setText(R.string.parameter_one_with_percent.toTextUi(), 100)
                    }
                }
            }
        }
    }
}
