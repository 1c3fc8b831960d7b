/*
 * Builds the face list screen: the view method inflates the layout, colors it from the stored
 * theme index, shifts the list and buttons up when ads are shown, loads the saved list once into
 * the static faces field and wires three floating buttons. The main button opens or closes the
 * menu, and every add or delete click ends in closeFabMenu, so the animation fields must be loaded
 * before any click arrives. Add and confirmed delete each rewrite the whole list to Faces.obj and
 * install a new FaceAdapter instead of notifying the old one.
 */
package com.evronor.asciifaces;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.a.a_2;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of AsciiFace entries in a RecyclerView and keeps it in "Faces.obj" in the app files
 * directory through Java serialization. A floating button menu adds a face from the text field or
 * deletes the last one.
 */
public final class FacesFragment extends android.support.v4.app.f {

    /**
     * Filled from the "param1" and "param2" entries of q in a(Bundle) when q is not null.
     */
    private String mParam1;
    private String mParam2;

    private FacesFragment.FragmentListener listener;

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public FaceAdapter facesAdapter;
    /**
     * Static, so the list outlives one fragment instance and is shared by all of them; the view
     * method reads the file only while this list is empty, and the add and delete handlers change
     * it in place before saving it.
     */
    public static List<AsciiFace> faces = new ArrayList<>();

    FloatingActionButton mainFab;
    FloatingActionButton addButton;
    FloatingActionButton deleteButton;

    public LinearLayout customFaceBar;
    EditText inputText;
    View rootView;

    Animation fabOpenAnim;
    Animation fabCloseAnim;
    Animation rotateRightAnim;
    Animation rotateLeftAnim;

    /**
     * True between opening the menu with the main button and the next closeFabMenu call; the main
     * button's handler uses it to choose between opening and closing.
     */
    boolean isMenuOpen = false;


    //Menu Fab Configuration
    private void setButtonMargin(FloatingActionButton fab, int dpMargin) {
        // The cast needs the button's layout params to be of this type, so the button must sit
        // directly in a CoordinatorLayout or the cast throws ClassCastException.
        CoordinatorLayout.e fabLayoutParams = (CoordinatorLayout.e) fab.getLayoutParams();
        // Only the right and bottom margins are set: right is fixed at 20dp, bottom is dpMargin
        // converted to pixels, and the left and top margins become 0.
        fabLayoutParams.setMargins(0, 0, dpToPx(20), dpToPx(dpMargin));
    }

