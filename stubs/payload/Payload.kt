// Stand-in for an R8-merged library payload type.
package payload

class Payload
