package contracts

// A screen that fills its views in initContent.
interface InitializableContent {
    fun initContent()
}
