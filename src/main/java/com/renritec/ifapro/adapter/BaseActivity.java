package com.renritec.ifapro.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the screens that show a toolbar as their action bar.
 */
public class BaseActivity extends AppCompatActivity {

    public void setToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
    }
}
