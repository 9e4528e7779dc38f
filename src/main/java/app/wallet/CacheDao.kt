/*
 * Access to stored withdraw items: suspend insert, delete and update, a Flow of the whole list,
 * and a non-suspend lookup by flag that runs on the caller's thread. allWithdrawItems and
 * observeRecords return the same flow as observeAll.
 */
package app.wallet

import kotlinx.coroutines.flow.Flow

interface CacheDao {
    suspend fun insert(item: WithdrawItem)

    suspend fun delete(item: WithdrawItem)

    suspend fun update(item: WithdrawItem)

    fun observeAll(): Flow<List<WithdrawItem>>

    fun findByFlag(flag: String): List<WithdrawItem>

    fun allWithdrawItems(): Flow<List<WithdrawItem>> = observeAll()

    fun observeRecords(): Flow<List<WithdrawItem>> = observeAll()
}
