/*
 * SyvoRixViewModel under the name HajUmraViewModel; both name one type.
 */
package com.easy.quranapp.onetooneclass.data.offline.syvorix.viewmodel

typealias HajUmraViewModel = SyvoRixViewModel
