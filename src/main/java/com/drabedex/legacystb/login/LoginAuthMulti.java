/*
 * Sign-in screen. It checks that server, user name and password are all filled, then signs in
 * through ApiCaller on a background thread. On success it opens HomeActivityNew and closes itself;
 * on failure it shows the error as a toast and stays open.
 */
package com.drabedex.legacystb.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drabedex.legacystb.R;
import com.drabedex.legacystb.initialization.HomeActivityNew;
import com.drabedex.legacystb.utils.ApiCaller;

public class LoginAuthMulti extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText server = findViewById(R.id.edt_server);
        EditText username = findViewById(R.id.edt_username);
        EditText password = findViewById(R.id.edt_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            String address = server.getText().toString().trim();
            String user = username.getText().toString().trim();
            // Server and user name are trimmed, but the password is kept as typed, so spaces in it
            // count.
            String pass = password.getText().toString();
            if (address.isEmpty() || user.isEmpty() || pass.isEmpty()) {
                Toast.makeText(this, "Please fill in server, user name and password", Toast.LENGTH_SHORT).show();
                return;
            }
            // The network call has to run off the UI thread. ApiCaller posts both callbacks to the
            // main looper, which is why they can start activities and show toasts.
            new Thread(() -> new ApiCaller().login(this, address, user, pass, new ApiCaller.ApiResponseListener() {
                @Override
                public void onSuccess() {
                    startActivity(new Intent(LoginAuthMulti.this, HomeActivityNew.class));
                    finish();
                }

                @Override
                public void onFail(Exception e) {
                    Toast.makeText(LoginAuthMulti.this, "Sign-in failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            })).start();
        });
    }
}
