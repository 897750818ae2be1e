/*
 * Binds subscription paywall page 057, which has one close button plus the same plan block as page
 * 046, filled by bindSelective from the page's SelectiveBannerUi.
 */
package org.cyridex.aiart.presentation.features.banners.adapter.pages.banner.page057

import android.view.View
import org.cyridex.aiart.presentation.features.banners.adapter.pages.IBannerPageEntry
import org.cyridex.aiart.presentation.features.banners.adapter.pages.banner.BaseBannerPageViewHolder
import org.cyridex.aiart.presentation.features.banners.adapter.pages.banner.page046.BannerPage046ClickListener
import org.cyridex.aiart.presentation.features.banners.adapter.pages.banner.page046.bindSelective
import org.cyridex.aiart.presentation.features.banners.databinding.ListItemBanner057Binding

/**
 * Page 057: the picture page with the same plan block as 046 and one close button.
 */
internal class BannerPage057ViewHolder(itemView: View) : BaseBannerPageViewHolder<BannerPage057>(itemView) {

    private val binding = ListItemBanner057Binding.bind(itemView)

    override fun bind(data: BannerPage057) {
        setupSystemBarsGuidelines(binding.guidelineStatusBar, binding.guidelineNavigationBar)

        // Uses page 046's click listener class; page 057 has no right-side button, so only this
        // one is wired.
        binding.btnCancel.setOnClickListener(BannerPage046ClickListener(data.baseActionListener, PAGE_TYPE_057))

        // The holder goes in too, because bindSelective uses it as a receiver.
        binding.subsWithSwitchBlockView.bindSelective(this, data, data.page.subsBannerUi)
    }

    companion object {
        /**
         * Follows the numbers of 046's left and right buttons, 0 and 1.
         */
        private const val PAGE_TYPE_057 = 2

        /**
         * The close button.
         */
        @JvmStatic
        fun handleClick(listener: IBannerPageEntry.IBaseActionListener, view: View) {
            listener.btnCloseClickListener()
        }
    }
}
