// Stand-in for the Google Mobile Ads SDK: an ad request (see AdStandIn).
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
