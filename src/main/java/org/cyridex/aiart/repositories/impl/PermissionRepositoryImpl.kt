/*
 * Reports whether the app context holds a given permission, answering true only when
 * checkSelfPermission returns PERMISSION_GRANTED.
 */
package org.cyridex.aiart.repositories.impl

import android.content.Context
import android.content.pm.PackageManager
import org.cyridex.aiart.repositories.api.IPermissionRepository

class PermissionRepositoryImpl(
    private val context: Context,
) : IPermissionRepository {
    /**
     * Any other result, including PERMISSION_DENIED, yields false.
     */
    override fun checkPermission(appPermission: String): Boolean {
        val checkPermission = context.checkSelfPermission(appPermission)
        if (checkPermission != PackageManager.PERMISSION_DENIED && checkPermission == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        return false
    }
}
