package ads

// Outcome of showing a full-screen ad: closed by the user, or never shown.
interface AdShowListener {
    fun onAdDismissed()

    fun onAdNotShown()
}
