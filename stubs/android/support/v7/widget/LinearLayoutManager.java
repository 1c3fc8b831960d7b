// Stand-in for the support library's LinearLayoutManager under the short names the code uses.
package android.support.v7.widget;

public class LinearLayoutManager {

    /** Sets the orientation: the list stand-in lays its rows out vertically (1), the only one asked for. */
    public void a(int orientation) {
    }
}
