package bindings

import android.view.View

// The part of the player settings sheet whose swipes go to the player's gesture detector.
class PlayerDetailsBinding(@JvmField val details: View)
