package playback

typealias PlaybackViewModel = download.SuraDownloadViewModel
