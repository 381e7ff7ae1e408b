package prayer.listeners

import app.prayer.ConventionItem

interface ConventionClickListener {
    fun onConventionSelected(item: ConventionItem)

    // The adapter's click hands the item on to the selection.
    fun onConventionClick(item: ConventionItem) = onConventionSelected(item)

    fun onConventionItemClick(item: ConventionItem) = onConventionSelected(item)
}
