package handlers

// Handed out by the line-by-line ComponentFactory type 7; no caller uses its members.
class ClickHandler
