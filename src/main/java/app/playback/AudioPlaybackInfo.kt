package app.playback

// The playing row the audio tabs show, as the list dispatchers build it.
typealias AudioPlaybackInfo = player.PlayRequest