    /**
     * The result is truncated: 25dp at density 1.5 gives 37.5, returned as 37.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, l().getDisplayMetrics());
    }

    @Override
    public final View a(
            LayoutInflater inflater, ViewGroup container) {

        // attachToRoot is false, so the inflated view is returned to the caller rather than added
        // to container here.
        rootView = inflater.inflate(R.layout.fragment_d, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerviewD);
        customFaceBar = rootView.findViewById(R.id.CustomFaceBar);


        int theme = MainActivity.themePrefs.getInt("Theme", 0); //0 is for Primary
        mainFab = rootView.findViewById(R.id.FABPrincipal);

        // Each theme index picks the custom face bar color; only 0, 3, 5 and 8 also retint the
        // main button, and only 7 recolors the text field's text and hint. An index outside 0 to 8
        // leaves the layout's own colors.
        switch (theme) {
            case 0:
                customFaceBar.setBackgroundColor(a_2.c(j(), R.color.colorPrimary));
                mainFab.setBackgroundTintList(ColorStateList.valueOf(a_2.c(j(), R.color.colorPrimaryDark)));
                break;
            case 1:
                customFaceBar.setBackgroundColor(a_2.c(j(), R.color.colorPrimaryGrey));
                break;
            case 2:
                customFaceBar.setBackgroundColor(a_2.c(j(), R.color.colorPrimaryGrey));
                break;
            case 3:
                customFaceBar.setBackgroundColor(a_2.c(j(), R.color.colorPrimaryPink));
                mainFab.setBackgroundTintList(ColorStateList.valueOf(a_2.c(j(), R.color.colorPrimaryDarkPink)));
                break;
            case 4:
                customFaceBar.setBackgroundColor(a_2.c(j(), R.color.colorPrimaryXmas));
                break;
            case 5:
                customFaceBar.setBackgroundColor(a_2.c(j(), R.color.colorPrimaryXmas));
                mainFab.setBackgroundTintList(ColorStateList.valueOf(a_2.c(j(), R.color.colorPrimaryDarkXmas)));
                break;
            case 6:
                customFaceBar.setBackgroundColor(a_2.c(j(), R.color.colorPrimaryOriginal));
                break;
            case 7:
                customFaceBar.setBackgroundColor(a_2.c(j(), R.color.colorPrimaryLight));
                EditText editText = rootView.findViewById(R.id.editText);
                editText.setHintTextColor(a_2.c(j(), R.color.colorAccentLight));
                editText.setTextColor(a_2.c(j(), R.color.colorAccentLight));
                break;
            case 8:
                customFaceBar.setBackgroundColor(a_2.c(j(), R.color.colorPrimaryAmoled));
                mainFab.setBackgroundTintList(ColorStateList.valueOf(a_2.c(j(), R.color.colorPrimaryGrey)));
        }

        addButton = rootView.findViewById(R.id.FABAdd);
        deleteButton = rootView.findViewById(R.id.FABDel);

        // With ads shown, the list gets a 50dp bottom margin and the three buttons are stacked at
        // bottom margins of 70, 140 and 200dp so they clear that strip; without ads the layout's
        // margins stay as inflated.
        if (MainActivity.showAds) {
            int adsPadding = dpToPx(50);
            // The margin is applied only when the params support margins, and requestLayout makes
            // the new margin take effect.
            if (recyclerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).setMargins(0, 0, 0, adsPadding);
                recyclerView.requestLayout();
            }
            setButtonMargin(mainFab, 70);
            setButtonMargin(addButton, 140);
            setButtonMargin(deleteButton, 200);
        }

        layoutManager = new LinearLayoutManager();
        layoutManager.a(1);
        recyclerView.setLayoutManager(layoutManager);

        // A missing file leaves the list empty. Read errors are logged, and an I/O failure also
        // shows a toast. A file that can't be read is kept as Faces.obj.bak, so the next save
        // doesn't overwrite it.
        if (faces.isEmpty()) {
            FileInputStream fileIn = null;
            File file = new File(j().getFilesDir(), "Faces.obj");
            if (file.exists()) {
                try {
                    fileIn = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                ObjectInputStream objectIn = null;
                try {
                    objectIn = new ObjectInputStream(fileIn);
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        fileIn.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                    file.renameTo(new File(j().getFilesDir(), "Faces.obj.bak"));
                }
                // objectIn stays null when the stream header could not be read, so the list is
                // read only from a stream that opened.
                if (objectIn != null) {
                    try {
                        // Unchecked cast. The file must hold the list written by the add and
                        // delete handlers. A changed serialized form of AsciiFace makes reading throw
                        // an IOException.
                        faces = (ArrayList<AsciiFace>) objectIn.readObject();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        file.renameTo(new File(j().getFilesDir(), "Faces.obj.bak"));
                    } catch (IOException e) {
                        Toast.makeText(j(), "IOException reading", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        file.renameTo(new File(j().getFilesDir(), "Faces.obj.bak"));
                    }

                    // Closing the object stream also closes the file stream under it.
                    try {
                        objectIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        // Created after loading, so the adapter gets the list object that faces refers to after a
        // successful read.
        facesAdapter = new FaceAdapter(j(), faces);
        recyclerView.setAdapter(facesAdapter);

        inputText = rootView.findViewById(R.id.editText);

        // Loaded before the listeners are set because the click handlers and closeFabMenu start
        // these animations; both child buttons share the same open and close animation objects.
        fabOpenAnim = AnimationUtils.loadAnimation(j(), R.anim.fab_open);
        fabCloseAnim = AnimationUtils.loadAnimation(j(), R.anim.fab_close);
        rotateRightAnim = AnimationUtils.loadAnimation(j(), R.anim.rotate_der);
        rotateLeftAnim = AnimationUtils.loadAnimation(j(), R.anim.rotate_izq);

        mainFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isMenuOpen) {
                    closeFabMenu();
                } else {
                    addButton.startAnimation(fabOpenAnim);
                    deleteButton.startAnimation(fabOpenAnim);
                    mainFab.startAnimation(rotateRightAnim);
                    addButton.setClickable(true);
                    deleteButton.setClickable(true);
                    isMenuOpen = true;
                }
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an exactly empty field is refused; text made only of spaces is added as a
                // face.
                if (inputText.getText().toString().equals("")) {
                    Toast.makeText(j(), R.string.NoText, Toast.LENGTH_SHORT).show();
                } else {
                    // New faces are appended at the end, which is the entry the delete button
                    // removes.
                    faces.add(new AsciiFace(inputText.getText().toString(), 30f));
                    inputText.setText("");

                    // The whole list overwrites Faces.obj on each add; a write failure is logged
                    // and the new face stays in the in-memory list.
                    File file = new File(j().getFilesDir(), "Faces.obj");

                    try {
                        FileOutputStream fileOut = new FileOutputStream(file);
                        ObjectOutputStream out = new ObjectOutputStream(fileOut);
                        out.writeObject(faces);
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        Toast.makeText(j(), "IOException", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }


                    Toast.makeText(j(), R.string.FaceAdded, Toast.LENGTH_SHORT).show();
                    // A new adapter over the same list replaces the old one, so the RecyclerView
                    // is rebuilt as a whole rather than receiving a single inserted row.
                    facesAdapter = new FaceAdapter(j(), faces);
                    recyclerView.setAdapter(facesAdapter);
                }
                // Runs on both branches, so the menu also closes after the empty-text toast.
                closeFabMenu();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list no dialog is built and only the toast is shown.
                if(faces.isEmpty()) {
                    Toast.makeText(j(), R.string.NothingToDelete, Toast.LENGTH_SHORT).show();
                } else {
                    // Declared final so the show listener below can read it.
                    final int theme = MainActivity.themePrefs.getInt(MainActivity.themeKey, 0); //0 is for Primary

                    android.support.v7.app.b.a alertDialog = new android.support.v7.app.b.a(j());

                    alertDialog.a.h = alertDialog.a.a.getText(R.string.ConfirmDEL);
                    alertDialog.a(true);
                    alertDialog.a(R.string.Afirmative, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the newest face, the one the add handler appended last; this
                            // runs only from the positive button, so any other way of closing the
                            // dialog leaves the list and the file unchanged.
                            faces.remove(faces.size() - 1);
                            facesAdapter = new FaceAdapter(j(), faces);
                            recyclerView.setAdapter(facesAdapter);

                            // The file is written after the adapter swap, so the screen already
                            // shows the removal even if the write fails.
                            File file = new File(j().getFilesDir(), "Faces.obj");

                            try {
                                FileOutputStream fileOut = new FileOutputStream(file);
                                ObjectOutputStream out = new ObjectOutputStream(fileOut);
                                out.writeObject(faces);
                                out.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                Toast.makeText(j(), "IOException", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    });

                    alertDialog.b(R.string.Negative, null);

                    final android.support.v7.app.b dialog = alertDialog.a();

                    // Button colors are applied when the dialog is shown; themes 0, 3, 5, 7 and 8
                    // recolor both buttons, and every other index keeps their default colors.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            switch (theme) {
                                case 0:
                                    dialog.a(DialogInterface.BUTTON_POSITIVE).setTextColor(a_2.c(j(), R.color.colorPrimary));
                                    dialog.a(DialogInterface.BUTTON_NEGATIVE).setTextColor(a_2.c(j(), R.color.colorPrimary));
                                    break;
                                case 3:
                                    dialog.a(DialogInterface.BUTTON_POSITIVE).setTextColor(a_2.c(j(), R.color.colorPrimaryPink));
                                    dialog.a(DialogInterface.BUTTON_NEGATIVE).setTextColor(a_2.c(j(), R.color.colorPrimaryPink));
                                    break;
                                case 5:
                                    dialog.a(DialogInterface.BUTTON_POSITIVE).setTextColor(a_2.c(j(), R.color.colorPrimaryXmas));
                                    dialog.a(DialogInterface.BUTTON_NEGATIVE).setTextColor(a_2.c(j(), R.color.colorPrimaryXmas));
                                    break;
                                case 7:
                                    dialog.a(DialogInterface.BUTTON_POSITIVE).setTextColor(a_2.c(j(), R.color.colorAccentLight));
                                    dialog.a(DialogInterface.BUTTON_NEGATIVE).setTextColor(a_2.c(j(), R.color.colorAccentLight));
                                    break;
                                case 8:
                                    dialog.a(DialogInterface.BUTTON_POSITIVE).setTextColor(a_2.c(j(), R.color.colorPrimaryAmoled));
                                    dialog.a(DialogInterface.BUTTON_NEGATIVE).setTextColor(a_2.c(j(), R.color.colorPrimaryAmoled));
                                    break;
                            }
                        }
                    });

                    dialog.show();
                }
                // Runs right after the dialog is shown, so the menu closes while the dialog is
                // still open and before the user answers.
                closeFabMenu();
            }
        });
        return rootView;
    }

    @Override
    public final void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // When q is null, both params stay null.
        if (q != null) {
            mParam1 = q.getString("param1");
            mParam2 = q.getString("param2");
        }
    }

    @Override
    public final void c() {
        super.c();
        listener = null;
    }

    public interface FragmentListener {

    }

    /**
     * Plays the close animations and makes the two child buttons unclickable without checking
     * isMenuOpen first; the main button checks it, while the add and delete handlers call this
     * every time.
     */
    public final void closeFabMenu() {

        addButton.startAnimation(fabCloseAnim);
        deleteButton.startAnimation(fabCloseAnim);
        mainFab.startAnimation(rotateLeftAnim);
        addButton.setClickable(false);
        deleteButton.setClickable(false);
        isMenuOpen = false;
    }

}
