package databinding

// The 15-line bookmark list and reader drawer bindings under the names their users import.
typealias FragmentFifteenlineBookmarkBinding = com.easy.quranapp.onetooneclass.databinding.FragmentFifteenlineBookmarkBinding
typealias FifteenLineDrawerBinding = com.easy.quranapp.onetooneclass.databinding.FifteenLineViewDrawerBinding
