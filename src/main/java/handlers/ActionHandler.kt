package handlers

// The content language dialog's buttons: select hands on the chosen code, clear closes it unchanged.
interface ActionHandler {
    fun select(code: String)

    fun clear()
}
