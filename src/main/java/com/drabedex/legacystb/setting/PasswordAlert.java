/*
 * Dialog that asks for the parental password and runs its Runnable only when the entry matches the
 * stored password; otherwise it shows a toast. Subclasses add fields through addPasswordField,
 * which stacks them in the same vertical layout.
 */
package com.drabedex.legacystb.setting;

import android.content.Context;
import android.text.InputType;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import com.drabedex.legacystb.MyApp;

public class PasswordAlert extends AlertDialog {

    private Runnable listener;
    final LinearLayout fields;

    public PasswordAlert(Context context) {
        super(context);
        setTitle("Parental password");
        fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        // This field is added first, so it is always the top one; fields added by subclasses go
        // below it.
        EditText password = addPasswordField("Password");
        setView(fields);
        setButton(BUTTON_POSITIVE, "OK", (dialog, which) -> {
            // The comparison is exact, with no trimming; with no password saved, the expected
            // value is 0000.
            if (MyApp.instance.getParentPassword().equals(password.getText().toString()))
                listener.run();
            else
                Toast.makeText(context, "Wrong password", Toast.LENGTH_SHORT).show();
        });
    }

    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    EditText addPasswordField(String hint) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fields.addView(field);
        return field;
    }
}
