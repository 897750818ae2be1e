/*
 * Runs BaseFragment and the app theme under Robolectric with a plain Application, hosting a
 * minimal fragment subclass in a FragmentActivity. The first test sends an error alert through the
 * fragment's view model and checks the shown dialog's message. The second composes ArtaTheme and
 * checks that its text selection handle uses the theme's tint. Both tests drain the main looper
 * before asserting, because the command delivery and the composition run as posted work.
 */
package org.cyridex.aiart.app.view.base

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import java.net.UnknownHostException
import org.cyridex.aiart.app.view.dialog.ErrorDialogFragment
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * BaseFragment turns its view model's navigation commands into UI once its view is started: an
 * error alert command shows the error dialog with the text for that error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseFragmentTest {

    class ScreenViewModel : BaseViewModel()

    class ScreenFragment : BaseFragment<ScreenViewModel>(R.layout.fragment_empty) {
        override val viewModel = ScreenViewModel()
        /**
         * The lambda returns the fragment's view, so the binding only works once the view exists,
         * after onCreateView.
         */
        override val binding = ViewBinding { requireView() }
        override fun setupEnterReturnTransitions() = Unit
        override fun setupExitReenterTransitions(transition: Int) = Unit
    }

    @Test
    fun errorAlertCommandShowsTheErrorDialogForThatError() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup() runs onCreate, so the fragment layout and the dialog
        // inflated later resolve the app's theme attributes.
        controller.get().setTheme(R.style.Theme_AiArt)
        val activity = controller.setup().get()
        val fragment = ScreenFragment()
        // commitNow attaches the fragment synchronously, so its view exists and its lifecycle has
        // advanced before the command is sent.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.viewModel.showErrorAlert(UnknownHostException())
        // Drains the posted work that delivers the command and shows the dialog; without this the
        // dialog would not be showing yet.
        shadowOf(Looper.getMainLooper()).idle()

        // requireDialog throws if the fragment has not created its dialog, which makes that case a
        // test failure too.
        val dialog = (fragment.getErrorAlertDialog() as ErrorDialogFragment).requireDialog()
        assertTrue(dialog.isShowing)
        assertEquals(
            activity.getString(R.string.error_no_internet_connection_text),
            dialog.findViewById<TextView>(android.R.id.message).text.toString(),
        )
    }

    @Test
    fun themeMarksSelectedTextInTheTintNotInTheBackground() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var handleAndTint: Pair<Color, Color>? = null
        activity.setContent { ArtaTheme { handleAndTint = LocalTextSelectionColors.current.handleColor to ArtaTheme.colors.tint } }
        // The composition runs only when the looper is drained; otherwise handleAndTint stays null
        // and the !! below throws.
        shadowOf(Looper.getMainLooper()).idle()

        val (handle, tint) = handleAndTint!!
        assertEquals(tint, handle)
    }
}
