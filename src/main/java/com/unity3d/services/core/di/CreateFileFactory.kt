/*
 * Each invoke returns a new CommonCreateFile; the stateless singleton takes no registry
 * dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonCreateFile
import com.unity3d.ads.core.domain.CreateFile

/**
 * Support CreateFile injectable
 */
object CreateFileFactory : Function0<CreateFile> {
    override fun invoke(): CreateFile {
        return CommonCreateFile()
    }
}
