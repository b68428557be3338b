/*
 * An Android screen for editing the app's data-source settings, backed by settingTable in the
 * shared database MainActivity.mydb. On creation it reads the last row of that table into the
 * server, user id, password and data source boxes and checks the mode, export-type and
 * transfer-mode radio groups to match. A listener on the mode group re-reads the same row on every
 * change and fills or clears the text boxes depending on whether the stored mode matches the
 * chosen one. Saving asks for confirmation, writes to settingTable and returns to MainActivity
 * with every chosen value passed as intent extras.
 */
package com.renritec.ifapro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.renritec.ifapro.adapter.BaseActivity;

/**
 * All view fields are bound in onCreate, so every other method needs onCreate to have run first.
 */
public class Settings extends BaseActivity {
   private EditText serverValue,userid,password,datasource;
   private Button SaveSettingButton;
   private RadioGroup radiogroup,rgExport,rgTransferMode;
   private RadioButton radiobutton,rButtonExport,rbTransferMode;
    Toolbar toolbar;
   private CheckBox mCbShowPwd;
    /**
     * Holds the activity itself so the dialog builder inside the click handler can reach it;
     * inside an anonymous listener, this would refer to the listener.
     */
    final Context context = this;
    private static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the inner ExceptionHandler as the process-wide default for uncaught exceptions
        // on any thread, before the layout is inflated.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Settings.this));
        setContentView(R.layout.activity_settings);
        toolbar = findViewById(R.id.toolbar);
        serverValue=findViewById(R.id.ServerNameTextBox);
        userid =findViewById(R.id.UserIdTextBox);
        password =findViewById(R.id.PasswordTextBox);
        datasource =findViewById(R.id.ServiceNameTextBox);
       mCbShowPwd = findViewById(R.id.cbShowPwd);
        radiogroup = findViewById(R.id.setType);
        rgExport = findViewById(R.id.exportType);
        rgTransferMode = findViewById(R.id.transferMode);
        // Padding is in pixels, with 15 on the left and 5 on the other sides, applied to all four
        // text boxes.
        Settings.this.serverValue.setPadding(15,5,5,5);
        Settings.this.userid.setPadding(15,5,5,5);
        Settings.this.password.setPadding(15,5,5,5);
          Settings.this.datasource.setPadding(15,5,5,5);


        // Needs at least one row: with an empty table moveToLast returns false and the getString
        // calls below would throw. Only the last row returned is read.
        Cursor cursor = MainActivity.mydb.rawQuery("select * from settingTable",null);
        cursor.moveToLast();


        // Column order is fixed by index: 0 server, 1 user id, 2 password, 3 data source, 4 mode,
        // 5 export type, 6 transfer mode. Each must be non-null because trim is called on it
        // directly.
        String strServerValue = cursor.getString(0).trim();
        String strUserIdFromDb = cursor.getString(1).trim();
        String strPasswordFromDb = cursor.getString(2).trim();
        String strDataSourceFromDb = cursor.getString(3).trim();
        String strRadioFromDb = cursor.getString(4).trim();
        String strExportType = cursor.getString(5).trim();
        String strTransferMode = cursor.getString(6).trim();
        cursor.close();

        // Only "Online" fills the text boxes. "File" and the literal text "null" both check File
        // and leave the boxes empty. Any other stored mode checks nothing here.
        if(strRadioFromDb.contentEquals("Online")) {
            radiogroup.check(R.id.OnlineRadioButton);
            serverValue.setText(strServerValue);
            userid.setText(strUserIdFromDb);
            password.setText(strPasswordFromDb);
            datasource.setText(strDataSourceFromDb);
            Toast.makeText(getBaseContext(), "Your Current Setting Status : Online", Toast.LENGTH_LONG).show();
        }
        else if(strRadioFromDb.contentEquals("File")) {
            radiogroup.check(R.id.FileRadioButton);
            Toast.makeText(getBaseContext(), "Your Current Setting Status : File", Toast.LENGTH_LONG).show();
        }
        else  if(strRadioFromDb.contentEquals("null")){
            radiogroup.check(R.id.FileRadioButton);
            Toast.makeText(getBaseContext(),"Your Current Setting Status : File (Default Setting By Device)", Toast.LENGTH_LONG).show();
        }
        // Any export value other than exactly "All", an empty string for example, selects Changed.
        if (strExportType.contentEquals("All")) {
            rgExport.check(R.id.AllRadioButton);
        }else{
            rgExport.check(R.id.ChangedRadioButton);

        }
        // Any transfer value other than exactly "HTTP" selects HTTPS.
        if (strTransferMode.contentEquals("HTTP")) {
            rgTransferMode.check(R.id.HTTPRadioButton);
        }else{
            rgTransferMode.check(R.id.HTTPSRadioButton);

        }
        // Registered after the initial check calls above, so those calls do not run this listener.
        radiogroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override

