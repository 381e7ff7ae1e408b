package prefs

// Handed out by the line-by-line ComponentFactory types 0 and 5; no caller uses its members.
class PrefsHelper
