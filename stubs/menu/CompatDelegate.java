package menu;

import android.view.Window;
import androidx.appcompat.view.menu.MenuBuilder;

/** Stand-in for appcompat's package-private AppCompatDelegateImpl; only the members its menu callback uses. */
public class CompatDelegate {
    public Window window;

    public void closeActionMenu(MenuBuilder menu) {
    }
}
