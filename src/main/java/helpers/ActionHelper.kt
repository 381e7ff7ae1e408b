/*
 * ActionHelper names the app's action dialog controller inside the helpers package.
 */
package helpers

typealias ActionHelper = app.ui.dialog.ActionDialogController
