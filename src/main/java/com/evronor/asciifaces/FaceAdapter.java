/*
 * Lists AsciiFace entries for the RecyclerView that each faces fragment attaches it to, and copies
 * a face's text to the clipboard when its row is tapped. Rows come from R.layout.item wrapped in
 * FaceViewHolder. Binding sets the text and its dip size and installs a fresh listener on the
 * holder. The holder's click handler forwards an index to that listener, which reads the face
 * again from the list.
 */
package com.evronor.asciifaces;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public final class FaceAdapter extends RecyclerView.a {

    Context context;
    /**
     * The caller's list itself, not a copy, so the count, binding and click lookup all see later
     * changes to it.
     */
    List<AsciiFace> faces;

    public FaceAdapter(Context context, List<AsciiFace> faces) {
        this.context = context;
        this.faces = faces;
    }

    @Override
    public int a() {
        return faces.size();
    }

    @Override
    public RecyclerView.w a(ViewGroup viewGroup) {
        // attachToRoot is false: the parent supplies the layout params, but the view is not added
        // to it here.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item, viewGroup, false);
        return new FaceViewHolder(itemView);
    }

    @Override
    public void a(RecyclerView.w vh, int i) {
        FaceViewHolder viewHolder = (FaceViewHolder) vh;
        viewHolder.faceText.setText(faces.get(i).text);
        viewHolder.faceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, faces.get(i).textSize);
        // Tapping a face copies it to the clipboard
        viewHolder.clickListener = new IndexListener() {
            @Override
            public void onIndexChanged(int index) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is empty; only the face text goes onto the clipboard.
                ClipData clip = ClipData.newPlainText("", faces.get(index).text);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, R.string.FaceX_Copied, Toast.LENGTH_SHORT).show();
            }
        };
    }

    public final class FaceViewHolder extends RecyclerView.w implements View.OnClickListener {

        CardView card;
        TextView faceText;
        IndexListener clickListener;

        public FaceViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            faceText = itemView.findViewById(R.id.face);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // clickListener is set only during binding, so clicks depend on the holder having been
            // bound first.
            clickListener.onIndexChanged(d());
        }

    }

}
