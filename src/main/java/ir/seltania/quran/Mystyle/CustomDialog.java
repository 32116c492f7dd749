/*
 * Shows a text, given at construction, in a title-less dialog that closes from its own button. The
 * text waits in a field until onCreate inflates the layout, which happens when the dialog is first
 * shown.
 */
package ir.seltania.quran.Mystyle;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ir.seltania.quran.R;

/**
 * Shows a verse note, without a title, with a button that closes it.
 */
public class CustomDialog extends Dialog {

    private final String text;
    private final int type;

    public CustomDialog(Activity activity, String text, int type) {
        super(activity);
        this.text = text;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects a window
        // feature requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customdialog);
        ((TextView) findViewById(R.id.customdialog_text)).setText(text);
        findViewById(R.id.customdialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
