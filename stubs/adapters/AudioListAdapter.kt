// Stand-in name (R8-merged) for the spiritual audio list adapter; only the listener it hands clicks to.
package adapters

class AudioListAdapter(@JvmField var listener: Any? = null)
