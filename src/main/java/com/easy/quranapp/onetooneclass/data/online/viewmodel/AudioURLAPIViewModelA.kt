/*
 * Second name AudioURLAPIViewModelA for AudioURLAPIViewModel in this package.
 */
package com.easy.quranapp.onetooneclass.data.online.viewmodel

typealias AudioURLAPIViewModelA = AudioURLAPIViewModel
