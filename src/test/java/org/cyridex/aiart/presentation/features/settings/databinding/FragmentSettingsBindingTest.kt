/*
 * Inflates the settings screen's generated binding in isolation, with a plain Application and the
 * app theme wrapped around it. A title set through the title bar view must appear in that view's
 * own title TextView, and the settings list must be a direct child of the binding's root.
 */
package org.cyridex.aiart.presentation.features.settings.databinding

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The settings screen's view binding, inflated from the app's res under the app's theme: the layout
 * holds every view the binding looks up, and the uikit title bar inside it builds its own binding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FragmentSettingsBindingTest {

    @Test
    fun inflatesWithTheUikitTitleBar() {
        val app: Application = RuntimeEnvironment.getApplication()
        val binding = FragmentSettingsBinding.inflate(LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_AiArt)))

        binding.titleBarView.setTitle("Settings")
        assertEquals("Settings", binding.titleBarView.findViewById<TextView>(R.id.title).text.toString())
        assertSame(binding.root, binding.settingsList.parent)
    }
}
