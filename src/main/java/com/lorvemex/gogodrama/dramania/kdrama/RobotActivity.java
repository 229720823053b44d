/*
 * Gates entry into MainActivity behind a countdown button. Each tap lowers the label from "Click
 * it (5)" toward "Click it (1)", and a tap on "(1)" starts MainActivity. On creation the activity
 * also requests write-external-storage permission and reports the outcome in snackbars anchored on
 * the layout_robot view. onRequestPermissionsResult receives the user's answer under
 * WRITE_EXTERNAL_STORAGE_CODE, and robotLayout is the anchor view that the callback shares with
 * onCreate.
 */
package com.lorvemex.gogodrama.dramania.kdrama;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class RobotActivity extends AppCompatActivity {
    /**
     * Snackbar anchor, null until onCreate's rationale branch or the permission callback looks it
     * up.
     */
    private View robotLayout;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * under any other code are ignored.
     */
    private static final int WRITE_EXTERNAL_STORAGE_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot);

        Button btn = findViewById(R.id.robot_button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown state lives only in the button text: each branch compares the
                // current label and writes the next one, and a label matching none of the five
                // strings makes the tap do nothing. Trace: from "Click it (5)", four taps reach
                // "(1)" and the fifth starts MainActivity.
                Button view = (Button) v;
                if ("Click it (5)".equals(view.getText())) {
                    view.setText("Click it (4)");
                } else if ("Click it (4)".equals(view.getText())) {
                    view.setText("Click it (3)");
                } else if ("Click it (3)".equals(view.getText())) {
                    view.setText("Click it (2)");
                } else if ("Click it (2)".equals(view.getText())) {
                    view.setText("Click it (1)");
                } else if ("Click it (1)".equals(view.getText())) {
                    // The label stays at "(1)", so every further tap starts another MainActivity;
                    // this activity is not finished, so Back returns to it.
                    Intent intent = new Intent( v.getContext(), MainActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The request is asynchronous, so this snackbar appears alongside the system dialog rather
        // than after the user answers it.
        if (ContextCompat.checkSelfPermission(RobotActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(RobotActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_CODE);
            Snackbar.make(findViewById(R.id.layout_robot), "We need the write external storage permisssion for DOWNLOAD function.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }

        // The grant state cannot change before the dialog is answered, so this check gives the
        // same result as the one above.
        if (ContextCompat.checkSelfPermission(RobotActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The request above is the only one in flight; a second would come back empty, as a denial.
            // The rationale check is true only after the user has already denied once. This branch
            // is the only place in onCreate that sets robotLayout.
            if (ActivityCompat.shouldShowRequestPermissionRationale(RobotActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                robotLayout = findViewById(R.id.layout_robot);
                Snackbar.make(robotLayout, "We need the write external storage permisssion for DOWNLOAD function.", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // robotLayout is only set when the rationale was shown
        if (robotLayout == null) {
            // Looks the anchor up when the rationale branch did not set it, so the snackbars below
            // have a view to attach to.
            robotLayout = findViewById(R.id.layout_robot);
        }
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_CODE:
                // An empty grantResults array, as from a cancelled request, falls into the denial
                // message just like an explicit refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Snackbar.make(robotLayout, "Permission Granted. DOWNLOAD button is functioning now.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    Snackbar.make(robotLayout, "Permission Denied. DOWNLOAD button is not functioning.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                break;
            default:
                break;
        }
    }
}
