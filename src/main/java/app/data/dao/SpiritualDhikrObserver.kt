package app.data.dao

// The Quran favourites DAO under the name CallableTask's favourite-insert branch uses.
typealias SpiritualDhikrObserver = QuranFavDao
