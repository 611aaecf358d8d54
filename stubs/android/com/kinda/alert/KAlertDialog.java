/*
 * Imitates the KAlertDialog library's dialog with a plain vertical layout: a title coloured by
 * type, a text, a progress bar for the progress type, and confirm and cancel buttons that dismiss
 * the dialog when they have no listener.
 */
package com.kinda.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the KAlertDialog library, which no registry serves: a plain dialog with a title
 * coloured by its type, a text, a spinning bar for the progress type, and confirm and cancel
 * buttons. A button without a listener closes the dialog.
 */
public class KAlertDialog extends Dialog {
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    public interface OnSweetClickListener {
        void onClick(KAlertDialog dialog);
    }

    private final TextView title, content;
    private final Button confirm, cancel;
    private final ProgressHelper progressHelper;
    private OnSweetClickListener confirmListener, cancelListener;

    public KAlertDialog(Context context, int type) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        ProgressBar bar = new ProgressBar(context);
        bar.setVisibility(type == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        progressHelper = new ProgressHelper(bar);
        title = new TextView(context);
        title.setTextSize(20);
        title.setTextColor(type == ERROR_TYPE ? Color.rgb(198, 40, 40) : type == SUCCESS_TYPE ? Color.rgb(46, 125, 50)
                : type == WARNING_TYPE ? Color.rgb(230, 81, 0) : Color.BLACK);
        content = new TextView(context);
        confirm = new Button(context);
        confirm.setText("OK");
        confirm.setVisibility(type == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
        confirm.setOnClickListener(v -> click(confirmListener));
        cancel = new Button(context);
        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(v -> click(cancelListener));
        for (View view : new View[]{bar, title, content, confirm, cancel}) {
            layout.addView(view);
        }
        setContentView(layout);
    }

    private void click(OnSweetClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismissWithAnimation();
        }
    }

    public KAlertDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public KAlertDialog setContentText(String text) {
        content.setText(text);
        return this;
    }

    public KAlertDialog setConfirmText(String text) {
        confirm.setText(text);
        confirm.setVisibility(View.VISIBLE);
        return this;
    }

    public KAlertDialog setCancelText(String text) {
        cancel.setText(text);
        cancel.setVisibility(View.VISIBLE);
        return this;
    }

    public KAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public KAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /**
     * Closes at once in this stub, unlike the library, which animates the dialog away before
     * dismissing it.
     */
    public void dismissWithAnimation() {
        dismiss();
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public static class ProgressHelper {
        private final ProgressBar bar;

        ProgressHelper(ProgressBar bar) {
            this.bar = bar;
        }

        public void setBarColor(int color) {
            bar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }
}
