/*
 * Extra names for three wallet classes; each is identical to its target.
 */
package app.wallet

typealias CoinEmpowerFragment = EmpowerFragment

typealias CoinRounds = WalletManager

typealias WalletDatabaseProvider = CoinRepository
