/*
 * Appends billing_server rows, returns all of them in no set order, and clears the table; the DAO
 * holds no other logic.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import org.cyridex.aiart.database.model.billing_server.BillingServerDb

@Dao
abstract class BillingServerDao {

    @Insert
    abstract suspend fun saveData(billingServerDb: BillingServerDb)

    @Query("SELECT * FROM 'billing_server'")
    abstract suspend fun getAllData(): List<BillingServerDb>

    @Query("DELETE FROM 'billing_server'")
    abstract suspend fun clearData()
}
