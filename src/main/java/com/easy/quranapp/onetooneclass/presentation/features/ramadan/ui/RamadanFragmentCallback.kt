/*
 * Callbacks fed by the Ramadan screen's data sources. Kind 0 takes the Ramadan item list, hands it
 * to the adapter and hides the loading view. Kind 1 takes a Location and any higher kind takes an
 * address string. Both save what arrives in the prayer settings preferences and update the screen,
 * then hide the location hint, show the refresh button and enable it again.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import com.easy.quranapp.onetooneclass.presentation.features.ramadan.models.RamadanItem
import android.content.SharedPreferences
import android.location.Location
import android.view.View
import app.binding.RamadanBinding
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty

class RamadanFragmentCallback(val fragment: RamadanFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // The list is cast unchecked to List<RamadanItem>, so a wrong element type fails
                // only when the items are later read as RamadanItem.
                val list = o as List<*>
                val ramadanFragment = fragment
                @Suppress("UNCHECKED_CAST")
                ramadanFragment.ramadanAdapter.submitList(list as List<RamadanItem>)
                val viewBinding = ramadanFragment.binding
                (viewBinding as RamadanBinding).loadingView.visibility = View.GONE
                return Unit
            }
            1 -> {
                // A null location is allowed; nothing is saved and only the hint and the refresh
                // button are reset.
                val location = o as Location?
                val ramadanFragment = fragment
                if (location != null) {
                    val settings = ramadanFragment.appManager.prayerSettings
                    val latitude = location.latitude
                    // Latitude and longitude are stored as strings, each through its own editor
                    // and apply, and both are written before updatePrayerTimes is called.
                    settings.prefs.edit().putString("current_latitude", latitude.toString()).apply()
                    val longitude = location.longitude
                    val editor: SharedPreferences.Editor = settings.prefs.edit()
                    editor.putString("current_longitude", longitude.toString())
                    editor.apply()
                    ramadanFragment.updatePrayerTimes()
                    val hintBinding = ramadanFragment.binding
                    (hintBinding as RamadanBinding).locationHint.visibility = View.GONE
                    val buttonBinding = ramadanFragment.binding
                    (buttonBinding as RamadanBinding).refreshButton.visibility = View.VISIBLE
                }
                else {
                    val hintBinding = ramadanFragment.binding
                    (hintBinding as RamadanBinding).locationHint.visibility = View.GONE
                    val buttonBinding = ramadanFragment.binding
                    (buttonBinding as RamadanBinding).refreshButton.visibility = View.VISIBLE
                }
                // The refresh button is enabled on both paths, whether or not a location arrived.
                val enableBinding = ramadanFragment.binding
                (enableBinding as RamadanBinding).refreshButton.isEnabled = true
                return Unit
            }
            else -> {
                // A null address keeps the saved one and changes only the label.
                val s = o as String?
                val ramadanFragment = fragment
                if (s != null) {
                    val settings = ramadanFragment.appManager.prayerSettings
                    val editor: SharedPreferences.Editor = settings.prefs.edit()
                    // A new address replaces current_address in the preferences before it is shown
                    // in addressText.
                    editor.putString("current_address", s)
                    editor.apply()
                    val textBinding = ramadanFragment.binding
                    (textBinding as RamadanBinding).addressText.text = s
                    val hintBinding = ramadanFragment.binding
                    (hintBinding as RamadanBinding).locationHint.visibility = View.GONE
                    val buttonBinding = ramadanFragment.binding
                    (buttonBinding as RamadanBinding).refreshButton.visibility = View.VISIBLE
                }
                else {
                    val addressBinding: RamadanBinding
                    val label: String
                    // With no saved address, the label falls back to the text for a fixed id
                    // followed by ": ----"; otherwise the saved address is shown again.
                    if (ramadanFragment.appManager.prayerSettings.currentAddress.length == 0) {
                        val viewBinding = ramadanFragment.binding
                        addressBinding = viewBinding as RamadanBinding
                        label = getStringOrEmpty(ramadanFragment.activity, 2131886125) + ": ----"
                    }
                    else {
                        val viewBinding = ramadanFragment.binding
                        addressBinding = viewBinding as RamadanBinding
                        label = ramadanFragment.appManager.prayerSettings.currentAddress
                    }
                    addressBinding.addressText.text = label
                    val hintBinding = ramadanFragment.binding
                    (hintBinding as RamadanBinding).locationHint.visibility = View.GONE
                    val buttonBinding = ramadanFragment.binding
                    (buttonBinding as RamadanBinding).refreshButton.visibility = View.VISIBLE
                }
                // As in kind 1, the refresh button is enabled again whether or not an address
                // arrived.
                val enableBinding = ramadanFragment.binding
                (enableBinding as RamadanBinding).refreshButton.isEnabled = true
                return Unit
            }
        }
    }
}
