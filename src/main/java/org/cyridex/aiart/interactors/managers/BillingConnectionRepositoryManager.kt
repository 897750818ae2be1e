/*
 * Wraps an IBillingConnectionManager as an IBillingConnectionRepositoryManager, forwarding all its
 * members to the given instance through Kotlin delegation.
 */
package org.cyridex.aiart.interactors.managers

import org.cyridex.aiart.repositories.managers.IBillingConnectionRepositoryManager

class BillingConnectionRepositoryManager(
    billingConnectionManager: IBillingConnectionManager,
) : IBillingConnectionRepositoryManager, IBillingConnectionManager by billingConnectionManager
