package audio.callback

// Receives the clicks of the audio surah list rows.
interface SurahAudioCallback
