// Stand-in for the support library's context helpers under the short names the code uses.
package android.support.v4.a;

import android.content.Context;

public final class a_2 {

    /** The colour of the given resource id. */
    public static int c(Context context, int id) {
        return context.getColor(id);
    }
}
