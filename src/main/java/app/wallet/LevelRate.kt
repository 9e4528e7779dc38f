package app.wallet

data class LevelRate(
    val level: Int,
    val cnt: Int,
    val rate: String
)
