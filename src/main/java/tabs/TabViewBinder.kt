package tabs

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

// Receives the custom view built for a tab.
fun interface ViewConsumer {
    fun accept(view: View)
}

// A TabLayoutMediator strategy that builds each tab's custom view from its position.
interface TabViewBinder : TabLayoutMediator.TabConfigurationStrategy {
    fun bind(holder: ViewConsumer, type: Int)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) =
        bind({ view -> tab.customView = view }, position)
}
