/*
 * Names DIComponent KoinManager within the koin managers package for callers.
 */
package com.easy.quranapp.onetooneclass.managers.koin

typealias KoinManager = DIComponent
