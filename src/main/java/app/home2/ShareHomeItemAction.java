/*
 * Callback that shares a home feed item as plain text. actionType picks the verse or the hadith,
 * and the HomeFeedAdapter's homeListener supplies the HomeFragment whose context sends the share.
 * The text is the Arabic text, then a "Translation:" line and a "Reference:" line, then an
 * invitation ending in a store address built from the package name. Nothing is shared when the
 * listener is null or the item lacks the chosen part, and invoke always returns Unit.INSTANCE.
 */
package app.home2;

import android.content.Context;

import com.easy.quranapp.onetooneclass.presentation.home.HomeFragment;
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeFeedHadithItem;
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeFeedVerseItem;
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeItem;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.home.HomeFeatureListener;
import app.share.ShareUtils;

public final class ShareHomeItemAction implements Function0 {
    // 0 shares the item's verse, anything else its hadith
    public final int actionType;
    public final HomeFeedAdapter host;
    public final HomeItem item;

    public ShareHomeItemAction(HomeFeedAdapter homeFeedAdapter, HomeItem homeItem, int actionType) {
        this.actionType = actionType;
        this.host = homeFeedAdapter;
        this.item = homeItem;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.actionType) {
            case 0:
                HomeFeatureListener homeFeatureListener = this.host.homeListener;
                if (homeFeatureListener != null) {
                    HomeFeedVerseItem verse = this.item.getVerse();
                    // The listener is cast straight to HomeFragment, so a listener of any other
                    // type throws here, before the verse is checked for null.
                    HomeFragment homeFragment = (HomeFragment) homeFeatureListener;
                    if (verse != null) {
                        String arabicText = verse.getArabicText();
                        String translatedText = verse.getTranslatedText();
                        String reference = verse.getReference();
                        Context context = homeFragment.getContext();
                        // When the fragment has no context, the ternary yields a null String and
                        // StringBuilder appends the text "null" in place of the package name.
                        ShareUtils.shareText(homeFragment.getContext(), new StringBuilder(arabicText + "\nTranslation: " + translatedText + "\nReference: " + reference).append("\n\n\nDownload our app now for more Islamic knowledge and spiritual insights \nhttps://play.google.com/store/apps/details?id=").append(context != null ? context.getPackageName() : null).toString());
                    }
                }
                return Unit.INSTANCE;
            default:
                // Every actionType other than 0 takes this branch and shares the hadith.
                HomeFeatureListener homeFeatureListener2 = this.host.homeListener;
                if (homeFeatureListener2 != null) {
                    HomeFeedHadithItem hadith = this.item.getHadith();
                    HomeFragment homeFragment2 = (HomeFragment) homeFeatureListener2;
                    if (hadith != null) {
                        String arabicText2 = hadith.getArabicText();
                        String translatedText2 = hadith.getTranslatedText();
                        String reference2 = hadith.getReference();
                        Context context2 = homeFragment2.getContext();
                        ShareUtils.shareText(homeFragment2.getContext(), new StringBuilder(arabicText2 + "\nTranslation: " + translatedText2 + "\nReference: " + reference2).append("\n\n\nDownload our app now for more Islamic knowledge and spiritual insights \nhttps://play.google.com/store/apps/details?id=").append(context2 != null ? context2.getPackageName() : null).toString());
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
