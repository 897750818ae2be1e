/*
 * Serves app resources through IResourcesLocalDataSource. Text, list and annotated-text lookups go
 * straight to the injected IStringResourcesDataSourceProvider, while video lookups are built here
 * from the app's package name. The context is used only to read that package name.
 */
package org.cyridex.aiart.datasources.sources

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import org.cyridex.aiart.datasources.IStringResourcesDataSourceProvider
import org.cyridex.aiart.models.resources.ResArrayName
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.models.resources.ResTextNameWithAnnotations
import org.cyridex.aiart.models.resources.ResVideoName
import org.cyridex.aiart.models.resources.VideoRes

class ResourcesLocalDataSource(
    private val context: Context,
    private val stringsResourcesProvider: IStringResourcesDataSourceProvider,
) : IResourcesLocalDataSource {

    override fun getResourceText(name: ResTextName): String =
        stringsResourcesProvider.getResourceText(name)

    override fun getResourceList(name: ResArrayName): List<String> =
        stringsResourcesProvider.getResourceList(name)

    override fun getResourceWithAnnotations(name: ResTextNameWithAnnotations): CharSequence =
        stringsResourcesProvider.getResourceWithAnnotations(name)

    /**
     * The when is used as an expression with no else branch, so every ResVideoName value must have
     * its own branch here, and adding a value means adding a branch.
     */
    override fun getResourceVideo(name: ResVideoName): VideoRes = when (name) {
        ResVideoName.MAGIC_ANIMATION -> {
            val uri = Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.applicationContext.packageName)
                .appendPath(RAW_PATH)
                .appendPath(MAGIC_VIDEO_NAME)
                .build()

            VideoRes(uri = uri!!)
        }
    }

    companion object {
        private const val RAW_PATH = "raw"
        private const val MAGIC_VIDEO_NAME = "if you need use video resource"
    }
}
