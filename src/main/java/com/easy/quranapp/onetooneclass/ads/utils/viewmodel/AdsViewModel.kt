/*
 * Parses an ad configuration out of a JSON string on the IO dispatcher and keeps it in memory,
 * then answers per-type lookups by pairing the matching ad entry with purchase flags from
 * preferences and current connectivity. getAdsControl only finds entries after a successful
 * setAdsConfiguration has stored the parsed model; until then its ads field is null.
 */
package com.easy.quranapp.onetooneclass.ads.utils.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import preferences.BillingPrefs
import app.network2.NetworkChecker
import com.easy.quranapp.onetooneclass.ads.utils.models.AdsControl
import com.easy.quranapp.onetooneclass.ads.utils.models.response.AdsConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class AdsViewModel(
    val billingStatus: NetworkChecker,
    val preferences: BillingPrefs
) : ViewModel() {


    private var adsConfig: AdsConfig? = null
    /**
     * Other uncaught exceptions end the coroutine quietly here, and the callback is not invoked.
     */
    private val fallbackDispatcher = CoroutineExceptionHandler { _, _ -> }
    private val adsConfigLiveData = MutableLiveData<AdsConfig?>()
    private val adsControlLiveData = MutableLiveData<AdsControl>()



    /*
    * this function used for set ads configuration from json data
    * */
    fun setAdsConfiguration(json: String?, callback : () -> Unit) {
        viewModelScope.launch(fallbackDispatcher+ Dispatchers.IO) {
            if (json == null) {
                // With null input the callback still runs on Main and any previously stored
                // adsConfig stays as it was.
                withContext(Dispatchers.Main) { callback() }
                return@launch
            }

            try {
                val jsonObject = JSONObject(json)
                // A missing "AdsConfig" key falls back to an empty string, which Gson parses to
                // null, so adsConfig is cleared.
                val adsData = jsonObject.optJSONObject("AdsConfig") ?: ""
                val model = Gson().fromJson(adsData.toString(), AdsConfig::class.java)
                adsConfig = model
                Log.i("AdsResponse",adsData.toString())
                Log.i("AdsResponse",adsConfig.toString())
                withContext(Dispatchers.Main) { callback() }

            } catch (e: JSONException) {
                Log.e("AdsResponse", "JSON Parsing Error: $e")
                withContext(Dispatchers.Main) { callback() }
            } catch (e: JsonSyntaxException) {
                Log.e("AdsResponse", "JSON Parsing Error: $e")
                withContext(Dispatchers.Main) { callback() }
            }
        }
    }

    /*
    * this method use for get Ads Control object.
    * */
    fun getAdsControl(type: String):AdsControl{
        // Takes the first entry whose type matches exactly; null when nothing is stored or no
        // entry matches.
        val ads =  adsConfig?.ads?.find {
            it.type == type
        }
        // Either flag being true marks the user as premium; absent keys count as false.
        val isPremium = preferences.prefs.getBoolean("app_premium_billing", false) || preferences.prefs.getBoolean(
            "student_billing_subscription", false)
        val isNetializeAvailable = billingStatus.isNetworkAvailable()
        return AdsControl(
            ads = ads,
            isAppPurchased = isPremium,
            isInternetConnected = isNetializeAvailable
        )
    }

}
