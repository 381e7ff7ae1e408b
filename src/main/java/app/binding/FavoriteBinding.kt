package app.binding

// The line-by-line favourites screen's binding under the name its result handler casts to.
typealias FavoriteBinding = com.easy.quranapp.onetooneclass.databinding.FragmentLinebylineFavoriteBinding
