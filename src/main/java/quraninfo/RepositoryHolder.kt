package quraninfo

import com.easy.quranapp.onetooneclass.R

// Header pictures of the audio player.
class RepositoryHolder {
    val images = listOf(R.drawable.audio_header_1, R.drawable.audio_header_2, R.drawable.audio_header_3)
}
