package dates

// Today's date lines of the Ramadan screen.
object AudioRequestBuilder {
    @JvmStatic
    fun getGregorianDate(): String = gregorianDateText()

    @JvmStatic
    fun getHijriDate(adjustment: Int): String = hijriDateText(adjustment)
}
