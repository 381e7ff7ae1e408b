/*
 * Gives models.PrayerItemList a second name in the remote package.
 */
package remote

typealias PrayerItemList = models.PrayerItemList
