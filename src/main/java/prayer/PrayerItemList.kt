/*
 * models.PrayerItemList, one day's prayer times, importable from the prayer package.
 */
package prayer

typealias PrayerItemList = models.PrayerItemList
