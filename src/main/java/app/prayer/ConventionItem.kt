/*
 * Holds one prayer-time convention with its display title, subtitle and selection state.
 */
package app.prayer

import com.landavo.sonicopt.enums.PrayerTimeConvention

data class ConventionItem(
    val convention: PrayerTimeConvention,
    val title: String,
    val subtitle: String,
    val isSelected: Boolean,
)
