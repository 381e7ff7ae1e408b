package app.ui.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.x_2

/**
 * Base fragment using factory-function pattern (no reflection).
 * Subclasses pass a method reference to the binding inflater.
 */
abstract class ViewBindingFragment<T : C1.a_2>(
    private val bindingFactory: (LayoutInflater) -> T
) : x_2() {

    private var _binding: T? = null
    /**
     * Valid only between L and N. Reading it outside that window throws NullPointerException.
     */
    protected val binding: T get() = _binding!!

    /**
     * Kept across view recreation, so onFirstViewCreated runs once per fragment instance while
     * initContent runs for every view.
     */
    private var initialized = false

    final override fun L(inflater: LayoutInflater, parent: ViewGroup?): View {
        _binding = bindingFactory(w())
        return binding.b()
    }

    final override fun W(view: View) {
        if (!initialized) {
            initialized = true
            onFirstViewCreated()
        }
        initContent()
    }

    override fun N() {
        Log.d("TestingPrayFragment", "Base onDestroyView")
        j0 = true
        _binding = null
    }

    /**
     * Setup content — called on each view creation.
     */
    abstract fun initContent()

    /**
     * One-time initialization.
     * Called once before initContent().
     */
    open fun onFirstViewCreated() {}
}
