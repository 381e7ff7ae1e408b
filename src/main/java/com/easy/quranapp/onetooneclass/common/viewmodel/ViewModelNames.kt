/*
 * ObservableValue and StateViewModel under second names ending in A; each alias is the same type.
 */
package com.easy.quranapp.onetooneclass.common.viewmodel

typealias ObservableValueA = ObservableValue
typealias StateViewModelA = StateViewModel
