package app.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding

/**
 * Base Activity that automatically uses ViewBinding
 */
abstract class BaseBindingActivity<T : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> T
) : AppCompatActivity() {
    /**
     * The binding is inflated once, on first read; setContentView in onCreate is that first read
     * here.
     */
    val bindingLazy = lazy { bindingFactory(layoutInflater) }
    val binding: T get() = bindingLazy.value



    open fun onPreCreate() {

    }




    /**
     * Final, so subclasses hook in only through onPreCreate (before super.onCreate) and initViews
     * (after the content view and insets listener exist).
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate()
        super.onCreate(savedInstanceState)
            Log.d("botNav", "fullScreen: fullScreen =")
            enableEdgeToEdge()


        // Set content view automatically
        setContentView(binding.root)


        // Apply window insets to the root view
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // This replaces any padding the root layout declares. Returning the insets unconsumed
            // lets child views still receive them.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Subclasses only need to setup UI
        initViews()
    }

    // Let subclasses initialize views here
    abstract fun initViews()
}
