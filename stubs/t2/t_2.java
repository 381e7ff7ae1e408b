package t2;

import android.content.res.Resources;

/** Stand-in for Glide's package-private DirectResourceLoader.ResourceOpener (R8 name t2.t_2). */
public interface t_2 {
    Class<?> a();

    Object c(Resources resources, int id, Resources.Theme theme);

    void d(Object resource) throws java.io.IOException;
}
