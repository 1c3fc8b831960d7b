// Stand-in for the support library's fragment under the short names the code uses; the framework
// Fragment does the work.
package android.support.v4.app;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class f extends Fragment {

    /** The arguments. */
    protected Bundle q;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        q = getArguments();
        a(savedInstanceState);
    }

    /** On create. */
    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    /** Makes the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public final void onDetach() {
        c();
    }

    /** On detach. */
    public void c() {
        super.onDetach();
    }

    public final Context j() {
        return getContext();
    }

    public final Resources l() {
        return getResources();
    }
}
