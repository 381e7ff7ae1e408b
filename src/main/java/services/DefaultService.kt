package services

// Handed out by ServiceFactory id 27; no caller uses its members.
class DefaultService
