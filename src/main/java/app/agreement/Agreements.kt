package app.agreement

object Agreements {
    @Volatile
    private var agreed = false

    fun setAgreed(isAgreed: Boolean) {
        agreed = isAgreed
    }
}
