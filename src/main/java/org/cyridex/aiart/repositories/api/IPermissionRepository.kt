/*
 * Checks a permission given by its String name synchronously and returns a Boolean.
 */
package org.cyridex.aiart.repositories.api

interface IPermissionRepository {
    fun checkPermission(appPermission: String): Boolean
}
