/*
 * Pairs a face's text with the size, in dip, at which FaceAdapter draws it.
 */
package com.evronor.asciifaces;

import java.io.Serializable;

public final class AsciiFace implements Serializable {

    String text;
    float textSize;


    public AsciiFace() {
    }

    public AsciiFace(String text, float textSize) {
        this.text = text;
        this.textSize = textSize;
    }

}
