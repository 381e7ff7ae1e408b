package prayer.listeners

import app.prayer.ConventionItem

interface ConventionClickListener {
    fun onConventionClick(item: ConventionItem)
}
