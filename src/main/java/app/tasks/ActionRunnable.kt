package app.tasks

// Runs a deferred action from a Handler; kind tells the poster (17: the startup splash steps).
class ActionRunnable(private val action: () -> Any?, private val kind: Int) : Runnable {
    override fun run() {
        action()
    }
}
