package app.functions

// Passes its single argument through unchanged; both modes behave the same.
class IdentityFunction(val mode: Int) : (Int) -> Int {
    /**
     * mode is never read, so invoke(-3) returns -3 for any mode.
     */
    override fun invoke(arg: Int): Int = arg
}
