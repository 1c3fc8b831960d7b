/*
 * Shows the faces of MainActivity.facesPage3 using fragment_c and recyclerviewC. Setup matches the
 * other pages, including a 50dp bottom margin while ads are shown. The difference is that
 * populateFaces(3) runs on each view creation with no emptiness check, and facesPage3 is then
 * passed as-is to a new FaceAdapter.
 */
package com.evronor.asciifaces;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class FacesFragmentC extends android.support.v4.app.f {

    public RecyclerView recyclerView;
    public FaceAdapter adapter;
    public LinearLayoutManager layoutManager;
    View rootView;
    int position = 0;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_c, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerviewC);
        // Leave a 50dp bottom margin when ads are shown
        if(MainActivity.showAds) {
            // 50dp becomes pixels at the screen's density; for example, 50 × 3.0 = 150 px.
            int pix = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, l().getDisplayMetrics());
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            // Without MarginLayoutParams the list keeps its current layout and no margin is added.
            if(params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams)recyclerView.getLayoutParams()).setMargins(0, 0, 0, pix);
                recyclerView.requestLayout();
            }
        }

        layoutManager = new LinearLayoutManager();
        layoutManager.a(1);
        recyclerView.setLayoutManager(layoutManager);

        // This page is rebuilt every time the view is created
        MainActivity.populateFaces(3);

        adapter = new FaceAdapter(j(), MainActivity.facesPage3);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    private Listener listener;

    public FacesFragmentC() {
    }

    private String param1;
    private String param2;


    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (q != null) {
            param1 = q.getString("param1");
            param2 = q.getString("param2");
        }
    }

    @Override
    public void c() {
        super.c();
        listener = null;
    }

    public interface Listener {
    }
}
