package com.easy.quranapp.onetooneclass.common.viewmodel

// The shared view models under the names the 15-line screens use: the activity's state (the
// audio service it is bound to) and the player's state stream.
typealias AppCommonViewModel = StateViewModel
typealias SelectionViewModel = StateViewModel
typealias SharedCommonViewModel = ObservableValue
