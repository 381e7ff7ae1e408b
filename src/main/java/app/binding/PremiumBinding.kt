package app.binding

// The premium screen's binding under the name its click actions cast to.
typealias PremiumBinding = com.easy.quranapp.onetooneclass.databinding.FragmentPremiumBinding
