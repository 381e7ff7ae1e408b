// Stand-in name (R8-merged) for the premium-state notifier; nothing listens to it in this build.
package premium

object PremiumEvents {
    fun notifyChanged() {}
}
