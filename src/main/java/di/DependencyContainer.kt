/*
 * Names Koin's container type DependencyContainer within the di package.
 */
package di

typealias DependencyContainer = org.koin.core.Koin
