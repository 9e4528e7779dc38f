package app.luckydraw

import app.wallet.CacheDao
import app.wallet.CoinRepository

internal val CoinRepository.dao: CacheDao get() = dao()

internal fun CacheDao.allWithdrawItems() = observeAll()
