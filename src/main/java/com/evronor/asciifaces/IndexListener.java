/*
 * Callback interface that reports a changed tab index to its implementer.
 */
package com.evronor.asciifaces;

public interface IndexListener {
    public void onIndexChanged(int indexTab);
}
