/*
 * Sends several SQL statements to one database in turn; the first one that throws stops the loop,
 * so the statements after it do not run.
 */
package org.cyridex.aiart.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Runs the statements one after another on db, in the order given.
 */
internal fun execSQLs(db: SupportSQLiteDatabase, vararg statements: String) {
    statements.forEach { db.execSQL(it) }
}
