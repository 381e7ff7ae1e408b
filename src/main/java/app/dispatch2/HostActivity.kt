/*
 * HostActivity is another name for the AndroidX FragmentActivity class.
 */
package app.dispatch2

typealias HostActivity = androidx.fragment.app.FragmentActivity
