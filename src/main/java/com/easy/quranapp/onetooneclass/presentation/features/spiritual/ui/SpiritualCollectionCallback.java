/*
 * Routes three kinds of observer updates into SpiritualCollectionFragment through a single class,
 * with the constructor's integer choosing the branch that invoke runs. Id 0 takes an audio player
 * service, id 1 takes an ExoPlayer, and any other id takes a playing-sura model. Every branch
 * ignores a null argument. The fragment is the shared state: the service branch stores the service
 * on it and may redraw the current audio, while the model branch turns each audio state into a
 * call to updatePlayerState.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui;

import android.util.Log;

import androidx.media3.exoplayer.ExoPlayer;
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService;
import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;
import quran.model.PlayingSuraModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Observer callbacks of SpiritualCollectionFragment; callbackId selects which one this instance is.
public final class SpiritualCollectionCallback implements Function1<Object, Object> {
    public final int callbackId;
    public final SpiritualCollectionFragment fragment;

    public SpiritualCollectionCallback(SpiritualCollectionFragment spiritualCollectionFragment, int i) {
        this.callbackId = i;
        this.fragment = spiritualCollectionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.callbackId) {
            case 0:
                QuranAudioPlayerService audioService = (QuranAudioPlayerService) obj;
                if (audioService != null) {
                    SpiritualCollectionFragment spiritualCollectionFragment = this.fragment;
                    // The service is stored only while the fragment is started, so a service that
                    // arrives before start or after stop is dropped rather than kept on the
                    // fragment.
                    if (CommonExtensionsKt.isFragmentStarted(spiritualCollectionFragment)) {
                        spiritualCollectionFragment.audioService = audioService;
                        // showCurrentAudio(false) runs only when the service reports spiritual
                        // mode; in any other mode the fragment keeps the service without
                        // refreshing its view.
                        if (audioService.isSpiritualMode) {
                            spiritualCollectionFragment.showCurrentAudio(false);
                        }
                    }
                }
                break;
            case 1:
                ExoPlayer player = (ExoPlayer) obj;
                if (player != null) {
                    this.fragment.getClass();
                    break;
                }
                break;
            default:
                // Any id other than 0 or 1 lands here, so 2, 5 and -1 all cast the argument to
                // PlayingSuraModel; a non-null argument of another type fails with
                // ClassCastException.
                PlayingSuraModel playingSuraModel = (PlayingSuraModel) obj;
                if (playingSuraModel != null) {
                    QuranPlayingEnums audioState = playingSuraModel.audioState;
                    Log.d("audioService", "initViewModels: updatePlayingData = " + audioState);
                    SpiritualCollectionFragment spiritualCollectionFragment2 = this.fragment;
                    spiritualCollectionFragment2.getClass();
                    // Buffering maps to (true, true, true) and playing to (false, false, true);
                    // pause and each error code map to (false, false, false). Ready, ended and
                    // idle leave the player state unchanged.
                    switch (audioState) {
                        case STATE_BUFFERING:
                            spiritualCollectionFragment2.updatePlayerState(true, true, true);
                            break;
                        case STATE_READY:
                            break;
                        case STATE_ENDED:
                            break;
                        case STATE_IDLE:
                            break;
                        case STATE_PAUSE:
                            spiritualCollectionFragment2.updatePlayerState(false, false, false);
                            break;
                        case STATE_PLAYING:
                            spiritualCollectionFragment2.updatePlayerState(false, false, true);
                            break;
                        case ERROR_CODE_IO_BAD_HTTP_STATUS:
                            spiritualCollectionFragment2.updatePlayerState(false, false, false);
                            break;
                        case ERROR_CODE_IO_FILE_NOT_FOUND:
                            spiritualCollectionFragment2.updatePlayerState(false, false, false);
                            break;
                        case ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                            spiritualCollectionFragment2.updatePlayerState(false, false, false);
                            break;
                        case ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                            spiritualCollectionFragment2.updatePlayerState(false, false, false);
                            break;
                        case ERROR_UNKNOWN:
                            spiritualCollectionFragment2.updatePlayerState(false, false, false);
                            break;
                        default:
                            // Thrown for any state value that has no case here, such as a constant
                            // the enum gains without a matching branch.
                            throw new NoWhenBranchMatchedException();
                    }
                }
                break;
        }
        // Function1 must return a value, so every branch returns Kotlin's no-result Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
