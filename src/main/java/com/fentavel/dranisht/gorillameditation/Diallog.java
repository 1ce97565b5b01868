/*
 * Displays the activity_diallog layout and has no logic of its own.
 */
package com.fentavel.dranisht.gorillameditation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Diallog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diallog);

    }
}
