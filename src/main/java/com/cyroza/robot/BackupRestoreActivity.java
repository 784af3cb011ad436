/*
 * Shows the activity_backup_restore_activity layout when created and holds no other logic.
 */
package com.cyroza.robot;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BackupRestoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore_activity);
    }
}
