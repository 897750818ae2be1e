/*
 * Drives the avatars flow under Robolectric through a ScreenTestSupport, each test starting the
 * app and jumping to one step by its navigation action and arguments. Pack state is written
 * directly through the Koin-provided use cases and repository before navigating, so a step can be
 * checked without walking the steps before it. Results are read back from screen texts, the
 * current destination, fragment view models or the stored pack. The last two tests start no app:
 * they call the pack-to-avatars mapping and the file compressor on their own.
 */
package org.cyridex.aiart.presentation.features.avatars

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.cyridex.aiart.interactors.compressor.FileCompressor
import org.cyridex.aiart.interactors.compressor.model.AvatarFileToCompressor
import org.cyridex.aiart.ScreenTestSupport
import org.cyridex.aiart.presentation.features.avatars.step1className.AvatarsStep1ClassNameFragment
import org.cyridex.aiart.presentation.features.avatars.step2photos.AvatarsStep2Fragment
import org.cyridex.aiart.presentation.features.avatars.step3pay.AvatarsStep3Fragment
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.AvatarPackRequestId
import org.cyridex.aiart.models.avatar.CompleteImage
import org.cyridex.aiart.models.avatar.CompleteImageId
import org.cyridex.aiart.models.avatar.CompleteImageLocalPath
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsPackInteractor
import org.cyridex.aiart.presentation.features.avatars.step1style.AvatarsStep1StyleArgs
import org.cyridex.aiart.presentation.features.avatars.results.AvatarUi
import org.cyridex.aiart.presentation.features.avatars.results.toModelAvatars
import org.cyridex.aiart.presentation.features.avatars.results.list.AvatarsResultsFragment
import org.cyridex.aiart.presentation.features.avatars.results.list.ScreenStateUi
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.usecases.cases.avatars.ICreateNotProcessedFullPackUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetAvatarPackByIdUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackClassNameUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The avatars flow as MainActivity's navigation opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2000dp")
class AvatarsFlowScreenTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own support
     * object and no screen state carries over.
     */
    private val app = ScreenTestSupport()

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    fun tearDown() = app.stop()

    /**
     * Labels are resolved from resources so assertions follow the app's own strings; it goes
     * through app.activity and is only called once the app has started.
     */
    private fun string(id: Int) = app.activity.getString(id)

    @Test
    fun avatarsScreenOffersToCreateAvatars() {
        app.startReturningUser()
        app.navigate(R.id.action_global_avatar_selection)

        // Waits on the try-now title because the screen fills in after navigation; the other two
        // texts are then checked once, without waiting.
        app.waitUntil { app.hasText(string(R.string.avatar_try_now_title)) }
        assertTrue(app.hasText(string(R.string.avatar_title)))
        assertTrue(app.hasText(string(R.string.avatar_try_now_desc)))
    }

    @Test
    fun classNameAndSkinAreSavedOnTheNewPackAndTheStyleStepOpens() {
        app.startReturningUser()
        // Opens the class-name step directly with default args; the dog item showing means the
        // choice list is drawn.
        app.navigate(R.id.action_avatarsFragment_to_avatarsStep1ClassNameFragment, AvatarsStep1ClassNameFragment.buildArgs())
        app.waitUntil { app.hasText(string(R.string.avatar_step_1_item_dog)) }

        // Female is tapped before Continue, which is why the saved class name checked below is
        // WOMAN.
        app.click(string(R.string.avatar_step_1_item_female))
        app.click(string(R.string.avatar_step_1_btn_continue))
        // The skin choices are found by content description rather than text, so the wait polls
        // contentDescriptions until "WHITE" is there.
        app.waitUntil { "WHITE" in app.contentDescriptions() }
        assertEquals(R.id.avatarsStep1SkinFragment, app.currentDestinationId)
        app.click("WHITE")
        app.click(string(R.string.avatar_step_1_btn_continue))
        app.waitUntil { app.currentDestinationId == R.id.avatarsStep1StyleFragment }

        // The style step receives the pack id in its "args" parcelable; reading it from the
        // current back stack entry gives the pack the earlier steps wrote, which is then loaded to
        // check class name and skin.
        val args = app.navController.currentBackStackEntry!!.arguments!!.getParcelable<AvatarsStep1StyleArgs>("args")!!
        val pack = runBlocking { app.koin.get<IGetAvatarPackByIdUseCase>().invoke(args.packIdArg.avatarPackId) }
        assertEquals(AvatarPack.ClassName.WOMAN, pack.className)
        assertEquals(AvatarPack.Skin.WHITE, pack.skin)
    }

    @Test
    fun photosStepShowsWhatToUpload() {
        app.startReturningUser()
        // A new pack is created directly so the photo step can open with its id, skipping the
        // class and skin steps.
        val packId = runBlocking { app.koin.get<ICreateNotProcessedFullPackUseCase>().invoke() }
        app.navigate(R.id.action_avatarsStep1Fragment_to_continueGraphSteps, AvatarsStep2Fragment.buildArgs(packId.value))

        app.waitUntil { app.hasText(string(R.string.avatar_step_2_btn_select_photos)) }
        assertTrue(app.hasText(string(R.string.avatar_step_2_title)))
        assertTrue(app.hasText(string(R.string.avatar_step_2_title_description_1)))
    }

    @Test
    fun humanPackKeepsItsFacePhotosAndDropsOneWithoutAFace() {
        // Ten face photos (the least the step takes) and a landscape, as the gallery picker hands them over.
        val photos = (0..10).map { Uri.parse("content://test.images/photo$it.png") }
        // Indexes 0 to 9 draw FACE and index 10 draws LANDSCAPE, so eleven photos are offered and
        // ten should be kept.
        val packId = openPhotoStepOfAWomanPack(photos) { i -> if (i < 10) ScreenTestSupport.FACE else ScreenTestSupport.LANDSCAPE }

        app.clickBefore(string(R.string.avatar_step_2_agree)) // the agreement's checkbox
        app.click(string(R.string.avatar_step_2_btn_select_photos))
        app.waitUntil { app.currentDestinationId == R.id.selectedContentDialogFragment }
        // The gallery choice starts an activity for result, which the test then answers itself.
        app.clickView(R.id.tv_gallery)
        // A multi-pick result carries its URIs in ClipData: the first URI builds the clip and the
        // other ten are added as items, so all eleven arrive in one result.
        val picked = Intent().apply { clipData = ClipData.newRawUri(null, photos[0]).apply { photos.drop(1).forEach { addItem(ClipData.Item(it)) } } }
        shadowOf(app.activity).receiveResult(shadowOf(app.activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)

        // The pack keeps the ten faces, not the landscape.
        val packs = app.koin.get<IAvatarsPackRepository>()
        // The import runs in the background, so the repository is polled for up to 30 s until the
        // pack holds exactly ten raw images.
        app.waitUntil(30_000) { runBlocking { packs.getAvatarPackWithRawImagesByPackId(packId) }?.rawImages?.size == 10 }
    }

    @Test
    fun importFinishedWhileTheAppIsAwayLeavesTheProgressDialogOnReturn() {
        val photos = (0..9).map { Uri.parse("content://test.images/photo$it.png") }
        val packId = openPhotoStepOfAWomanPack(photos) { ScreenTestSupport.FACE }

        // Ten photos picked, then the user leaves the app while they import.
        (app.currentFragment as AvatarsStep2Fragment).viewModel.startImportPhotoFromGallery(photos)
        app.waitUntil { app.currentDestinationId == R.id.avatarProgressDialog }
        // Pause then stop puts the activity in the background while the progress dialog is up.
        app.controller.pause().stop()
        val packs = app.koin.get<IAvatarsPackRepository>()
        // Ten stored raw images means the import finished while the activity was stopped.
        app.waitUntil(30_000) { runBlocking { packs.getAvatarPackWithRawImagesByPackId(packId) }?.rawImages?.size == 10 }
        // Gives the finished import a second of wall clock to post its result while the activity
        // is still stopped.
        app.idleWallClock(1_000)

        // On return the flow must reach the pay step instead of leaving the progress dialog
        // showing.
        app.controller.restart().resume()
        app.waitUntil { app.currentDestinationId == R.id.avatarsStep3Fragment }
    }

    /** Opens the photo step of a new woman pack, with [photos] in the gallery drawn by [picture] (by index). */
    private fun openPhotoStepOfAWomanPack(photos: List<Uri>, picture: (Int) -> (Float, Float) -> Int): AvatarPackId {
        app.startReturningUser()
        val packId = runBlocking { app.koin.get<ICreateNotProcessedFullPackUseCase>().invoke() }
        // The class name is set through the use case, as the class-name step would set it.
        runBlocking { app.koin.get<IUpdatePackClassNameUseCase>().invoke(packId, AvatarPack.ClassName.WOMAN) }
        // Each URI is registered with the drawing that picture returns for its index; for example,
        // in the eleven-photo test index 10 gets LANDSCAPE.
        photos.forEachIndexed { i, uri -> app.registerPicture(uri, picture(i)) }
        app.navigate(R.id.action_avatarsStep1Fragment_to_continueGraphSteps, AvatarsStep2Fragment.buildArgs(packId.value))
        app.waitUntil { app.hasText(string(R.string.avatar_step_2_btn_select_photos)) }
        return packId
    }

    @Test
    fun payStepOffersThePackAndStaysWhileTheBillingAnswersUnpaid() {
        app.startReturningUser()
        val packId = runBlocking { app.koin.get<ICreateNotProcessedFullPackUseCase>().invoke() }
        // The pay step opens directly with a fresh pack id.
        app.navigate(R.id.action_avatarsStep2Fragment_to_avatarsStep3Fragment, AvatarsStep3Fragment.buildArgs(packId.value))
        // The buy button's label is "Get for" followed by a price, so it is matched by prefix once
        // the price has loaded.
        app.waitUntil { app.texts().any { it.startsWith("Get for") } }
        assertTrue(app.hasText(string(R.string.avatar_step_3_title)))

        app.click(app.texts().first { it.startsWith("Get for") })
        // A second of idling lets any navigation the tap could trigger finish before the
        // destination is checked.
        app.idle(1000)

        // Unpaid: the flow does not go on to the upload step.
        assertEquals(R.id.avatarsStep3Fragment, app.currentDestinationId)
    }

    @Test
    fun downloadedPackShowsItsPicturesInTheResultsListAndTheFullScreenPreview() {
        // startApp makes Koin usable before the activity starts, so the onboarding flag and the
        // pack are written before the first screen is chosen.
        app.startApp()
        val packs = app.koin.get<IAvatarsPackRepository>()
        val packId = runBlocking(Dispatchers.IO) {
            app.koin.get<IFirstLaunchRepository>().markOnboardingAsCompleted()
            // The pack as the upload leaves it: requested from the server, its photos uploaded.
            app.koin.get<ICreateNotProcessedFullPackUseCase>().invoke().also {
                packs.updatePackClassName(it, AvatarPack.ClassName.DOG)
                // The pack is requested from the server as DOG with no extra photos, using the
                // URLs from requestUrls, and the answer becomes its request id; getOrThrow fails
                // the test if either call fails.
                packs.updatePackRequestId(it, packs.requestPack(it, AvatarPack.ClassName.DOG, null, emptyList(), packs.requestUrls().getOrThrow(), false).getOrThrow())
                // This status is where the upload leaves a pack, so the avatars screen takes up
                // the pack at its download.
                packs.updatePackStatus(it, AvatarPack.Status.UPLOADED_PHOTOS_SUCCESSFULLY)
            }
        }
        app.start()
        // The network is connected after start because the download needs it.
        app.connectNetwork()
        app.navigate(R.id.action_global_avatar_selection)

        // The avatars screen restarts the pack's download, which fetches its 4 pictures.
        app.waitUntil(15_000) { runBlocking { packs.getAvatarPackById(packId) }!!.status == AvatarPack.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY }
        // Each poll lays out the Compose content so newly added items get semantics nodes.
        app.waitUntil { app.layout(); app.hasText("Pack 1: dog") }

        // The pack's results list shows its pictures under its name.
        app.click("Pack 1: dog")
        app.waitUntil { app.layout(); app.hasText("Pack 1: dog") && app.hasText(string(R.string.btn_save)) }
        // The view model's state shows all 4 pictures downloaded, not just their tiles drawn.
        val results = (app.currentFragment as AvatarsResultsFragment).viewModel.screenStateUi.value as ScreenStateUi.PackState
        assertEquals(4, results.items.count { it is AvatarUi.Avatar.Downloaded })

        // A picture (the last clickable of the list's screen) opens the full-screen preview, under the same name, with Save.
        val screen = generateSequence(app.semanticsNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Pack 1: dog" } }) { it.parent }.last()
        // The last clickable under that root is taken as a picture, and its OnClick action is
        // invoked directly.
        app.descendants(screen).last { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        app.waitUntil { app.layout(); app.currentDestinationId == R.id.avatarsPackPagerFragment && app.hasText("Pack 1: dog") && app.hasText(string(R.string.btn_save)) }
    }

    @Test
    fun packStillDownloadingShowsAPlaceholderForEachPictureNotYetDownloaded() {
        val packId = AvatarPackId(7)
        // A pack still downloading, with one image stored at a path and one with only its id and
        // pack id.
        val pack = IAvatarsPackInteractor.PackData.Pack(
            id = packId, requestId = AvatarPackRequestId("request-7"), isSelected = false,
            type = IAvatarsPackInteractor.Type.FULL, name = "Pack 1: dog", position = 0, skin = AvatarPack.Skin.WHITE,
            isFast = false, previewPath = null, downloadStatus = IAvatarsPackInteractor.DownloadStatus.PARTIALLY,
            images = listOf(
                CompleteImage(id = CompleteImageId(1), packId = packId, localPath = CompleteImageLocalPath("/1.png"), isDownloaded = true),
                CompleteImage(id = CompleteImageId(2), packId = packId),
            ),
        )

        // The mapping keeps the images' order: the downloaded image maps to Downloaded and the
        // other to InProgress.
        val avatars = pack.toModelAvatars()
        assertTrue(avatars[0] is AvatarUi.Avatar.Downloaded)
        assertTrue(avatars[1] is AvatarUi.Avatar.InProgress)
    }

    /** An avatar photo is compressed toward the 1024 px that the import asks for, not the library's default size. */
    @Test
    fun avatarPhotoIsCompressedTowardTheRequestedSize() = runBlocking {
        val photo = java.io.File.createTempFile("photo", ".jpg")
        // A 1700 by 1700 JPEG written to a temp file is the photo to compress.
        photo.outputStream().use { Bitmap.createBitmap(1700, 1700, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        // The requested size is 1024 by 1024.
        val compressed = FileCompressor(RuntimeEnvironment.getApplication())
            .compressImageFile(AvatarFileToCompressor(file = photo, width = 1024, height = 1024))

        // Halving 1700 would fall below 1024, so the photo keeps its size.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(compressed.path, bounds)
        // 1700 halved is 850, below the 1024 asked for, so the width stays 1700.
        assertEquals(1700, bounds.outWidth)
    }
}
