/*
 * Defines and maintains the app's local SQLite database file through Android's SQLiteOpenHelper.
 * The framework calls onCreate when the file is first created, and onUpgrade when the stored
 * version is lower than databaseVersion. onUpgrade drops all six tables and rebuilds them through
 * onCreate, so every version bump erases local data. The create statements are held in instance
 * fields and are run only from onCreate. Failures in either callback are not rethrown; they are
 * shown as an alert dialog built on the context passed to the constructor.
 */
package com.renritec.ifapro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static  String  DBNAME = "mydb.db";
    private static  String TABLE = "myTable";
    private static String EDITED_TABLE = "myTableEdited";
    private static String SETTING_TABLE = "settingTable";
    private static String BRANCH_TABLE = "branchInfo";
    private static String tblactiveAccountInfo="tblactiveAccountInfo";
    private static String tblFutureCollectionSheet="tblFutureCollectionSheet";

    /**
     * Raising this number makes existing installs run onUpgrade, which wipes and recreates every
     * table. Because every create uses IF NOT EXISTS, a column added to a create string reaches
     * existing databases only through such a bump.
     */
    private static  final int databaseVersion = 30;

    /**
     * Kept only to build the error dialogs in onCreate and onUpgrade.
     */
    private Context context;
    public DatabaseHelper(Context context)
    {
        super(context, DBNAME, null, databaseVersion);
        this.context = context;
    }

    /**
     * Main source table. Other code reads its cursor columns by position: ImportFutureCS reads
     * indexes 0 to 20, e.g. index 2 is CategoryName and index 19 is DueAmount. Reordering columns
     * here shifts those reads.
     */
    String sqlForCreateTABLEmyTable=" CREATE TABLE IF NOT EXISTS "+TABLE +" (CategoryType INTEGER , CategoryID INTEGER , CategoryName VARCHAR(100), CustomerId INTEGER , CustomerName VARCHAR(100), Accountno NUMERIC , Balance NUMERIC, Installment NUMERIC, Amount NUMERIC, Collected NUMERIC, Dueinstnum VARCHAR(25), account_id VARCHAR(36), branch_id VARCHAR(36), customer_id VARCHAR(36), id VARCHAR(36), progarm_organizer_id VARCHAR(36), working_id VARCHAR(36),CenterName VARCHAR(100), AccUpdFlg integer, DueAmount NUMERIC, DisburseAmountSC NUMERIC, currentDate VARCHAR(100) , IsCollectionSheet integer , somityName VARCHAR(100), ProductCode VARCHAR(100), PRIMARY KEY (id))";
    /**
     * Same layout as myTable, except for the extra proacc column after CategoryName and without
     * somityName and ProductCode.
     */
    String sqlForCreatemyTableEdited=" CREATE TABLE IF NOT EXISTS "+EDITED_TABLE +" (CategoryType INTEGER , CategoryID INTEGER , CategoryName VARCHAR(100), proacc VARCHAR(25), CustomerId INTEGER , CustomerName VARCHAR(100), Accountno NUMERIC , Balance NUMERIC, Installment NUMERIC, Amount NUMERIC, Collected NUMERIC, Dueinstnum VARCHAR(25), account_id VARCHAR(36), branch_id VARCHAR(36), customer_id VARCHAR(36), id VARCHAR(36), progarm_organizer_id VARCHAR(36), working_id VARCHAR(36),CenterName VARCHAR(100), AccUpdFlg integer, DueAmount NUMERIC, DisburseAmountSC NUMERIC, currentDate VARCHAR(100) , IsCollectionSheet integer , PRIMARY KEY (id))";
    /**
     * Radio is the key, so at most one settings row exists per Radio value; inserting a second row
     * with the same Radio fails.
     */
    String sqlForCreatesettingTable=" CREATE TABLE IF NOT EXISTS "+SETTING_TABLE +" (ServerName VARCHAR(25) , UserId VARCHAR(25) , PassWord VARCHAR(25) , DataSource VARCHAR(25) , Radio VARCHAR(25) NOT NULL, ExportType VARCHAR(25) NOT NULL, TransferMode VARCHAR(25) NOT NULL, PRIMARY KEY(Radio) )";
    /**
     * The third column, datetime, is read by index 2 in ImportFutureCS and parsed as a
     * /Date(millis+offset)/ string.
     */
    String sqlForCreatebranchInfo=" CREATE TABLE IF NOT EXISTS "+BRANCH_TABLE +" (branchName VARCHAR(120) , ProgOrgName VARCHAR(120) , datetime VARCHAR(100) , PRIMARY KEY(branchName) )";
    String sqlForCreatetblactiveAccountInfo=" CREATE TABLE IF NOT EXISTS "+tblactiveAccountInfo +" (id VARCHAR(100), CustomerId VARCHAR(100) , CustomerName VARCHAR(100), Accountno VARCHAR(100) , branch_id VARCHAR(100), customer_id VARCHAR(100), progarm_organizer_id VARCHAR(100), working_id VARCHAR(100),CenterId VARCHAR(100),PaidAmount VARCHAR(100),somityName VARCHAR(100), PRIMARY KEY (id))";
    /**
     * Mirrors myTable's first 23 columns and ends in productName instead of somityName and
     * ProductCode. ImportFutureCS fills it and leaves productName NULL.
     */
    String sqlForCreatetblFutureCollectionSheet=" CREATE TABLE IF NOT EXISTS "+tblFutureCollectionSheet +" (CategoryType INTEGER , CategoryID INTEGER , CategoryName VARCHAR(100), CustomerId INTEGER , CustomerName VARCHAR(100), Accountno NUMERIC , Balance NUMERIC, Installment NUMERIC, Amount NUMERIC, Collected NUMERIC, Dueinstnum VARCHAR(25), account_id VARCHAR(36), branch_id VARCHAR(36), customer_id VARCHAR(36), id VARCHAR(36), progarm_organizer_id VARCHAR(36), working_id VARCHAR(36),CenterName VARCHAR(100), AccUpdFlg integer, DueAmount NUMERIC, DisburseAmountSC NUMERIC, currentDate VARCHAR(100) , IsCollectionSheet integer ,productName VARCHAR(100), PRIMARY KEY (id))";

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {


            // Each statement runs separately. If one throws, the remaining tables in this list are
            // not created and the dialog below is shown instead.
            db.execSQL(sqlForCreatemyTableEdited);
           db.execSQL(sqlForCreateTABLEmyTable);
            db.execSQL(sqlForCreatesettingTable);
            db.execSQL(sqlForCreatebranchInfo);
            db.execSQL(sqlForCreatetblactiveAccountInfo);
            db.execSQL(sqlForCreatetblFutureCollectionSheet);

        }
        catch (Exception e)
        {
            AlertDialog alertDialog=new AlertDialog.Builder(this.context).create();
            alertDialog.setTitle("Exception!");
            alertDialog.setMessage("Error Creating Table (Class Database Helper OnCreate method).");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // The drops happen before onCreate so that the recreated tables take the current
            // create strings. The IF EXISTS guards let an upgrade succeed even when a table was
            // never created.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + SETTING_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + BRANCH_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + EDITED_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + tblactiveAccountInfo);
            db.execSQL("DROP TABLE IF EXISTS " + tblFutureCollectionSheet);


            // Creating tables again
            onCreate(db);
        }
        catch (Exception e)
        {
            AlertDialog alertDialog=new AlertDialog.Builder(this.context).create();
            alertDialog.setTitle("Exception!");
            alertDialog.setMessage("Error while Drop Table (Class Database Helper onUpgrade method).");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        }
    }
}
