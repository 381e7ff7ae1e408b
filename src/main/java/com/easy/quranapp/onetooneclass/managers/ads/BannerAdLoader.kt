/*
 * Exposes ads.BannerAdLoader under the managers ads package for callers.
 */
package com.easy.quranapp.onetooneclass.managers.ads

typealias BannerAdLoader = ads.BannerAdLoader
