/*
 * StartupAction is another name for StartupDependencyFactory, so both refer to one type.
 */
package com.easy.quranapp.onetooneclass.presentation.startup

typealias StartupAction = StartupDependencyFactory
