/*
 * Parcelable arguments that choose between generating a logo from parameters and previewing one by
 * id.
 */
package org.cyridex.aiart.logo_generator.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.models.IInferParams

@Parcelize
sealed class LogoResultArgs : Parcelable {
    data class Generate(val params: IInferParams.Logo) : LogoResultArgs()
    data class Preview(val selectedLogoId: Long) : LogoResultArgs()
}