                    public void onCheckedChanged(RadioGroup group, int checkedId) {


                        // Re-queries on each change so the comparison is always with the stored
                        // mode, not with what the screen currently shows.
                        Cursor cursor = MainActivity.mydb.rawQuery("select * from settingTable", null);
                        cursor.moveToLast();
                        String strRadioFromdb = cursor.getString(4).trim();
                        String strServerValue = cursor.getString(0).trim();
                        String strUserId = cursor.getString(1).trim();
                        String strPassword = cursor.getString(2).trim();
                        String strDataSource = cursor.getString(3).trim();
                        cursor.close();
                        if (strRadioFromdb.contentEquals("Online")) {
                            // Stored mode Online: choosing File blanks all four boxes, and
                            // choosing Online again restores the stored values.
                            if (checkedId == R.id.FileRadioButton) {
                                Settings.this.serverValue.setText("");
                                Settings.this.userid.setText("");
                                Settings.this.password.setText("");
                                Settings.this.datasource.setText("");
                                Toast.makeText(getBaseContext(), "File is Not Your Current Mode", Toast.LENGTH_LONG).show();
                            }else if(checkedId == R.id.OnlineRadioButton) {
                                radiogroup.check(R.id.OnlineRadioButton);
                                serverValue.setText(strServerValue);
                                userid.setText(strUserId);
                                password.setText(strPassword);
                                datasource.setText(strDataSource);
                                Toast.makeText(getBaseContext(), "You Are on the Online Mode Settings", Toast.LENGTH_LONG).show();
                            }
                        }
                        else if(strRadioFromdb.contentEquals("File")) {
                            // Stored mode File: both choices only show a message and leave the
                            // text boxes unchanged.
                            if (checkedId == R.id.FileRadioButton) {
                                radiogroup.check(R.id.FileRadioButton);
                                Toast.makeText(getBaseContext(), "You Are on the File Mode Settings", Toast.LENGTH_LONG).show();

                            }
                            else if(checkedId == R.id.OnlineRadioButton) {
                                Toast.makeText(getBaseContext(), "You Are not on the Online Mode Settings", Toast.LENGTH_LONG).show();
                            }
                        }
                        else if(strRadioFromdb.contentEquals("")) {
                            radiogroup.check(R.id.FileRadioButton);
                        }

                    }
                });

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // onPostCreate runs after onCreate, so the toolbar field is already bound when it is
        // passed to setToolbar.
        super.onPostCreate(savedInstanceState);
        setToolbar(toolbar,"Configure Your Data Source");
    }

    /**
     * Nothing is written until the user confirms. The dialog cannot be dismissed by tapping
     * outside or pressing back.
     */
    public void SaveSettingButtonClick(final View view){

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Data source will be changed");
        alert.setMessage("Click 'YES' to change settings ").setCancelable(false);


        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // If a group has nothing checked, the id is -1, findViewById returns null and the
                // getText calls below would throw. onCreate always checks an export and a transfer
                // button, but the mode group may be left unchecked.
                int selectedId = radiogroup.getCheckedRadioButtonId();
                int selectedExpId = rgExport.getCheckedRadioButtonId();
                int selectedTMode = rgTransferMode.getCheckedRadioButtonId();
                radiobutton = findViewById(selectedId);
                rButtonExport = findViewById(selectedExpId);
                rbTransferMode = findViewById(selectedTMode);

                 String strServerValue = serverValue.getText().toString().trim();
                 String strUserId = userid.getText().toString().trim();
                 String strPassword = password.getText().toString().trim();
                 String strDatasource = datasource.getText().toString().trim();
                 String strRadio=radiobutton.getText().toString().trim();
                String strRadioExp=rButtonExport.getText().toString().trim();
                String strRTransferMode=rbTransferMode.getText().toString().trim();

                // The table is touched only when the chosen button's text is exactly "Online" or
                // "File".
                if (strRadio.contentEquals("Online")) {
                    MainActivity.mydb.execSQL("delete from settingTable where Radio='Online' ");
                    MainActivity.mydb.execSQL("update settingTable set ServerName= ?,UserId= ?,PassWord=?,DataSource=?  where Radio='Online' ", new Object[]{strServerValue, strUserId, strPassword, strDatasource});
                }
                if (strRadio.contentEquals("File")) {
                    MainActivity.mydb.execSQL("delete from settingTable where Radio='File' ");
                    MainActivity.mydb.execSQL("update settingTable set ServerName= ?,UserId= ?,PassWord=?,DataSource=?  where Radio='File' ", new Object[]{strServerValue, strUserId, strPassword, strDatasource});
                }


                // Export type and transfer mode are not written to settingTable here; they reach
                // MainActivity only through these extras.
                Intent intent = new Intent(view.getContext(), MainActivity.class);
                intent.putExtra("server_id", strServerValue);
                intent.putExtra("user_id", strUserId);
                intent.putExtra("password_id", strPassword);
                intent.putExtra("datasource_id", strDatasource);
                intent.putExtra("radio_id", strRadio);
                intent.putExtra("radioexp_id", strRadioExp);
                intent.putExtra("radiotmode_id", strRTransferMode);
                // With CLEAR_TOP, if MainActivity is already in the back stack, the activities
                // above it, this one included, are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        // No only closes the dialog, so nothing is saved and the screen stays open.
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();

    }

    /**
     * Its constructor keeps no reference to the activity it is given.
     */
    class ExceptionHandler implements Thread.UncaughtExceptionHandler {
        public ExceptionHandler(Settings activity) {

        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            if (defaultHandler != null) defaultHandler.uncaughtException(t, e);
        }}
}
