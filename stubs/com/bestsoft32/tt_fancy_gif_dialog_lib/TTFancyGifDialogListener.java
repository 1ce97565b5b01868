// Stand-in for the TTFancyGifDialog library, which no registry here serves: only what Home calls.
package com.bestsoft32.tt_fancy_gif_dialog_lib;

/**
 * Called when one of the dialog's buttons is clicked.
 */
public interface TTFancyGifDialogListener {
    void OnClick();
}
