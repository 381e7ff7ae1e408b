package callbacks

import app.home2.HomeFeedAdapter

/**
 * The click listener a home child list keeps in its items field. ClickAction 11 to 13 reach the
 * home screen through feedAdapter's listener.
 */
class HomeReadingCallback(@JvmField val feedAdapter: HomeFeedAdapter, @JvmField val onClick: (Nothing) -> Unit)
