/*
 * The ads banner loader under the app.ads package name.
 */
package app.ads

typealias BannerAdLoader = ads.BannerAdLoader
