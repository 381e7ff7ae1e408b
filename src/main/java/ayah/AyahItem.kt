/*
 * Exposes app.model.QuranTranslateModel as AyahItem in the ayah package.
 */
package ayah

typealias AyahItem = app.model.QuranTranslateModel
