package datasource

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource

// The network source under the player's DefaultDataSource; kind 6 is the audio player's.
class UpstreamDataSourceFactory(private val kind: Int) : DataSource.Factory {
    override fun createDataSource(): DataSource = DefaultHttpDataSource.Factory().createDataSource()
}
