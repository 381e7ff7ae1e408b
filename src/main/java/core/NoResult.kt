package core

// What the action classes return when a call has no result.
val NoResult = Unit
