package actions

import com.easy.quranapp.onetooneclass.presentation.features.tasbih.TasbihFragment
import com.easy.quranapp.onetooneclass.presentation.features.tasbih.enums.CounterState

/**
 * A result callback; kind 12 takes the custom round count the tasbih dialog entered, switches the
 * counter to it and refreshes the screen.
 */
class ClickAction(private val fragment: TasbihFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            12 -> {
                fragment.counter.customCount = value as Int
                fragment.counter.counterState = CounterState.CUSTOM
                fragment.updateCounterText()
            }
        }
    }
}
