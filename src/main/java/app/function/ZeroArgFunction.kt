package app.function

// A click action run with no arguments.
typealias ZeroArgFunction = () -> Any?
