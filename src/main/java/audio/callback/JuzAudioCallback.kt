package audio.callback

// Receives the clicks of the audio juz list rows.
interface JuzAudioCallback
