/*
 * Stand-in for the vyiot libzxing scan screen (not served). The camera is a device: here the code it
 * would read is typed into the field. "OK" returns RESULT_OK with "result_type" 1 and "result_string"
 * (the code), or "result_type" 2 when nothing was read; back returns RESULT_CANCELED.
 */
package com.vyiot.libzxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText code = new EditText(this);
        code.setId(android.R.id.input);
        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            String text = code.getText().toString().trim();
            Intent data = new Intent();
            data.putExtra(RESULT_TYPE, text.isEmpty() ? RESULT_FAILED : RESULT_SUCCESS);
            data.putExtra(RESULT_STRING, text);
            setResult(RESULT_OK, data);
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * (ZXingLibrary.display != null ? ZXingLibrary.display.density : 1f));
        root.setPadding(pad, pad, pad, pad);
        root.addView(code);
        root.addView(ok);
        setContentView(root);
    }
}
