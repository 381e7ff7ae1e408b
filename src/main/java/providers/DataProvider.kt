package providers

// Handed out by AudioDependencyFactory ids 1, 4, 8, 23 and 26; no caller uses its members.
class DataProvider
