/*
 * Lets an instance pull its dependencies after creation when no inserter is set.
 */
package jp.co.elviro.rtoaster.core.model

interface DiInsertable {
    fun insert(resolver: IDiResolver)
}
