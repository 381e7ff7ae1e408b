/*
 * Re-exports the generated FragmentAlnotixBinding under app.binding for this package's importers.
 */
package app.binding

typealias FragmentAlnotixBinding = com.easy.quranapp.onetooneclass.databinding.FragmentAlnotixBinding
