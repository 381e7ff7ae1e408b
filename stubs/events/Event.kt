// Stand-in for an R8-merged library event type.
package events

class Event
