/*
 * Runs one shared prepared statement for one entity or for many. handle and both handleMultiple
 * overloads acquire the statement, bind each entity through the subclass's bind, execute it with
 * B() and sum the counts. The statement is released in finally even when bind or B throws.
 * Subclasses only supply bind.
 */
package androidx.room

public abstract class l_2<T> constructor(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * flags is ignored; this overload behaves like the one-argument constructor.
     */
    public constructor(database: RoomDatabase, flags: Int) : this(database)

    public abstract fun bind(statement: v3.f_2, entity: T)

    public fun handle(entity: T): Int {
        val statement: v3.f_2 = acquire()
        try {
            bind(statement, entity)
            return statement.B()
        } finally {
            release(statement)
        }
    }

    /**
     * The same statement is rebound for each entity, so bind must set every parameter. An empty
     * input returns 0.
     */
    public fun handleMultiple(entities: Iterable<T>): Int {
        val statement: v3.f_2 = acquire()
        try {
            var total = 0
            val iterator = entities.iterator()
            while(iterator.hasNext()) {
                bind(statement, iterator.next())
                total += statement.B()
            }
            return total
        } finally {
            release(statement)
        }
    }

    public fun handleMultiple(entities: Array<T>): Int {
        val statement: v3.f_2 = acquire()
        try {
            var total = 0
            var i = 0
            val length = entities.size
            while(i < length) {
                bind(statement, entities[i])
                total += statement.B()
                i = i + 1
            }
            return total
        } finally {
            release(statement)
        }
    }
}
