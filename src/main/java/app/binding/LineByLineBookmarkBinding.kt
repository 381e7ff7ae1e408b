package app.binding

// The line-by-line bookmarks screen's binding under the name its result handler casts to.
typealias LineByLineBookmarkBinding = com.easy.quranapp.onetooneclass.databinding.FragmentLinebylineBookmarkBinding
