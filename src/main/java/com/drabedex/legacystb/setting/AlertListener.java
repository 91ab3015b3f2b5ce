/*
 * Callback for a two-button dialog, with one method per answer.
 */
package com.drabedex.legacystb.setting;

public interface AlertListener {
    void onYes();

    void onNo();
}
