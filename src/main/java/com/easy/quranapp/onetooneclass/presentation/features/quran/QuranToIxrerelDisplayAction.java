/*
 * Navigation directions that carry one page number. getArguments packs it into a new Bundle and
 * getActionId returns a fixed action id. Equality and hash depend only on the page number, so two
 * actions for the same page are equal.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.google.android.gms.internal.ads.gB;

public final class QuranToIxrerelDisplayAction implements NavDirections {
    public final int pageNumber;

    public QuranToIxrerelDisplayAction(int i) {
        this.pageNumber = i;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();

        // A new Bundle is built on every call, so callers may change the result without touching
        // this object.
        bundle.putInt("page_number", this.pageNumber);

        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return 2131296353;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuranToIxrerelDisplayAction)) {
            return false;
        }

        return this.pageNumber == ((QuranToIxrerelDisplayAction) obj).pageNumber;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, which keeps the hash consistent with equals.
        return Integer.hashCode(this.pageNumber);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionQuranFragmentToIxrerelDisplayFragment(pageNumber=");
        return gB.i(sb, this.pageNumber, ")");
    }
}
