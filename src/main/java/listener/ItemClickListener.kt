package listener

// Receives the clicks of the audio favourites rows.
interface ItemClickListener
