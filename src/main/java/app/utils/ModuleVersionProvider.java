/*
 * Supplies the local and remote version numbers of a named module.
 */
package app.utils;

import android.content.Context;

public interface ModuleVersionProvider {
    int getRemoteVersion(Context context, String moduleName, boolean forceFetch);

    int getLocalVersion(Context context, String moduleName);
}
