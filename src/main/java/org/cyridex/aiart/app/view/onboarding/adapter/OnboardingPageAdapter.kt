/*
 * Shows onboarding pages in a RecyclerView list, with a separate layout for each page kind.
 * getItemViewType maps each PageUi subtype to a HolderType code. onCreateViewHolder turns that
 * code back into a HolderType and inflates the matching binding. onBindViewHolder then casts the
 * item to the subtype its holder expects. The three step holders set a title and description and
 * load an image with a cross-fade, while the splash holder only calls the page's onBind. DIFF_UTIL
 * matches pages by kind alone.
 */
package org.cyridex.aiart.app.view.onboarding.adapter

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemOnboardingSplashBinding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemOnboardingStep1Binding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemOnboardingStep2Binding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemOnboardingStep3Binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.cyridex.aiart.app.view.onboarding.model.PageUi
import org.cyridex.aiart.presentation.uikit.util.extensions.RoundCorners
import org.cyridex.aiart.app.view.util.extensions.views.ImageRequest
import org.cyridex.aiart.app.view.util.extensions.views.loadWithoutAutoShowing
import org.cyridex.aiart.app.view.util.extensions.views.setText
import org.cyridex.aiart.presentation.uikit.util.getDp

class OnboardingPageAdapter : ListAdapter<PageUi, OnboardingPageAdapter.PageViewHolder>(DIFF_UTIL) {

    enum class HolderType(val value: Int) {
        SPLASH(100),
        STEP_1(101),
        STEP_2(102),
        STEP_3(103);

        companion object {
            /**
             * Reverse lookup of the codes above. first throws NoSuchElementException when no entry
             * carries the code, so only 100 to 103 are accepted.
             */
            fun valueOf(value: Int): HolderType = values().first { it.value == value }
        }
    }

    /**
     * The codes returned here must match HolderType values, because onCreateViewHolder looks them
     * up with the companion's Int lookup.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PageUi.SplashPageUi -> HolderType.SPLASH.value
            is PageUi.Steps.Step1 -> HolderType.STEP_1.value
            is PageUi.Steps.Step2 -> HolderType.STEP_2.value
            is PageUi.Steps.Step3 -> HolderType.STEP_3.value
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // Each cast holds because the holder was created from this item's own view type, e.g. a
        // Step2 item yields code 102, which yields a Step2ViewHolder.
        when (holder) {
            is SplashViewHolder -> holder.bind(getItem(position) as PageUi.SplashPageUi)
            is Step1ViewHolder -> holder.bind(getItem(position) as PageUi.Steps.Step1)
            is Step2ViewHolder -> holder.bind(getItem(position) as PageUi.Steps.Step2)
            is Step3ViewHolder -> holder.bind(getItem(position) as PageUi.Steps.Step3)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Calls the companion's Int overload, not the enum's built-in valueOf(String). Inflating
        // with attachToRoot false leaves attaching the view to RecyclerView.
        return when (HolderType.valueOf(viewType)) {
            HolderType.SPLASH -> SplashViewHolder(
                ListItemOnboardingSplashBinding.inflate(
                    inflater,
                    parent,
                    false,
                )
            )
            HolderType.STEP_1 -> Step1ViewHolder(
                ListItemOnboardingStep1Binding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )
            HolderType.STEP_2 -> Step2ViewHolder(
                ListItemOnboardingStep2Binding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )
            HolderType.STEP_3 -> Step3ViewHolder(
                ListItemOnboardingStep3Binding.inflate(
                    inflater,
                    parent,
                    false
                ),
            )
        }
    }

    /**
     * Common base so one adapter type parameter can cover all four holder kinds.
     */
    abstract class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class SplashViewHolder(private val binding: ListItemOnboardingSplashBinding) :
        PageViewHolder(binding.root) {

        fun bind(page: PageUi.SplashPageUi) {
            // No views of the splash layout are set here; any work is left to the page object's
            // onBind.
            page.onBind()
        }
    }

    inner class Step1ViewHolder(private val binding: ListItemOnboardingStep1Binding) :
        PageViewHolder(binding.root) {

        fun bind(page: PageUi.Steps.Step1) = with(binding) {
            title.setText(page.title)
            // The trailing block configures the image request; for this step it only asks for a
            // cross-fade transition.
            image.loadWithoutAutoShowing(page.image) {
                transition(ImageRequest.Transition.CROSS_FADE)
            }
            description.setText(page.description)
        }
    }

    inner class Step2ViewHolder(private val binding: ListItemOnboardingStep2Binding) :
        PageViewHolder(binding.root) {

        fun bind(page: PageUi.Steps.Step2) = with(binding) {
            title.setText(page.title)
            image.loadWithoutAutoShowing(page.image) {
                transition(ImageRequest.Transition.CROSS_FADE)
            }
            description.setText(page.description)
        }
    }

    inner class Step3ViewHolder(private val binding: ListItemOnboardingStep3Binding) :
        PageViewHolder(binding.root) {

        fun bind(page: PageUi.Steps.Step3) = with(binding) {
            title.setText(page.title)
            image.loadWithoutAutoShowing(page.image) {
                transition(ImageRequest.Transition.CROSS_FADE)
                // Only step 3 also rounds the image corners, with a radius of 28 converted through
                // getDp.
                transformation(ImageRequest.Transformation.Corners(RoundCorners(28.getDp())))
            }
            description.setText(page.description)
        }
    }

    companion object {

        private val DIFF_UTIL = object : DiffUtil.ItemCallback<PageUi>() {
            override fun areItemsTheSame(oldItem: PageUi, newItem: PageUi): Boolean {
                // Two pages count as the same item when they are the same kind, so any Step1
                // matches any other Step1 whatever its fields hold.
                return (oldItem is PageUi.Steps.Step1 && newItem is PageUi.Steps.Step1) ||
                        (oldItem is PageUi.Steps.Step2 && newItem is PageUi.Steps.Step2) ||
                        (oldItem is PageUi.Steps.Step3 && newItem is PageUi.Steps.Step3) ||
                        (oldItem is PageUi.SplashPageUi && newItem is PageUi.SplashPageUi)
            }

            override fun areContentsTheSame(oldItem: PageUi, newItem: PageUi): Boolean {
                return when {
                    // Only titles are compared, so a new image or description under an unchanged
                    // title is not reported as a change and the page is not rebound.
                    oldItem is PageUi.Steps.Step1 && newItem is PageUi.Steps.Step1 -> oldItem.title == newItem.title
                    oldItem is PageUi.Steps.Step2 && newItem is PageUi.Steps.Step2 -> oldItem.title == newItem.title
                    oldItem is PageUi.Steps.Step3 && newItem is PageUi.Steps.Step3 -> oldItem.title == newItem.title
                    // Splash pages never compare equal in content, so a resubmitted splash page is
                    // always reported as changed and rebound, which runs its onBind again.
                    oldItem is PageUi.SplashPageUi && newItem is PageUi.SplashPageUi -> false
                    else -> false
                }
            }
        }
    }
}
