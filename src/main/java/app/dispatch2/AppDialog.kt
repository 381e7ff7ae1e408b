/*
 * AppDialog is another name for ConfirmDialogController in app.dispatch2.
 */
package app.dispatch2

typealias AppDialog = app.ui.dialog.ConfirmDialogController
