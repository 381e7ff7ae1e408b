package results

// What a navigation-only branch returns instead of data.
object EmptyResult
