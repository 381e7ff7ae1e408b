/*
 * Creates one new object per call to invoke, chosen by the integer id fixed at construction. The
 * objects include Gson mappers, two Retrofit API clients, DIComponent instances, list adapters, a
 * PrayerTimeManager, repositories, ad classes and a DefaultService. Nothing is cached, so each
 * call returns a fresh instance and no state is shared between calls or between factories. Ids 5
 * and 6 read their base address from app string resources through MainApplication.instance, so
 * that instance must exist before those ids are invoked.
 */
package di.factories;

import function.ZeroArgFunction;
import ads.interstitial.InterstitialAds;

import api.AIChatApi;
import api.AudioURLApi;

import app.spiritual.adapter.DarsChildAdapter;
import app.spiritual.adapter.DhikrChildAdapter;
import app.spiritual.adapter.FavoriteChildAdapter;
import app.spiritual.adapter.QuranChildAdapter;

import com.easy.quranapp.onetooneclass.MainApplication;
import com.easy.quranapp.onetooneclass.ads.natives.AdmobNativeManager;
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer;
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent;
import com.easy.quranapp.onetooneclass.presentation.MainActivity;
import com.google.gson.Gson;

import app.data.dao.QuranBookMDao;


import java.util.ArrayList;
import java.util.Objects;

import okhttp3.OkHttpClient;

import repository.AIRepository;
import repository.PreferencesRepository;

import services.DefaultService;

public final class ServiceFactory implements ZeroArgFunction{
    /**
     * Set once in the constructor, so a given factory always builds the same kind of object.
     */
    public final int id;

    public ServiceFactory(int n){
        this.id = n;
    }

    @Override
    public final Object invoke(){
        // Every branch runs a constructor or a builder, so two calls on one factory give two
        // distinct objects; a caller that needs one shared instance must keep the first result.
        switch(this.id){
            case 0:
                // Ids 0 to 4 each yield a new Gson with default settings.
                return new Gson();
            case 1:
                return new Gson();
            case 2:
                return new Gson();
            case 3:
                return new Gson();
            case 4:
                return new Gson();
            case 5:{
                // A new Retrofit, Gson and converter are built on every call, and the result is
                // the proxy Retrofit generates for the AIChatApi interface.
                retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
                // The address is the ai_chat_url setting.
                builder.baseUrl(MainApplication.instance.getString(com.easy.quranapp.onetooneclass.R.string.ai_chat_url));
                // Retrofit's baseUrl throws for a malformed address or for one whose path does not
                // end in a slash, so a bad ai_chat_url string makes this branch fail at runtime.
                Gson gson = new Gson();
                builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
                return (AIChatApi) builder.build().create(AIChatApi.class);
            }
            case 6:{
                // Built the same way as id 5, but for AudioURLApi and with its own address string;
                // no Retrofit or Gson object is shared with that branch.
                retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
                // The address is the custom_machine_url setting.
                builder.baseUrl(MainApplication.instance.getString(com.easy.quranapp.onetooneclass.R.string.custom_machine_url));
                Gson gson = new Gson();
                builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
                return (AudioURLApi) builder.build().create(AudioURLApi.class);
            }
            case 7:{
                MainApplication mainApplication = MainApplication.instance;
                return new DIComponent();
            }
            case 8:
                return new DIComponent();
            case 9:
                // Each adapter is given the DIFF_CALLBACK constant declared on its own class.
                return new QuranChildAdapter(QuranChildAdapter.DIFF_CALLBACK);
            case 10:
                return new DhikrChildAdapter(DhikrChildAdapter.DIFF_CALLBACK);
            case 11:
                return new DarsChildAdapter(DarsChildAdapter.DIFF_CALLBACK);
            case 12:
                return new FavoriteChildAdapter(FavoriteChildAdapter.DIFF_CALLBACK);
            case 13:
                return new com.landavo.sonicopt.manager.PrayerTimeManager();
            case 14:{
                int launchMode = MainActivity.launchMode;
                return new DIComponent();
            }
            case 15:{
                int launchMode = MainActivity.launchMode;
                return new PreferencesRepository();
            }
            case 16:{
                int launchMode = MainActivity.launchMode;
                return new NativeAdDisplayer();
            }
            case 17:{
                int launchMode = MainActivity.launchMode;
                return new InterstitialAds();
            }
            case 18:
                return new DIComponent();
            case 19:
                return new DIComponent();
            case 20:
                return new AIRepository();
            case 21:
                return new DIComponent();
            case 22:
                return new NativeAdDisplayer();
            case 23:
                return new DIComponent();
            case 24:
                return new DIComponent();
            case 25:
                return new AdmobNativeManager();
            case 26:
                return new DIComponent();
            case 27:
                return new DefaultService();
            case 28:
                return new DIComponent();
            // Reached by any id outside 0 to 28, negative ids included, so an unknown id returns a
            // NativeAdDisplayer rather than failing.
            default:
                return new NativeAdDisplayer();
        }
    }
}
