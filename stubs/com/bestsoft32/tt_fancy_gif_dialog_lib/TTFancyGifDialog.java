// Stand-in for the TTFancyGifDialog library, which no registry here serves: only what Home calls.
package com.bestsoft32.tt_fancy_gif_dialog_lib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, an image, a message and two coloured buttons, each of which calls its
 * listener and closes the dialog.
 */
public class TTFancyGifDialog {

    public static class Builder {
        private final Activity activity;
        private String title, message, positiveBtnText, negativeBtnText;
        private String positiveBtnBackground, negativeBtnBackground;
        private int gifResource;
        private boolean cancellable;
        private TTFancyGifDialogListener positiveListener, negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnText(String text) {
            this.positiveBtnText = text;
            return this;
        }

        public Builder setPositiveBtnBackground(String colour) {
            this.positiveBtnBackground = colour;
            return this;
        }

        public Builder setNegativeBtnText(String text) {
            this.negativeBtnText = text;
            return this;
        }

        public Builder setNegativeBtnBackground(String colour) {
            this.negativeBtnBackground = colour;
            return this;
        }

        public Builder setGifResource(int resource) {
            this.gifResource = resource;
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder OnPositiveClicked(TTFancyGifDialogListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder OnNegativeClicked(TTFancyGifDialogListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Shows the dialog.
         */
        public void build() {
            Dialog dialog = new Dialog(activity);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(32, 32, 32, 32);
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextSize(20);
            content.addView(titleView);
            ImageView gif = new ImageView(activity);
            gif.setImageResource(gifResource);
            content.addView(gif);
            TextView messageView = new TextView(activity);
            messageView.setText(message);
            content.addView(messageView);
            LinearLayout buttons = new LinearLayout(activity);
            buttons.addView(button(dialog, negativeBtnText, negativeBtnBackground, negativeListener));
            buttons.addView(button(dialog, positiveBtnText, positiveBtnBackground, positiveListener));
            content.addView(buttons);
            dialog.setContentView(content);
            dialog.setCancelable(cancellable);
            dialog.show();
        }

        private Button button(final Dialog dialog, String text, String colour,
                              final TTFancyGifDialogListener listener) {
            Button button = new Button(activity);
            button.setText(text);
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(Color.parseColor(colour));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnClick();
                    dialog.dismiss();
                }
            });
            return button;
        }
    }
}
