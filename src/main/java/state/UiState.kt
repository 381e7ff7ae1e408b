package state

// A screen state handed through a LiveData map; ModuleLambda(1) passes it on unchanged.
class UiState
