/*
 * Navigation directions for the coming-soon action. The title is the only state, so equality,
 * hashing and the arguments all come from it.
 */
package app.provider

import android.os.Bundle
import androidx.navigation.NavDirections
import com.easy.quranapp.onetooneclass.R

data class ComingSoonArgs(val title: String) : NavDirections {

    override val actionId: Int = R.id.actionComingSoonFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComingSoonArgs) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "ActionComingSoonFragment(title=$title)"
    }

    /**
     * A new Bundle is built on every read, holding the title under the key "title".
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", title)
        }
}
