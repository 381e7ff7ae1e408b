/*
 * Picks a selection result for loading a named module, using versions from a provider.
 */
package app.utils;

import com.google.android.gms.dynamite.DynamiteModule;

import android.content.Context;

public interface ModuleLoader {
    DynamiteModule.VersionPolicy.SelectionResult loadModule(Context context, String moduleName, ModuleVersionProvider versionProvider);
}
