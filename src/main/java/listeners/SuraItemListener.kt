package listeners

import audio.callback.SurahAudioCallback

// Receives the clicks of the audio sura list rows.
interface SuraItemListener : SurahAudioCallback
