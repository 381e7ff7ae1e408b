/*
 * Describes one navigation step that carries a page number. getArguments builds a fresh Bundle on
 * each call, and equals, hashCode and toString depend only on pageNumber, so two actions with the
 * same page are interchangeable.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class IxrerelToDisplayAction implements NavDirections {
    public final int pageNumber;

    @Override
    public int getActionId() {
        // A fixed action id that the navigation controller looks up in its graph; it is not
        // derived from the page.
        return 2131296364;
    }

    public IxrerelToDisplayAction(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The page travels under the "page_number" key, so a receiver reading any other key will
        // not find it.
        result.putInt("page_number", this.pageNumber);
        return result;
    }

    @Override
    public String toString() {
        return "ActionIxrerelQuranFragmentToIxrerelDisplayFragment(pageNumber=" + this.pageNumber + ')';
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.pageNumber);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IxrerelToDisplayAction)) {
            return false;
        }
        IxrerelToDisplayAction rhs = (IxrerelToDisplayAction) other;
        return this.pageNumber == rhs.pageNumber;
    }
}
