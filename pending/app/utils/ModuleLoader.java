package app.utils;

import C0.l_2;

import android.content.Context;

public interface ModuleLoader {
    /**
     * The version provider is supplied on every call rather than held by the loader.
     */
    l_2 loadModule(Context context, String moduleName, ModuleVersionProvider versionProvider);
}
