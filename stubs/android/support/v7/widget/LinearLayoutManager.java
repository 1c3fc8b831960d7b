// Stand-in for the support library's LinearLayoutManager under the short names the code uses.
package android.support.v7.widget;

public class LinearLayoutManager {

    int orientation;

    /** Sets the orientation; 1 is vertical. */
    public void a(int orientation) {
        this.orientation = orientation;
    }
}
