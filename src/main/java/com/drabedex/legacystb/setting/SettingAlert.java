/*
 * Password dialog with a second field for a new value. Once the current password checks out, it
 * saves that value as the new parental password, even if it is empty.
 */
package com.drabedex.legacystb.setting;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.drabedex.legacystb.MyApp;

public class SettingAlert extends PasswordAlert {

    public SettingAlert(Context context) {
        super(context);
        setTitle("Settings: parental password");
        EditText changed = addPasswordField("New password");
        setListener(() -> {
            MyApp.instance.setParentPassword(changed.getText().toString());
            Toast.makeText(context, "Parental password changed", Toast.LENGTH_SHORT).show();
        });
    }
}
