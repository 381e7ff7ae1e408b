package app.ui.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

/**
 * Base fragment using factory-function pattern (no reflection).
 * Subclasses pass a method reference to the binding inflater.
 */
abstract class ViewBindingFragment<T : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> T
) : Fragment() {

    private var _binding: T? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws NullPointerException.
     */
    val binding: T get() = _binding!!

    /**
     * Kept across view recreation, so onFirstViewCreated runs once per fragment instance while
     * initContent runs for every view.
     */
    private var initialized = false

    final override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingFactory(layoutInflater)
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!initialized) {
            initialized = true
            onFirstViewCreated()
        }
        initContent()
    }

    override fun onDestroyView() {
        Log.d("TestingPrayFragment", "Base onDestroyView")
        super.onDestroyView()
        _binding = null
    }

    // The host activity under the short name the Java dispatch classes call.
    fun t(): FragmentActivity? = activity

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
