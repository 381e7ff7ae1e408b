// Stand-in names (R8-merged) for Material's TabLayout.Tab and TabLayoutMediator's configuration strategy.
package tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

typealias TabItem = TabLayout.Tab

interface TabItemConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    fun fillItemView(tab: TabItem, position: Int)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) = fillItemView(tab, position)
}
