package ads

// Result of an ad load a screen waits for.
fun interface AdLoadListener {
    fun onLoaded()

    fun onFailed(message: String) {}

    fun onAdFailedToLoad(message: String) = onFailed(message)
}
