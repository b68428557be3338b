/*
 * Shows the day's collection sheet one customer at a time, with up to seven of that customer's
 * accounts on screen. Typed amounts are written back to tblFutureCollectionSheet through the
 * shared MainActivity.mydb handle. The field cursor c holds the sheet rows for inputDate, and
 * position holds the index of the last row drawn. The Next and Previous handlers move c from
 * position and call showDataNext or showDataPrevious, each of which reads the current row and then
 * walks forward through the same customer's rows. Next saves changed amounts and re-reads the
 * sheet before moving, and Save writes every shown account. Find swaps c for a cursor over active
 * accounts not yet on the sheet and draws it through findData, so callers must place c on a
 * customer's first row before any display method runs.
 */
package com.renritec.ifapro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener, so a single onClick switch serves all five buttons registered in
 * onCreate: next, previous, find, back and save.
 */
public class FutureCollectionSheet extends Activity implements View.OnClickListener {

	private Button nextBtn, backBtn, saveBtn, previousBtn, findBtn;
	/**
	 * Amount strings of the rows now on screen, in screen order. Each display method clears it and
	 * refills it in step with accountList.
	 */
	private ArrayList<String> ammountList = new ArrayList<String>();
	/**
	 * Widgets for display rows 2 to 7, one group per row. Each row has account, balance, due,
	 * scheme and collect labels plus an editable amount field, which the display methods hide when
	 * the row is blank.
	 */
	private TextView accNoTxt2, balanceTxt2, dueTxt2, schemeTxt2, collectTxt2;
	private EditText amountTxt2;
	private TextView accNoTxt3, balanceTxt3, dueTxt3, schemeTxt3, collectTxt3;
	private EditText amountTxt3;
	private TextView accNoTxt4, balanceTxt4, dueTxt4, schemeTxt4, collectTxt4;
	private EditText amountTxt4;
	private TextView accNoTxt5, balanceTxt5, dueTxt5, schemeTxt5, collectTxt5;
	private EditText amountTxt5;
	private TextView accNoTxt6, balanceTxt6, dueTxt6, schemeTxt6, collectTxt6;
	private EditText amountTxt6;
	private TextView accNoTxt7, balanceTxt7, dueTxt7, schemeTxt7, collectTxt7;
	private EditText amountTxt7;
	/**
	 * Account numbers of the rows now filled, in screen order. Rows are filled from the top with
	 * no gaps, so its size is the count of filled rows. The save loops rely on this, using index i
	 * into the parallel accno and amts arrays only up to that size.
	 */
	private ArrayList<String> accountList = new ArrayList<String>();
	private EditText findTxt;
	/**
	 * Customer and centre totals. onCreate removes their key listeners, so they show values but
	 * the user cannot type into them.
	 */
	private EditText cusTotalEdit, cenTotalEdit;
	private TextView schemeTxt, customerNoTxt, accNameTxt, balanceTxt, dueTxt,
			collectTxt;
	private TextView typeTxt, typeTextView, centerTxt, accNoTxt, totalCS, dataDate;
	/**
	 * Sheet date used in every sheet query. It comes from the launching intent and falls back to
	 * the branch date in onCreate when the intent passes an empty string.
	 */
	private String inputDate = "";
	private TextView payableView, payableView1, payableView2, payableView3,
			payableView4, payableView5, payableView6, payableView7,
			payableView8;
	/**
	 * These are static, so their values belong to the class and carry over between instances in
	 * one process. total is the row count of c and bounds the display loops. position is the
	 * cursor index the navigation handlers start from, and onCreate resets both.
	 */
	private static int TYPE,total,position=0;
	/**
	 * typeText is private and nothing in this class assigns it, so the total label the display
	 * methods build always reads " Total:".
	 */
	private static String typeText="",CustId;
	private EditText amountTxt;

	/**
	 * Filled in onCreate with account number to amount for the date as passed in the intent,
	 * before any fallback date is applied.
	 */
	Map<String, String> AccountNoAmountPair = new HashMap<String, String>();
	/**
	 * Set true by Previous and false by Next. It records the last direction moved and is read when
	 * Next re-reads the sheet.
	 */
	private static boolean previousTrack;
	/**
	 * Customer number (column 3) of the customer on screen. Each display method sets it, and the
	 * Next, Previous and update code compare rows against it to find where that customer's rows
	 * begin and end.
	 */
	private static String id = "";
	/**
	 * Cursor that drives the screen. It normally holds the sheet rows for inputDate, sorted by
	 * CategoryID, CustomerId and Accountno. Find replaces it with the not-on-sheet cursor until
	 * Next re-queries the sheet, and onDestroy closes whichever cursor it holds last.
	 */
	Cursor c;

	/**
	 * Binds every widget and then loads the sheet and shows its first customer. The date must be
	 * settled before the main query, and the cursor must sit on row 0 before showDataNext reads
	 * from it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_future_collection_sheet);
		cusTotalEdit = findViewById(R.id.cusTotaleditTxt);
		cenTotalEdit = findViewById(R.id.cenTotaleditTxt);
		// Clearing the key listeners keeps both totals read-only while leaving them as EditText
		// views that the display methods fill with setText.
		cusTotalEdit.setKeyListener(null);
		cenTotalEdit.setKeyListener(null);
		typeTxt = findViewById(R.id.typetextView);
		typeTextView = findViewById(R.id.typeTotalTextView);
		centerTxt = findViewById(R.id.centerTextView);
		customerNoTxt = findViewById(R.id.cusNoTextView);
		accNameTxt = findViewById(R.id.cusNameTextView);

		accNoTxt = findViewById(R.id.accNoTextView);
		balanceTxt = findViewById(R.id.balanceTextView);
		dueTxt = findViewById(R.id.dueTextView);
		schemeTxt = findViewById(R.id.SchemeTextView);
		amountTxt = findViewById(R.id.amountTextView);
		collectTxt = findViewById(R.id.collectTextView);

		accNoTxt2 = findViewById(R.id.accNoTextView2);
		balanceTxt2 = findViewById(R.id.balanceTextView2);
		dueTxt2 = findViewById(R.id.dueTextView2);
		schemeTxt2 = findViewById(R.id.SchemeTextView2);
		amountTxt2 = findViewById(R.id.amountTextView2);
		collectTxt2 = findViewById(R.id.collectTextView2);

		accNoTxt3 = findViewById(R.id.accNoTextView3);
		balanceTxt3 = findViewById(R.id.balanceTextView3);
		dueTxt3 = findViewById(R.id.dueTextView3);
		schemeTxt3 = findViewById(R.id.SchemeTextView3);
		amountTxt3 = findViewById(R.id.amountTextView3);
		collectTxt3 = findViewById(R.id.collectTextView3);

		accNoTxt4 = findViewById(R.id.accNoTextView4);
		balanceTxt4 = findViewById(R.id.balanceTextView4);
		dueTxt4 = findViewById(R.id.dueTextView4);
		schemeTxt4 = findViewById(R.id.SchemeTextView4);
		amountTxt4 = findViewById(R.id.amountTextView4);
		collectTxt4 = findViewById(R.id.collectTextView4);

		accNoTxt5 = findViewById(R.id.accNoTextView5);
		balanceTxt5 = findViewById(R.id.balanceTextView5);
		dueTxt5 = findViewById(R.id.dueTextView5);
		schemeTxt5 = findViewById(R.id.SchemeTextView5);
		amountTxt5 = findViewById(R.id.amountTextView5);
		collectTxt5 = findViewById(R.id.collectTextView5);

		accNoTxt6 = findViewById(R.id.accNoTextView6);
		balanceTxt6 = findViewById(R.id.balanceTextView6);
		dueTxt6 = findViewById(R.id.dueTextView6);
		schemeTxt6 = findViewById(R.id.SchemeTextView6);
		amountTxt6 = findViewById(R.id.amountTextView6);
		collectTxt6 = findViewById(R.id.collectTextView6);

		accNoTxt7 = findViewById(R.id.accNoTextView7);
		balanceTxt7 = findViewById(R.id.balanceTextView7);
		dueTxt7 = findViewById(R.id.dueTextView7);
		schemeTxt7 = findViewById(R.id.SchemeTextView7);
		amountTxt7 = findViewById(R.id.amountTextView7);
		collectTxt7 = findViewById(R.id.collectTextView7);

		payableView = findViewById(R.id.payableView);
		payableView2 = findViewById(R.id.payableView2);
		payableView3 = findViewById(R.id.payableView3);
		payableView4 = findViewById(R.id.payableView4);
		payableView5 = findViewById(R.id.payableView5);
		payableView6 = findViewById(R.id.payableView6);
		payableView7 = findViewById(R.id.payableView7);
		totalCS=findViewById(R.id.textView1);

		findTxt = findViewById(R.id.findEditText);
		nextBtn = findViewById(R.id.nextBtn);
		nextBtn.setOnClickListener(this);
		previousBtn = findViewById(R.id.previousBtn);
		previousBtn.setOnClickListener(this);

		findBtn = findViewById(R.id.findBtn);
		findBtn.setOnClickListener(this);

		backBtn = findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);

		saveBtn = findViewById(R.id.saveBtn);
		saveBtn.setOnClickListener(this);

		// Expected to carry the sheet date. An empty string here means the date is taken from
		// branchInfo below.
		inputDate = getIntent().getStringExtra("InputDate");
		dataDate = findViewById(R.id.textView2);

		// Runs before the branch-date fallback, so this map holds amounts only for the date
		// exactly as the intent passed it.
		Cursor amountCursor = MainActivity.mydb.rawQuery( "SELECT Accountno,Amount FROM  tblFutureCollectionSheet where currentDate=?", new String[] { inputDate });

		while (amountCursor.moveToNext()) {
			AccountNoAmountPair.put(amountCursor.getString(0), amountCursor.getString((1)));
		}

		Cursor branchCursor = MainActivity.mydb
				.rawQuery("SELECT  * FROM  branchInfo ", null);

		// Reads column 2 of the first branchInfo row. That value replaces inputDate only when the
		// intent gave an empty date, so an explicit date always wins.
		if (branchCursor != null) {
			branchCursor.moveToFirst();
			String ReceiveDate = branchCursor.getString(2);

			if (inputDate.equals(""))
				inputDate = ReceiveDate;
		}

		// Orders by CategoryID, then CustomerId, then Accountno. This keeps a customer's accounts
		// next to each other within a category, which the display loops and the skip loops in
		// onClick depend on.
		c = MainActivity.mydb.rawQuery(
				"SELECT * FROM  tblFutureCollectionSheet where currentDate=? order by CategoryID,CustomerId,Accountno asc", new String[] { inputDate });

		c.moveToFirst();
		// After moveToFirst on a non-empty cursor this is 0. showDataNext then draws the first
		// customer and moves position on to that customer's last drawn row.
		position = c.getPosition();
		total = c.getCount();
		if (0 < total) {
			showDataNext();
			
		}
	}

	/**
	 * Handles all five buttons. Next and Previous move c from position to a neighbouring customer
	 * and redraw. Save writes the shown amounts, Find looks up accounts not yet on the sheet, and
	 * Back closes the screen.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.saveBtn:
			// Inserts or updates a sheet row for each filled account and flags it with AccUpdFlg
			// 1. The screen is not redrawn, so colours only change on the next navigation.
			updateDataByAccNo();
			break;

		case R.id.backBtn:
			// Closes this screen without saving. Typed amounts are kept only if Save or Next
			// already wrote them.
			finish();
			break;

		case R.id.nextBtn:
			
			// Saving comes first because it also re-reads c and redraws the current customer. That
			// leaves position on the last row drawn for that customer, which is where the move
			// below starts.
			updateDataForNextButtonByAccNo();
			findTxt.setText("");
			// Marks Next as the last direction moved, for the next call to
			// updateDataForNextButtonByAccNo.
			previousTrack = false;
			// Starts from the last drawn row, so moveToNext usually lands on the next customer's
			// first row. It stays on the current customer only when that customer had more rows
			// than the seven display slots.
			c.moveToPosition(position);
			boolean moved = c.moveToNext();
			boolean skipped = false;

			// skip the remaining accounts of the customer being shown
			while (moved == true && c.getString(3).equals(id))
			{
				moved = c.moveToNext();
				if (moved) {
					
					    skipped = true;
				} else {
					
					 skipped = false;
					 break;
					}
			}

			// Worked example: customer A fills rows 0 to 8, so seven are shown and position is 6,
			// and customer B starts at row 9. moveToNext lands on 7, the loop skips 7 and 8 and
			// stops on 9, and B is shown. If the cursor runs past the last row, moved ends false
			// and the screen is left unchanged.
			if (moved || skipped)
			{
				position = c.getPosition();
				showDataNext();
			}

			break;

		case R.id.previousBtn:

			// Clears the search box and hides the keyboard. Unlike Next, this path writes no typed
			// amounts to the database before moving.
			findTxt.setText("");
			hideKeybord();

			// Marks Previous as the last direction moved.
			previousTrack = true;

			// position is the last row drawn for the current customer, so the first moveToPrevious
			// may still be on that customer. The loop below steps back past all of that customer's
			// rows until it reaches another customer or passes row 0.
			c.moveToPosition(position);
			boolean movedBack = c.moveToPrevious();
			System.out.println("b value" + movedBack);

			boolean skippedBack=false;
					while(movedBack == true && c.getString(3).equals(id))
						{
								 movedBack = c.moveToPrevious();
								 if(movedBack)
								 {
									        skippedBack=true;
								 }
								 else
								 {
	                                        skippedBack=false;
											break;
								
								 }
						}
					
					// Reached only when the cursor rests on a row of an earlier customer, which is
					// the last row of that customer in c's order. If the walk passes row 0,
					// nothing changes.
					if(movedBack || skippedBack)
					{
							int i  = c.getPosition();
							position = i;
							
							
							// Counts that earlier customer's sheet rows for the date by centre
							// name (column 17) and customer number (column 3). The count is used
							// to step back from its last row to its first.
							Cursor cur = MainActivity.mydb
									.rawQuery(
											"SELECT * FROM  tblFutureCollectionSheet where CenterName='"+c.getString(17)+"' and CustomerId="+ c.getString(3) + 
											" and currentDate=? ",
											new String[] { inputDate });
							int count = cur.getCount();
							
							// go back to the first account of that customer
							position = i+1-count;
							// Worked example: the earlier customer sits on rows 4 to 6, so i is 6
							// and count is 3, giving position 6 + 1 − 3 = 4. This holds only when
							// every row the count query finds lies in one unbroken run ending at i
							// in c.
							c.moveToPosition(position);
							showDataPrevious();
					}
			break;

		case R.id.findBtn:

			hideKeybord();
			// Customer number typed by the user, with surrounding spaces trimmed. An empty entry
			// leads to no lookup result being used and nothing changes.
			String customerNo = findTxt.getText().toString().trim();

			// Builds rows from tblactiveAccountInfo in the same column layout as the sheet so the
			// display code can read them. It puts literal zeros in balance, installment, amount,
			// due and flag, 2 in Collected, and the centre id in the category and centre name
			// columns. CategoryType is the third character of the centre id (SQL substr counts
			// from 1). Accounts already on the sheet for this date and customer are left out.
			Cursor notOnSheet=MainActivity.mydb.rawQuery("select substr(centerId,3,1) CategoryType,CenterId CategoryId,CenterId CategoryName,CustomerId,CustomerName,Accountno,0 Balance,0 Installment,0 Amount, 2 Collected,0 Dueinstnum, Id account_id,branch_id,customer_id,id,progarm_organizer_id,working_id,CenterId CenterName,0 AccUpdFlg,0 DueAmount, 0 IsCollectionSheet,PaidAmount from tblactiveAccountInfo where accountno not in(SELECT accountno FROM  tblFutureCollectionSheet where currentDate=? and customerid=?) order by Accountno asc", new String[] { inputDate, customerNo });
			
			// No row at all leaves the screen and c unchanged.
			if(notOnSheet.moveToFirst())
			{
				if(!customerNo.isEmpty()){
					
					do{
						  // The query is not filtered by customer, so this loop scans for the
						  // first row whose trimmed column 3 equals the typed number. That is the
						  // customer's first account in Accountno order among the rows returned.
						  if(notOnSheet.getString(3).trim().equals(customerNo))
					   		{
							  		// From here c is the find cursor, parked on the matched row,
							  		// and findData reads from it. total becomes the size of the
							  		// whole find result and only bounds findData's loop. position
							  		// is this row's index, and findData moves it on to the last
							  		// drawn row.
							  		c = notOnSheet;
						  			total = c.getCount();
									position = c.getPosition();
								
									findData();
									break;
							}
					 }while(notOnSheet.moveToNext());
			      }
			
		}

			break;
		}

	}

	/**
	 * For each filled row, makes sure a sheet row exists for that account and date, then writes
	 * the typed amount with AccUpdFlg 1. Rows shown through Find are not on the sheet yet, so this
	 * is where they get inserted. Rows already on the sheet only receive the update.
	 */
	private void updateDataByAccNo() {

		EditText amts[] = { amountTxt, amountTxt2, amountTxt3, amountTxt4,
				amountTxt5, amountTxt6, amountTxt7 };
		TextView accno[] = { accNoTxt, accNoTxt2, accNoTxt3, accNoTxt4,
				accNoTxt5, accNoTxt6, accNoTxt7 };

		// Goes only as far as the rows actually filled. Index i pairs accno[i] with amts[i]
		// because display rows fill from the top.
		for (int i = 0; i < accountList.size(); i++) {

			String accNo = accno[i].getText().toString();

			// This local c shadows the field cursor, so the screen cursor's position is not moved
			// by these lookups.
			Cursor c = MainActivity.mydb
					.rawQuery(
							"SELECT * FROM  tblactiveAccountInfo where Accountno="
									+ accNo + " ",
							null);
			if (!c.moveToFirst()) // not in the account list: the account is on the sheet, whose row has the same columns
				c = MainActivity.mydb.rawQuery("SELECT id,CustomerId,CustomerName,Accountno,branch_id,customer_id,progarm_organizer_id,working_id,CategoryID,Balance FROM  tblFutureCollectionSheet where Accountno=? and currentDate=? ", new String[] { accNo, inputDate });
			// Repositions whichever cursor c now refers to. The reads below take columns by index,
			// so they assume the row is present.
			c.moveToFirst();
				
			// substring(2, 3) takes the third character, the same choice substr(centerId,3,1)
			// makes in the Find query. For example "12345" gives "3". Column 8 must hold at least
			// three characters, or substring throws.
			String categoryType = c.getString(8).substring(2, 3);
			String categoryId = c.getString(8);
			String categoryName = c.getString(8);
			// Columns are read by index. With the fallback query these are CustomerId,
			// CustomerName, branch_id and so on in its select order; with the first query they
			// follow tblactiveAccountInfo's own column order.
			String customerId = c.getString(1);
			String customerName = c.getString(2);
			// This local id shadows the static field id, so the customer on screen is not changed
			// by saving.
			String id = c.getString(0);
			String branchId = c.getString(4);
			String customerId1 = c.getString(5);
			String id1 = c.getString(0);
			String progarmOrganizerId = c.getString(6);
			String workingId = c.getString(7);
			String centerName = c.getString(8);
			String accountno = c.getString(0);
			String balance = c.getString(9);
			
			
			String amount = amts[i].getText().toString().trim();
			// categoryType, categoryId, customerId and accNo are joined into the SQL text without
			// quotes, so they must be numeric text for the statement to parse. The other values
			// travel as bound arguments, and the constants fix Balance and Installment at 0,
			// Collected at '1', AccUpdFlg at 1 and IsCollectionSheet at 0.
			String insertSql = " insert into tblFutureCollectionSheet (CategoryType,CategoryID,CategoryName,CustomerId,CustomerName,Accountno,Balance,Installment,Amount,Collected,Dueinstnum,account_id,branch_id,customer_id,id,progarm_organizer_id,working_id,CenterName,AccUpdFlg,DueAmount,DisburseAmountSC,currentDate,IsCollectionSheet) VALUES ("
					+ categoryType
					+ ","
					+ categoryId
					+ ",? ,"
					+ customerId
					+ ",?,"
					+ accNo
					+ ",0,0,CAST(? AS NUMERIC),'1' ,'0',? ,?,?,?,?,?,?,1,0,0,?,0)";
			// Eleven values fill the eleven placeholders in order: CategoryName, CustomerName,
			// Amount, account_id, branch_id, customer_id, id, progarm_organizer_id, working_id,
			// CenterName and currentDate. account_id and id are both taken from column 0.
			Object[] values = { categoryName, customerName, amount, id, branchId,
					customerId1 + " ", " " + id1, progarmOrganizerId, workingId,
					centerName, inputDate };

			try {

				// Inserts only when no sheet row exists for this account and date, so pressing
				// Save twice does not add a second row.
				Cursor onSheet = MainActivity.mydb.rawQuery("SELECT Amount FROM  tblFutureCollectionSheet where Accountno=? and currentDate=? ", new String[] { accNo, inputDate });
				if (onSheet.getCount() == 0)
					MainActivity.mydb.execSQL(insertSql, values);

			} catch (Exception e) 
			{
				// the row already exists, so only its amount is changed
				MainActivity.mydb
						.execSQL("update tblFutureCollectionSheet SET Amount=CAST(? AS NUMERIC) where Accountno=? and currentDate=? ",
								new Object[] { amount, accNo, inputDate });
			}
			
			// Runs for every filled row, whether it was just inserted or already present. Each
			// shown account therefore ends with its typed amount and AccUpdFlg 1, which turns it
			// blue on the next draw.
			MainActivity.mydb
					.execSQL("update tblFutureCollectionSheet SET Amount=CAST(? AS NUMERIC),AccUpdFlg=1 where Accountno=? and currentDate=?",
							new Object[] { amts[i].getText().toString().trim(), accno[i].getText().toString(), inputDate });
			
			
			
			  // Shown once per filled row, so a customer with three shown accounts produces three
			  // toasts.
			  Toast.makeText(getBaseContext(), "Save Successfully",Toast.LENGTH_SHORT).show();
			 
		}

	}

	/**
	 * Writes only the amounts that differ from what the sheet holds, then re-reads the sheet and
	 * redraws the current customer. This leaves position on that customer's last drawn row, ready
	 * for the Next handler to move on from. Rows with no sheet entry for the date are not written
	 * here.
	 */
	private void updateDataForNextButtonByAccNo() {

		EditText amts[] = { amountTxt, amountTxt2, amountTxt3, amountTxt4,
				amountTxt5, amountTxt6, amountTxt7 };
		TextView accno[] = { accNoTxt, accNoTxt2, accNoTxt3, accNoTxt4,
				accNoTxt5, accNoTxt6, accNoTxt7 };
		// Index i stays in step with the filled display rows, as in updateDataByAccNo.
		for (int i = 0; i < accountList.size(); i++) {

			String accNo = accno[i].getText().toString();

			// only update when the amount was changed
			Cursor c = MainActivity.mydb.rawQuery(
					"SELECT Amount FROM  tblFutureCollectionSheet where Accountno="
							+ accNo + " and currentDate=? ", new String[] { inputDate });

			// Compares the stored text with the trimmed typed text. For example, a stored "500"
			// against a typed "500" writes nothing, while a typed "650" writes 650. A row missing
			// from the sheet makes moveToFirst false and is skipped.
			if (c.moveToFirst() && !(c.getString(0).equals(amts[i].getText().toString().trim()))) {

				// A cleared field is stored as 0 rather than as empty text. It still sets
				// AccUpdFlg to 1, so the row shows blue afterwards.
				if (amts[i].getText().toString().trim().length() == 0) {

					MainActivity.mydb
							.execSQL(
									"update tblFutureCollectionSheet SET Amount = 0,AccUpdFlg=1 where Accountno=? and currentDate=? ",
									new Object[] { accno[i].getText().toString(), inputDate });
					Toast.makeText(getBaseContext(), "Successfully Updated",
							Toast.LENGTH_SHORT).show();
					}			
				else
				{
					MainActivity.mydb
								.execSQL("update tblFutureCollectionSheet SET Amount=CAST(? AS NUMERIC),AccUpdFlg=1 where Accountno=? and currentDate=? ",
									new Object[] { amts[i].getText().toString().trim(), accno[i].getText().toString(), inputDate });
					
					Toast.makeText(getBaseContext(), "Successfully Updated",Toast.LENGTH_SHORT).show();
				}

			}
		}
		Bundle b = getIntent().getExtras();

		// Re-reading picks up the amounts and flags just written. After a Find, it also returns c
		// from the find cursor to the sheet rows.
		c = MainActivity.mydb.rawQuery(
				"SELECT * FROM  tblFutureCollectionSheet where currentDate=?  order by CategoryID,CustomerId,Accountno asc", new String[] { inputDate });

		if (0 < c.getCount()) {

			// Both branches scan the same way: from the top until the first row of the customer in
			// id.
			if (previousTrack) {

				c.moveToFirst();
				do {

					// Stops at the customer's first row in c's order, and showDataNext redraws
					// from there. If no sheet row carries that customer number, such as a Find
					// customer with nothing saved, nothing is drawn and position keeps its earlier
					// value.
					if (c.getString(3).equals(id)) {
						position = c.getPosition();

						showDataNext();
						break;
					}

				} while (c.moveToNext());

			} else {
				c.moveToFirst();
				do {

					if (c.getString(3).equals(id)) {
						position = c.getPosition();

						showDataNext();
						break;
					}

				} while (c.moveToNext());
			}

		}

	}

	/**
	 * Draws the customer under c's current row. The header and first account come from that row,
	 * and rows 2 to 7 come from the rows that follow while they carry the same customer number.
	 * Callers set position to the current row first, and this method moves it to the last row
	 * drawn. On return, c sits past the customer, so callers reposition it before reading again.
	 */
	void showDataNext() {

		
		// The header turns blue when any of this customer's sheet rows for the date has AccUpdFlg
		// 1, and black otherwise.
		Cursor c0 = MainActivity.mydb
				.rawQuery("SELECT AccUpdFlg FROM  tblFutureCollectionSheet where CustomerId=? and AccUpdFlg=1"+" and currentDate=? ",new String[] { c.getString(3), inputDate });
		
				if(c0.moveToFirst())
				{
					
					centerTxt.setTextColor(Color.BLUE);
					customerNoTxt.setTextColor(Color.BLUE);
					accNameTxt.setTextColor(Color.BLUE);
				}
				else
				{
					centerTxt.setTextColor(Color.BLACK);
					customerNoTxt.setTextColor(Color.BLACK);
					accNameTxt.setTextColor(Color.BLACK);
				}
				c0.close();
			
	
		ammountList.clear();
		accountList.clear();
		// Reads by column index: 1 is the category or centre, 3 the customer number, 4 the name, 5
		// the account, 6 the balance, 7 the scheme, 8 the amount, 18 the update flag and 19 the
		// due value.
		centerTxt.setText(c.getString(1));
		customerNoTxt.setText(c.getString(3));
		// From here id names the customer on screen, and the loop below and both navigation
		// handlers compare rows against it.
		id = c.getString(3);
		accNameTxt.setText(c.getString(4));

		accNoTxt.setText(c.getString(5));
		accountList.add(c.getString(5));
		// When column 9 is "2", the balance shown is column 20 minus column 6, rounded to a whole
		// number by %.0f. For example, 5000 and 1200.4 give 3799.6, shown as "3800". Both columns
		// must parse as numbers, or parseDouble throws.
		if (c.getString(9).equals("2")) {
			String diff = String.format("%.0f", Double
					.parseDouble(c.getString(20))
					- Double.parseDouble(c.getString(6)));
			balanceTxt.setText(diff);
		} else
			balanceTxt.setText(c.getString(6));

		dueTxt.setText(c.getString(19));
		schemeTxt.setText(c.getString(7));
		amountTxt.setText(c.getString(8));
		// The amount turns blue when this row's AccUpdFlg is "1", meaning it was saved from this
		// screen.
		String accUpdFlg=c.getString(18);
		if(accUpdFlg.equals("1"))
			amountTxt.setTextColor(Color.BLUE);
		else
			amountTxt.setTextColor(Color.BLACK);

		amountTxt.clearFocus();
		ammountList.add(c.getString(8));
		// The customer total starts from this account's stored amount, read with getInt, so it is
		// counted as a whole number. Each later row adds its own stored amount.
		Cursor mCursor = MainActivity.mydb.rawQuery("SELECT Amount FROM  tblFutureCollectionSheet where Accountno=? and currentDate=? ", new String[] { c.getString(5), inputDate });

		int customerTotal = 0;
		if (mCursor.getCount() != 0) {
			mCursor.moveToFirst();
			customerTotal = mCursor.getInt(0);
		} else {
			customerTotal = 0;
		}
		mCursor.close();

		// Takes the fifth character from the end of the account number. For example, "1234567"
		// reversed is "7654321", and charAt(4) gives '3'. The account number needs at least five
		// characters, or charAt throws.
		char collected = new StringBuilder(c.getString(5)).reverse().toString()
				.charAt(4);
		collectTxt.setText(Character.toString(collected));

		Bundle b = getIntent().getExtras();
		typeTextView.setText((typeText) + " Total:");

		// Sums Amount over every sheet row for the date that shares this row's CategoryID (column
		// 1). It covers the whole category, not just this customer. The value is joined into the
		// SQL unquoted, so it must be numeric text.
		Cursor c1 = MainActivity.mydb.rawQuery("SELECT sum(Amount) FROM  tblFutureCollectionSheet where CategoryID="+ c.getString(1) + " and currentDate=?  order by Accountno asc", new String[] { inputDate });
		c1.moveToFirst();
		cenTotalEdit.setText(c1.getString(0));
		c1.close();

		cusTotalEdit.setText(Integer.toString(customerTotal));

		// rows 2 to 7 show the further accounts of the same customer
		boolean p1 = false, p2 = false, p3 = false, p4 = false, p5= false,p6=false;
		int i;
		boolean b1 = false;
		// Each pass moves c one row. The p flags record which of rows 2 to 7 are filled, and a
		// matching row goes into the first unfilled slot. The first row of another customer, or
		// the end of the cursor, blanks every unfilled slot and returns. For example, with three
		// accounts, pass 1 fills row 2, pass 2 fills row 3, and pass 3 blanks rows 4 to 7. After
		// all six slots are filled, further matching rows are passed over unseen.
		for (i = 0; i < total; i++) 
		{

			// Returns false at the end of the cursor. The branches below then treat that the same
			// as meeting another customer.
			b1 = c.moveToNext();

			// Fills row 2 with the same column mapping and colour rules as the first row.
			if (b1 && (!p1) && c.getString(3).equals(id)) 
			{
				accNoTxt2.setText(c.getString(5));
				accountList.add(c.getString(5));
				if (c.getString(9).equals("2")) {
					String diff = String.format("%.0f",
							Double.parseDouble(c.getString(20))
									- Double.parseDouble(c.getString(6)));
					balanceTxt2.setText(diff);
				} else
					balanceTxt2.setText(c.getString(6));

				dueTxt2.setText(c.getString(19));
				schemeTxt2.setText(c.getString(7));
				// Made visible again because a previous customer with fewer accounts may have
				// hidden this field.
				amountTxt2.setVisibility(View.VISIBLE);
				amountTxt2.setText(c.getString(8));
				String rowAccUpdFlg=c.getString(18);
				if(rowAccUpdFlg.equals("1"))
					amountTxt2.setTextColor(Color.BLUE);
				else
					amountTxt2.setTextColor(Color.BLACK);

				amountTxt2.clearFocus();
				ammountList.add(c.getString(8));
				
				char rowCollected = new StringBuilder(c.getString(5)).reverse()
						.toString().charAt(4);
				collectTxt2.setText(Character.toString(rowCollected));

				Cursor mCursor1 = MainActivity.mydb
						.rawQuery("SELECT Amount FROM  tblFutureCollectionSheet where  Accountno=? and currentDate=? ", new String[] { c.getString(5), inputDate });

				if (mCursor1.getCount() != 0) {
					mCursor1.moveToFirst();
					// Adds this account's stored amount to the running customer total and shows
					// the new sum at once.
					customerTotal += mCursor1.getInt(0);
				}

				mCursor1.close();

				cusTotalEdit.setText(Integer.toString(customerTotal));

				p1 = true;
				// Moves position to the row just drawn, so position ends on the customer's last
				// drawn row.
				position = c.getPosition();

			} else {
				// Only one account matched, so rows 2 to 7 are blanked and the amount fields
				// hidden, leaving nothing from the previous customer on screen.
				if (p1 == false) {

					accNoTxt2.setText("");
					balanceTxt2.setText("");
					dueTxt2.setText("");
					schemeTxt2.setText("");
					amountTxt2.setVisibility(View.INVISIBLE);
					collectTxt2.setText("");

					accNoTxt3.setText("");
					balanceTxt3.setText("");
					dueTxt3.setText("");
					schemeTxt3.setText("");
					amountTxt3.setVisibility(View.INVISIBLE);
					collectTxt3.setText("");

					accNoTxt4.setText("");
					balanceTxt4.setText("");
					dueTxt4.setText("");
					schemeTxt4.setText("");
					amountTxt4.setVisibility(View.INVISIBLE);
					collectTxt4.setText("");

					accNoTxt5.setText("");
					balanceTxt5.setText("");
					dueTxt5.setText("");
					schemeTxt5.setText("");
					amountTxt5.setVisibility(View.INVISIBLE);
					collectTxt5.setText("");

					accNoTxt6.setText("");
					balanceTxt6.setText("");
					dueTxt6.setText("");
					schemeTxt6.setText("");
					amountTxt6.setVisibility(View.INVISIBLE);
					collectTxt6.setText("");

					accNoTxt7.setText("");
					balanceTxt7.setText("");
					dueTxt7.setText("");
					schemeTxt7.setText("");
					amountTxt7.setVisibility(View.INVISIBLE);
					collectTxt7.setText("");

					// Leaving here skips the remaining passes and keeps position on the customer's
					// first row.
					return;
				} else {
					// Row 2 is filled, so a matching row goes to row 3. A non-matching row blanks
					// rows 3 to 7 below.
					if (b1 && (!p2) && c.getString(3).equals(id)) {
						accNoTxt3.setText(c.getString(5));
						accountList.add(c.getString(5));
						if (c.getString(9).equals("2")) {
							String diff = String.format("%.0f",
									Double.parseDouble(c.getString(20))
											- Double.parseDouble(c.getString(6)));
							balanceTxt3.setText(diff);
						} else
							balanceTxt3.setText(c.getString(6));
						dueTxt3.setText(c.getString(19));
						schemeTxt3.setText(c.getString(7));
						amountTxt3.setVisibility(View.VISIBLE);
						amountTxt3.setText(c.getString(8));
						String rowAccUpdFlg=c.getString(18);
						if(rowAccUpdFlg.equals("1"))
							amountTxt3.setTextColor(Color.BLUE);
						else
							amountTxt3.setTextColor(Color.BLACK);

						amountTxt3.clearFocus();
						ammountList.add(c.getString(8));
						char rowCollected = new StringBuilder(c.getString(5)).reverse()
								.toString().charAt(4);
						collectTxt3.setText(Character.toString(rowCollected));

						Cursor mCursor2 = MainActivity.mydb
								.rawQuery("SELECT Amount FROM  tblFutureCollectionSheet where  Accountno=? and currentDate=? ", new String[] { c.getString(5), inputDate });
						
						if (mCursor2.getCount() != 0) {
							mCursor2.moveToFirst();
							customerTotal += mCursor2.getInt(0);
						}

						mCursor2.close();

						cusTotalEdit.setText(Integer.toString(customerTotal));

						p2 = true;
						position = c.getPosition();

					} else {
						if (p2 == false) {
							accNoTxt3.setText("");
							balanceTxt3.setText("");
							dueTxt3.setText("");
							schemeTxt3.setText("");
							amountTxt3.setVisibility(View.INVISIBLE);
							collectTxt3.setText("");

							accNoTxt4.setText("");
							balanceTxt4.setText("");
							dueTxt4.setText("");
							schemeTxt4.setText("");
							amountTxt4.setVisibility(View.INVISIBLE);
							collectTxt4.setText("");

							accNoTxt5.setText("");
							balanceTxt5.setText("");
							dueTxt5.setText("");
							schemeTxt5.setText("");
							amountTxt5.setVisibility(View.INVISIBLE);
							collectTxt5.setText("");

							accNoTxt6.setText("");
							balanceTxt6.setText("");
							dueTxt6.setText("");
							schemeTxt6.setText("");
							amountTxt6.setVisibility(View.INVISIBLE);
							collectTxt6.setText("");

							accNoTxt7.setText("");
							balanceTxt7.setText("");
							dueTxt7.setText("");
							schemeTxt7.setText("");
							amountTxt7.setVisibility(View.INVISIBLE);
							collectTxt7.setText("");
							return;

						} else {
							// Rows 2 and 3 are filled; a match goes to row 4, and otherwise rows 4
							// to 7 are blanked.
							if (b1 && (!p3) && c.getString(3).equals(id)) {
								accNoTxt4.setText(c.getString(5));
								accountList.add(c.getString(5));
								if (c.getString(9).equals("2")) {
									String diff = String
											.format("%.0f",
													Double.parseDouble(c
															.getString(20))
															- Double.parseDouble(c
																	.getString(6)));
									balanceTxt4.setText(diff);
								} else
									balanceTxt4.setText(c.getString(6));

								dueTxt4.setText(c.getString(19));
								schemeTxt4.setText(c.getString(7));
								amountTxt4.setVisibility(View.VISIBLE);
								amountTxt4.setText(c.getString(8));
								String rowAccUpdFlg=c.getString(18);
								
								if(rowAccUpdFlg.equals("1"))
									amountTxt4.setTextColor(Color.BLUE);
								else
									amountTxt4.setTextColor(Color.BLACK);
								amountTxt4.clearFocus();
								ammountList.add(c.getString(8));
								char rowCollected = new StringBuilder(c.getString(5))
										.reverse().toString().charAt(4);
								collectTxt4.setText(Character.toString(rowCollected));

								Cursor mCursor3 = MainActivity.mydb
										.rawQuery(
												"SELECT Amount FROM  tblFutureCollectionSheet where Accountno=? and currentDate=? ",
												new String[] { c.getString(5), inputDate });

								if (mCursor3.getCount() != 0) {
									mCursor3.moveToFirst();
									customerTotal += mCursor3.getInt(0);
								}

								mCursor3.close();

								cusTotalEdit.setText(Integer
										.toString(customerTotal));

								p3 = true;
								position = c.getPosition();

							} else {

								if (p3 == false) {
									accNoTxt4.setText("");
									balanceTxt4.setText("");
									dueTxt4.setText("");
									schemeTxt4.setText("");
									amountTxt4.setVisibility(View.INVISIBLE);
									collectTxt4.setText("");

									accNoTxt5.setText("");
									balanceTxt5.setText("");
									dueTxt5.setText("");
									schemeTxt5.setText("");
									amountTxt5.setVisibility(View.INVISIBLE);
									collectTxt5.setText("");

									accNoTxt6.setText("");
									balanceTxt6.setText("");
									dueTxt6.setText("");
									schemeTxt6.setText("");
									amountTxt6.setVisibility(View.INVISIBLE);
									collectTxt6.setText("");

									accNoTxt7.setText("");
									balanceTxt7.setText("");
									dueTxt7.setText("");
									schemeTxt7.setText("");
									amountTxt7.setVisibility(View.INVISIBLE);
									collectTxt7.setText("");
									return;

								} else {
									// Rows 2 to 4 are filled; a match goes to row 5.
									if (b1 && (!p4) && c.getString(3).equals(id)) {
										accNoTxt5.setText(c.getString(5));
										accountList.add(c.getString(5));
										if (c.getString(9).equals("2")) {
											String diff = String
													.format("%.0f",
															Double.parseDouble(c
																	.getString(20))
																	- Double.parseDouble(c
																			.getString(6)));
											balanceTxt5.setText(diff);
										} else
											balanceTxt5.setText(c.getString(6));

										dueTxt5.setText(c.getString(19));
										schemeTxt5.setText(c.getString(7));
										amountTxt5.setVisibility(View.VISIBLE);
										amountTxt5.setText(c.getString(8));
										String rowAccUpdFlg=c.getString(18);
										if(rowAccUpdFlg.equals("1"))
											amountTxt5.setTextColor(Color.BLUE);
										else
											amountTxt5.setTextColor(Color.BLACK);
										amountTxt5.clearFocus();
										ammountList.add(c.getString(8));
										char rowCollected = new StringBuilder(c.getString(5))
												.reverse().toString().charAt(4);
										collectTxt5
												.setText(Character.toString(rowCollected));

										Cursor mCursor4 = MainActivity.mydb
												.rawQuery(
														"SELECT Amount FROM  tblFutureCollectionSheet where  Accountno=? and currentDate=? ",
														new String[] { c.getString(5), inputDate });

										if (mCursor4.getCount() != 0) {
											mCursor4.moveToFirst();
											customerTotal += mCursor4.getInt(0);
										}

										mCursor4.close();

										cusTotalEdit.setText(Integer
												.toString(customerTotal));
										{
											p4 = true;
											position = c.getPosition();
										}
									} else {
										if (p4 == false) {
											accNoTxt5.setText("");
											balanceTxt5.setText("");
											dueTxt5.setText("");
											schemeTxt5.setText("");
											amountTxt5.setVisibility(View.INVISIBLE);
											collectTxt5.setText("");

											accNoTxt6.setText("");
											balanceTxt6.setText("");
											dueTxt6.setText("");
											schemeTxt6.setText("");
											amountTxt6.setVisibility(View.INVISIBLE);
											collectTxt6.setText("");

											accNoTxt7.setText("");
											balanceTxt7.setText("");
											dueTxt7.setText("");
											schemeTxt7.setText("");
											amountTxt7.setVisibility(View.INVISIBLE);
											collectTxt7.setText("");
											return;

										} else {
											// Rows 2 to 5 are filled; a match goes to row 6.
											if (b1 && (!p5)
													&& c.getString(3)
															.equals(id)) {
												accNoTxt6.setText(c.getString(5));
												accountList.add(c.getString(5));
												if (c.getString(9).equals("2")) {
													String diff = String
															.format("%.0f",
																	Double.parseDouble(c
																			.getString(20))
																			- Double.parseDouble(c
																					.getString(6)));
													balanceTxt6.setText(diff);
												} else
													balanceTxt6.setText(c
															.getString(6));

												dueTxt6.setText(c.getString(19));
												schemeTxt6.setText(c.getString(7));
												amountTxt6.setVisibility(View.VISIBLE);
												amountTxt6.setText(c.getString(8));
												String rowAccUpdFlg=c.getString(18);
												if(rowAccUpdFlg.equals("1"))
													amountTxt6.setTextColor(Color.BLUE);
												else
													amountTxt6.setTextColor(Color.BLACK);
												amountTxt6.clearFocus();
												ammountList.add(c.getString(8));
												char rowCollected =

														new StringBuilder(c
																.getString(5))
																.reverse().toString()
																.charAt(4);
												collectTxt6.setText(Character
														.toString(rowCollected));

												Cursor mCursor5 = MainActivity.mydb
														.rawQuery(
																"SELECT Amount FROM  tblFutureCollectionSheet where  Accountno=? and currentDate=? ",
																new String[] { c.getString(5), inputDate });

												if (mCursor5.getCount() != 0) {
													mCursor5.moveToFirst();
													customerTotal += mCursor5
															.getInt(0);
												}

												mCursor5.close();

												cusTotalEdit.setText(Integer
														.toString(customerTotal));
												{
													p5 = true;
													position = c
															.getPosition();
												}
											} else {
												if (p5 == false) {
													accNoTxt6.setText("");
													balanceTxt6.setText("");
													dueTxt6.setText("");
													schemeTxt6.setText("");
													amountTxt6.setVisibility(View.INVISIBLE);
													collectTxt6.setText("");

													accNoTxt7.setText("");
													balanceTxt7.setText("");
													dueTxt7.setText("");
													schemeTxt7.setText("");
													amountTxt7.setVisibility(View.INVISIBLE);
													collectTxt7.setText("");
													return;

												} else {
													// Last slot. Once p6 is true, later matching rows
													// fall through both branches, so a customer's eighth
													// and later accounts are never drawn, and position
													// stays on the seventh.
													if (b1
															&& (!p6)
															&& c.getString(3)
																	.equals(id)) {
														accNoTxt7
																.setText(c.getString(5));
														accountList.add(c
																.getString(5));
														if (c.getString(9)
																.equals("2")) {
															String diff = String
																	.format("%.0f",
																			Double.parseDouble(c
																					.getString(20))
																					- Double.parseDouble(c
																							.getString(6)));
															balanceTxt7
																	.setText(diff);
														} else
															balanceTxt7
																	.setText(c
																			.getString(6));
														dueTxt7.setText(c
																.getString(19));
														schemeTxt7.setText(c
																.getString(7));
														amountTxt7.setVisibility(View.VISIBLE);
														amountTxt7.setText(c
																.getString(8));
														String rowAccUpdFlg=c.getString(18);
														if(rowAccUpdFlg.equals("1"))
															amountTxt7.setTextColor(Color.BLUE);
														else
															amountTxt7.setTextColor(Color.BLACK);
														amountTxt7.clearFocus();
														ammountList.add(c
																.getString(8));
														char rowCollected =

																new StringBuilder(
																		c.getString(5))
																		.reverse()
																		.toString()
																		.charAt(4);
														collectTxt7
																.setText(Character
																		.toString(rowCollected));

														Cursor mCursor6 = MainActivity.mydb
																.rawQuery(
																		"SELECT Amount FROM  tblFutureCollectionSheet where  Accountno=? and currentDate=? ",
																		new String[] { c.getString(5), inputDate });

														if (mCursor6.getCount() != 0) {
															mCursor6.moveToFirst();
															customerTotal += mCursor6
																	.getInt(0);
														}

														mCursor6.close();

														cusTotalEdit
																.setText(Integer
																		.toString(customerTotal));
														{
															p6 = true;
															position = c.getPosition();
														}
													} else {
														// Row 7 is the only slot left unfilled, so only it
														// is blanked here.
														if (p6 == false) {
															accNoTxt7
																	.setText("");
															balanceTxt7
																	.setText("");
															dueTxt7.setText("");
															schemeTxt7
																	.setText("");
															amountTxt7.setVisibility(View.INVISIBLE);
															collectTxt7
																	.setText("");
															return;
														}
													}
												}
											}
										}
									}
								}

							}

						}
					}
				}

			}

		}
	}

	/**
	 * Draws a customer the same way as showDataNext. The Previous handler calls it after placing c
	 * on that customer's first row. It leaves position on the customer's last drawn row, so a
	 * following Next or Previous starts from there.
	 */
	void showDataPrevious() {
		
		// Same header colouring as showDataNext: blue when any of this customer's rows for the
		// date has AccUpdFlg 1.
		Cursor c0 = MainActivity.mydb
				.rawQuery("SELECT AccUpdFlg FROM  tblFutureCollectionSheet where CustomerId=? and AccUpdFlg=1"+" and currentDate=? ",new String[] { c.getString(3), inputDate });
		
				if(c0.moveToFirst())
				{
					
					centerTxt.setTextColor(Color.BLUE);
					customerNoTxt.setTextColor(Color.BLUE);
					accNameTxt.setTextColor(Color.BLUE);
				}
				else
				{
					centerTxt.setTextColor(Color.BLACK);
					customerNoTxt.setTextColor(Color.BLACK);
					accNameTxt.setTextColor(Color.BLACK);
				}
				c0.close();
		
		ammountList.clear();
		accountList.clear();
		centerTxt.setText(c.getString(1));
		customerNoTxt.setText(c.getString(3));
		id = c.getString(3);
		accNameTxt.setText(c.getString(4));

		accNoTxt.setText(c.getString(5));
		accountList.add(c.getString(5));
		if (c.getString(9).equals("2")) {
			String diff = String.format("%.0f", Double
					.parseDouble(c.getString(20))
					- Double.parseDouble(c.getString(6)));
			balanceTxt.setText(diff);
		} else
			balanceTxt.setText(c.getString(6));

		dueTxt.setText(c.getString(19));
		schemeTxt.setText(c.getString(7));
		amountTxt.setText(c.getString(8));
		String accUpdFlg=c.getString(18);
		if(accUpdFlg.equals("1"))
			amountTxt.setTextColor(Color.BLUE);
		else
			amountTxt.setTextColor(Color.BLACK);
		amountTxt.clearFocus();
		// Adds ORDER BY Accountno, which cannot tell apart rows that share the single Accountno
		// this query filters on.
		Cursor mCursor = MainActivity.mydb.rawQuery("SELECT Amount FROM  tblFutureCollectionSheet where  Accountno=? and currentDate=? order by Accountno asc", new String[] { c.getString(5), inputDate });

		int customerTotal = 0;
		if (mCursor.getCount() != 0) {
			mCursor.moveToFirst();
			customerTotal = mCursor.getInt(0);
		} else {
			customerTotal = 0;
		}
		mCursor.close();
		// Here the first amount is added to ammountList after its total is read rather than
		// before, which leaves the list the same.
		ammountList.add(c.getString(8));
		char collected = new StringBuilder(c.getString(5)).reverse().toString()
				.charAt(4);
		collectTxt.setText(Character.toString(collected));

		Bundle b = getIntent().getExtras();
		typeTextView.setText((typeText) + " Total:");

		Cursor c1 = MainActivity.mydb.rawQuery("SELECT sum(Amount) FROM  tblFutureCollectionSheet where CategoryID="+ c.getString(1) + " and currentDate=?  order by Accountno asc", new String[] { inputDate });
		c1.moveToFirst();
		cenTotalEdit.setText(c1.getString(0));
		c1.close();

		cusTotalEdit.setText(Integer.toString(customerTotal));

		// rows 2 to 7 show the further accounts of the same customer
		boolean p1 = false, p2 = false, p3 = false, p4 = false, p5 = false, p6 = false;
		int i;
		boolean b1;
		// Same slot-filling loop as showDataNext: matching rows fill rows 2 to 7 in order, and the
		// first non-matching row or the end of the cursor blanks what is left and returns.
		for (i = 0; i < total; i++) {

			b1 = c.moveToNext();

			if (b1 && (!p1) && c.getString(3).equals(id)) {
				accNoTxt2.setText(c.getString(5));
				accountList.add(c.getString(5));
				if (c.getString(9).equals("2")) {
					String diff = String.format("%.0f", Double
							.parseDouble(c.getString(20)) - Double
							.parseDouble(c.getString(6)));
					balanceTxt2.setText(diff);
				} else
					balanceTxt2.setText(c.getString(6));

				dueTxt2.setText(c.getString(19));
				schemeTxt2.setText(c.getString(7));
				amountTxt2.setVisibility(View.VISIBLE);
				amountTxt2.setText(c.getString(8));
				String rowAccUpdFlg=c.getString(18);
				if(rowAccUpdFlg.equals("1"))
					amountTxt2.setTextColor(Color.BLUE);
				else
					amountTxt2.setTextColor(Color.BLACK);
				amountTxt2.clearFocus();
				ammountList.add(c.getString(8));
				char rowCollected = new StringBuilder(c.getString(5)).reverse().toString()
						.charAt(4);
				collectTxt2.setText(Character.toString(rowCollected));

				Cursor mCursor1 = MainActivity.mydb.rawQuery("SELECT Amount FROM  tblFutureCollectionSheet where Accountno=? and currentDate=? order by Accountno asc", new String[] { c.getString(5), inputDate });

				if (mCursor1.getCount() != 0) {
					mCursor1.moveToFirst();
					customerTotal += mCursor1.getInt(0);
				}

				mCursor1.close();

				cusTotalEdit.setText(Integer.toString(customerTotal));

				p1 = true;

				// Moves position to the last row drawn, which is where Previous starts walking
				// back from next time.
				position = c.getPosition();

			} else {
				if (p1 == false) {
					accNoTxt2.setText("");
					balanceTxt2.setText("");
					dueTxt2.setText("");
					schemeTxt2.setText("");
					amountTxt2.setVisibility(View.INVISIBLE);
					collectTxt2.setText("");

					accNoTxt3.setText("");
					balanceTxt3.setText("");
					dueTxt3.setText("");
					schemeTxt3.setText("");
					amountTxt3.setVisibility(View.INVISIBLE);
					collectTxt3.setText("");

					accNoTxt4.setText("");
					balanceTxt4.setText("");
					dueTxt4.setText("");
					schemeTxt4.setText("");
					amountTxt4.setVisibility(View.INVISIBLE);
					collectTxt4.setText("");

					accNoTxt5.setText("");
					balanceTxt5.setText("");
					dueTxt5.setText("");
					schemeTxt5.setText("");
					amountTxt5.setVisibility(View.INVISIBLE);
					collectTxt5.setText("");

					accNoTxt6.setText("");
					balanceTxt6.setText("");
					dueTxt6.setText("");
					schemeTxt6.setText("");
					amountTxt6.setVisibility(View.INVISIBLE);
					collectTxt6.setText("");

					accNoTxt7.setText("");
					balanceTxt7.setText("");
					dueTxt7.setText("");
					schemeTxt7.setText("");
					amountTxt7.setVisibility(View.INVISIBLE);
					collectTxt7.setText("");
					return;

				} else {

					if (b1 && (!p2) && c.getString(3).equals(id)) {
						accNoTxt3.setText(c.getString(5));
						accountList.add(c.getString(5));
						if (c.getString(9).equals("2")) {
							String diff = String.format("%.0f", Double
									.parseDouble(c.getString(20)) - Double
									.parseDouble(c.getString(6)));
							balanceTxt3.setText(diff);
						} else
							balanceTxt3.setText(c.getString(6));

						dueTxt3.setText(c.getString(19));
						schemeTxt3.setText(c.getString(7));
						amountTxt3.setVisibility(View.VISIBLE);
						amountTxt3.setText(c.getString(8));
						String rowAccUpdFlg=c.getString(18);
						if(rowAccUpdFlg.equals("1"))
							amountTxt3.setTextColor(Color.BLUE);
						else
							amountTxt3.setTextColor(Color.BLACK);
						amountTxt3.clearFocus();
						ammountList.add(c.getString(8));
						char rowCollected = new StringBuilder(c.getString(5)).reverse()
								.toString().charAt(4);
						collectTxt3.setText(Character.toString(rowCollected));

						Cursor mCursor2 = MainActivity.mydb.rawQuery("SELECT Amount FROM  tblFutureCollectionSheet where Accountno=? and currentDate=? order by Accountno asc", new String[] { c.getString(5), inputDate });
						
						if (mCursor2.getCount() != 0) {
							mCursor2.moveToFirst();
							customerTotal += mCursor2.getInt(0);
						}

						mCursor2.close();

						cusTotalEdit.setText(Integer.toString(customerTotal));
						
						p2 = true;

						position = c.getPosition();

					}

					else {
						if (p2 == false) {
							accNoTxt3.setText("");
							balanceTxt3.setText("");
							dueTxt3.setText("");
							schemeTxt3.setText("");
							amountTxt3.setVisibility(View.INVISIBLE);
							collectTxt3.setText("");

							accNoTxt4.setText("");
							balanceTxt4.setText("");
							dueTxt4.setText("");
							schemeTxt4.setText("");
							amountTxt4.setVisibility(View.INVISIBLE);
							collectTxt4.setText("");

							accNoTxt5.setText("");
							balanceTxt5.setText("");
							dueTxt5.setText("");
							schemeTxt5.setText("");
							amountTxt5.setVisibility(View.INVISIBLE);
							collectTxt5.setText("");

							accNoTxt6.setText("");
							balanceTxt6.setText("");
							dueTxt6.setText("");
							schemeTxt6.setText("");
							amountTxt6.setVisibility(View.INVISIBLE);
							collectTxt6.setText("");

							accNoTxt7.setText("");
							balanceTxt7.setText("");
							dueTxt7.setText("");
							schemeTxt7.setText("");
							amountTxt7.setVisibility(View.INVISIBLE);
							collectTxt7.setText("");
							return;

						} else {

							if (b1 && (!p3) && c.getString(3).equals(id)) {
								accNoTxt4.setText(c.getString(5));
								accountList.add(c.getString(5));
								if (c.getString(9).equals("2")) {
									String diff = String
											.format("%.0f",
													Double.parseDouble(c
															.getString(20))
															- Double.parseDouble(c
																	.getString(6)));
									balanceTxt4.setText(diff);
								} else
									balanceTxt4.setText(c.getString(6));

								dueTxt4.setText(c.getString(19));
								schemeTxt4.setText(c.getString(7));
								amountTxt4.setVisibility(View.VISIBLE);
								amountTxt4.setText(c.getString(8));
								String rowAccUpdFlg=c.getString(18);
								if(rowAccUpdFlg.equals("1"))
									amountTxt4.setTextColor(Color.BLUE);
								else
									amountTxt4.setTextColor(Color.BLACK);
								amountTxt4.clearFocus();
								ammountList.add(c.getString(8));
								char rowCollected = new StringBuilder(c.getString(5))
										.reverse().toString().charAt(4);
								collectTxt4.setText(Character.toString(rowCollected));

								Cursor mCursor3 = MainActivity.mydb
										.rawQuery(
												"SELECT Amount FROM  tblFutureCollectionSheet where  Accountno=? and currentDate=? order by Accountno asc",
												new String[] { c.getString(5), inputDate });

								if (mCursor3.getCount() != 0) {
									mCursor3.moveToFirst();
									customerTotal += mCursor3.getInt(0);
								}

								mCursor3.close();

								cusTotalEdit.setText(Integer
										.toString(customerTotal));
								
								p3 = true;

								position = c.getPosition();

							}

							else {
								if (p3 == false) {
									accNoTxt4.setText("");
									balanceTxt4.setText("");
									dueTxt4.setText("");
									schemeTxt4.setText("");
									amountTxt4.setVisibility(View.INVISIBLE);
									collectTxt4.setText("");

									accNoTxt5.setText("");
									balanceTxt5.setText("");
									dueTxt5.setText("");
									schemeTxt5.setText("");
									amountTxt5.setVisibility(View.INVISIBLE);
									collectTxt5.setText("");

									accNoTxt6.setText("");
									balanceTxt6.setText("");
									dueTxt6.setText("");
									schemeTxt6.setText("");
									amountTxt6.setVisibility(View.INVISIBLE);
									collectTxt6.setText("");

									accNoTxt7.setText("");
									balanceTxt7.setText("");
									dueTxt7.setText("");
									schemeTxt7.setText("");
									amountTxt7.setVisibility(View.INVISIBLE);
									collectTxt7.setText("");
									return;

								} else {

									if (b1 && (!p4)
											&& c.getString(3).equals(id)) {
										accNoTxt5.setText(c.getString(5));
										accountList.add(c.getString(5));
										if (c.getString(9).equals("2")) {
											String diff = String
													.format("%.0f",
															Double.parseDouble(c
																	.getString(20))
																	- Double.parseDouble(c
																			.getString(6)));
											balanceTxt5.setText(diff);
										} else
											balanceTxt5.setText(c.getString(6));

										dueTxt5.setText(c.getString(19));
										schemeTxt5.setText(c.getString(7));
										amountTxt5.setVisibility(View.VISIBLE);
										amountTxt5.setText(c.getString(8));
										String rowAccUpdFlg=c.getString(18);
										if(rowAccUpdFlg.equals("1"))
											amountTxt5.setTextColor(Color.BLUE);
										else
											amountTxt5.setTextColor(Color.BLACK);
										amountTxt5.clearFocus();
										ammountList.add(c.getString(8));
										char rowCollected =

										new StringBuilder(c.getString(5))
												.reverse().toString().charAt(4);
										collectTxt5.setText(Character
												.toString(rowCollected));

										Cursor mCursor4 = MainActivity.mydb
												.rawQuery(
														"SELECT Amount FROM  tblFutureCollectionSheet where  Accountno=? and currentDate=? order by Accountno asc",
														new String[] { c.getString(5), inputDate });

										if (mCursor4.getCount() != 0) {
											mCursor4.moveToFirst();
											customerTotal += mCursor4.getInt(0);
										}

										mCursor4.close();

										cusTotalEdit.setText(Integer
												.toString(customerTotal));
										
											position = c.getPosition();
											p4 = true;

									}

									else {
										if (p4 == false) {
											accNoTxt5.setText("");
											balanceTxt5.setText("");
											dueTxt5.setText("");
											schemeTxt5.setText("");
											amountTxt5.setVisibility(View.INVISIBLE);
											collectTxt5.setText("");

											accNoTxt6.setText("");
											balanceTxt6.setText("");
											dueTxt6.setText("");
											schemeTxt6.setText("");
											amountTxt6.setVisibility(View.INVISIBLE);
											collectTxt6.setText("");

											accNoTxt7.setText("");
											balanceTxt7.setText("");
											dueTxt7.setText("");
											schemeTxt7.setText("");
											amountTxt7.setVisibility(View.INVISIBLE);
											collectTxt7.setText("");
											return;

										} else {

											if (b1
													&& (!p5)
													&& c.getString(3)
															.equals(id)) {
												accNoTxt6.setText(c.getString(5));
												accountList.add(c.getString(5));
												if (c.getString(9).equals("2")) {
													String diff = String
															.format("%.0f",
																	Double.parseDouble(c
																			.getString(20))
																			- Double.parseDouble(c
																					.getString(6)));
													balanceTxt6.setText(diff);
												} else
													balanceTxt6.setText(c
															.getString(6));

												dueTxt6.setText(c.getString(19));
												schemeTxt6.setText(c.getString(7));
												amountTxt6.setVisibility(View.VISIBLE);
												amountTxt6.setText(c.getString(8));
												String rowAccUpdFlg=c.getString(18);
												
												if(rowAccUpdFlg.equals("1"))
													amountTxt6.setTextColor(Color.BLUE);
												else
													amountTxt6.setTextColor(Color.BLACK);
												amountTxt6.clearFocus();
												ammountList.add(c.getString(8));
												char rowCollected =

												new StringBuilder(c
														.getString(5)).reverse()
														.toString().charAt(4);
												collectTxt6.setText(Character
														.toString(rowCollected));

												Cursor mCursor5 = MainActivity.mydb
														.rawQuery(
																"SELECT Amount FROM  tblFutureCollectionSheet where  Accountno=? and currentDate=? order by Accountno asc",
																new String[] { c.getString(5), inputDate });

												if (mCursor5.getCount() != 0) {
													mCursor5.moveToFirst();
													customerTotal += mCursor5
															.getInt(0);
												}

												mCursor5.close();

												cusTotalEdit.setText(Integer
														.toString(customerTotal));
												
													position = c.getPosition();
													p5 = true;

											}

											else {
												if (p5 == false) {
													accNoTxt6.setText("");
													balanceTxt6.setText("");
													dueTxt6.setText("");
													schemeTxt6.setText("");
													amountTxt6.setVisibility(View.INVISIBLE);
													collectTxt6.setText("");

													accNoTxt7.setText("");
													balanceTxt7.setText("");
													dueTxt7.setText("");
													schemeTxt7.setText("");
													amountTxt7.setVisibility(View.INVISIBLE);
													collectTxt7.setText("");
													return;

												} else {

													if (b1
															&& (!p6)
															&& c.getString(3)
																	.equals(id)) {
														accNoTxt7.setText(c.getString(5));
														accountList.add(c.getString(5));
														if (c.getString(9)
																.equals("2")) {
															String diff = String
																	.format("%.0f",
																			Double.parseDouble(c
																					.getString(20))
																					- Double.parseDouble(c
																							.getString(6)));
															balanceTxt7
																	.setText(diff);
														} else
															balanceTxt7
																	.setText(c
																			.getString(6));

														dueTxt7.setText(c
																.getString(19));
														schemeTxt7.setText(c
																.getString(7));
														amountTxt7.setVisibility(View.VISIBLE);
														amountTxt7.setText(c
																.getString(8));
														String rowAccUpdFlg=c.getString(18);
														if(rowAccUpdFlg.equals("1"))
															amountTxt7.setTextColor(Color.BLUE);
														else
															amountTxt7.setTextColor(Color.BLACK);
														amountTxt7.clearFocus();
														ammountList.add(c.getString(8));
														char rowCollected =

														new StringBuilder(c
																.getString(5))
																.reverse()
																.toString()
																.charAt(4);
														collectTxt7
																.setText(Character
																		.toString(rowCollected));

														Cursor mCursor6 = MainActivity.mydb
																.rawQuery(
																		"SELECT Amount FROM  tblFutureCollectionSheet where  Accountno=? and currentDate=? order by Accountno asc",
																		new String[] { c.getString(5), inputDate });

														if (mCursor6
																.getCount() != 0) {
															mCursor6.moveToFirst();
															customerTotal += mCursor6
																	.getInt(0);
														}

														mCursor6.close();

														cusTotalEdit
																.setText(Integer
																		.toString(customerTotal));
														
															position = c.getPosition();
															p6 = true;

													}

													else {
														if (p6 == false) {
															accNoTxt7
																	.setText("");
															balanceTxt7
																	.setText("");
															dueTxt7.setText("");
															schemeTxt7
																	.setText("");
															amountTxt7.setVisibility(View.INVISIBLE);
															collectTxt7
																	.setText("");
															return;
														}

													}

												}

											}

										}

									}

								}
							}
						}
					}

				}
			}

		}

	}

	/**
	 * Draws a customer from the Find cursor using the same layout as showDataNext. Every amount
	 * and total query here selects a literal 0, so the customer total and centre total always show
	 * 0. The header colouring also differs, as noted below. The find cursor gives each row
	 * Collected 2 and zero values, so each balance shown is 0 − 0 = "0".
	 */
	void findData() 
	{
		
		// Turns the header blue when the customer has any sheet row at all for the date, whatever
		// its flag. The selected column is a literal 0, and only the row count matters here.
		Cursor c0 = MainActivity.mydb
				.rawQuery("SELECT 0 AccUpdFlg FROM  tblFutureCollectionSheet where CustomerId=? and currentDate=? ", new String[] { c.getString(3), inputDate });
		
				if(c0.moveToFirst())
				{
					
					centerTxt.setTextColor(Color.BLUE);
					customerNoTxt.setTextColor(Color.BLUE);
					accNameTxt.setTextColor(Color.BLUE);
				}
				else
				{
					centerTxt.setTextColor(Color.BLACK);
					customerNoTxt.setTextColor(Color.BLACK);
					accNameTxt.setTextColor(Color.BLACK);
				}
				c0.close();
		
		ammountList.clear();
		accountList.clear();
		centerTxt.setText(c.getString(1));
		customerNoTxt.setText(c.getString(3));
		id = c.getString(3);
		accNameTxt.setText(c.getString(4));

		accNoTxt.setText(c.getString(5));
		accountList.add(c.getString(5));
		// In find rows column 9 is always 2 and columns 20 and 6 are both 0, so this branch always
		// runs and shows "0".
		if (c.getString(9).equals("2")) {
			String diff = String.format("%.0f", Double
					.parseDouble(c.getString(20))
					- Double.parseDouble(c.getString(6)));
			balanceTxt.setText(diff);
		} else
			balanceTxt.setText(c.getString(6));

		dueTxt.setText(c.getString(19));
		schemeTxt.setText(c.getString(7));
		amountTxt.setText(c.getString(8));
		String accUpdFlg = c.getString(18);
		if(accUpdFlg.equals("1"))
			amountTxt.setTextColor(Color.BLUE);
		else
			amountTxt.setTextColor(Color.BLACK);
		amountTxt.clearFocus();
		ammountList.add(c.getString(8));
		// Selects a literal 0, so customerTotal stays 0 whether or not the account has a sheet
		// row.
		Cursor mCursor = MainActivity.mydb.rawQuery("SELECT 0 Amount FROM  tblFutureCollectionSheet where Accountno=? and currentDate=?", new String[] { c.getString(5), inputDate });

		int customerTotal = 0;
		if (mCursor.getCount() != 0) {
			mCursor.moveToFirst();
			customerTotal = mCursor.getInt(0);
		} else {
			customerTotal = 0;
		}
		mCursor.close();

		char collected = new StringBuilder(c.getString(5)).reverse().toString()
				.charAt(4);
		collectTxt.setText(Character.toString(collected));

		Bundle b = getIntent().getExtras();
		typeTextView.setText((typeText) + " Total:");

		// Matches tblactiveAccountInfo by CenterID against column 1, which the find query filled
		// from CenterId. The matched row itself meets this condition, so the cursor has a row and
		// the centre total shows "0".
		Cursor c1 = MainActivity.mydb.rawQuery("SELECT 0 Amount FROM  tblactiveAccountInfo where CenterID="+ c.getString(1) + "  order by Accountno asc", null);
		c1.moveToFirst();
		cenTotalEdit.setText(c1.getString(0));
		c1.close();

		cusTotalEdit.setText(Integer.toString(customerTotal));

		// rows 2 to 7 show the further accounts of the same customer
		boolean p1 = false, p2 = false, p3 = false, p4 = false, p5= false,p6=false;
		int i=0;
		boolean b1 = false;

		// Bounded by the size of the whole find result. Rows are sorted by Accountno across all
		// customers, and the chain stops at the first row of another customer.
		for (i = 0; i < total; i++) 
		{
			b1 = c.moveToNext();

			if (b1 && (!p1) && c.getString(3).equals(id)) {
				accNoTxt2.setText(c.getString(5));
				accountList.add(c.getString(5));
				if (c.getString(9).equals("2")) {
					String diff = String.format("%.0f", Double
							.parseDouble(c.getString(20)) - Double
							.parseDouble(c.getString(6)));
					balanceTxt2.setText(diff);
				} else
					balanceTxt2.setText(c.getString(6));

				dueTxt2.setText(c.getString(19));
				schemeTxt2.setText(c.getString(7));
				amountTxt2.setVisibility(View.VISIBLE);
				amountTxt2.setText(c.getString(8));
				// Reuses the accUpdFlg local from the first row. Find rows carry 0 here, so these
				// amounts are drawn black.
				accUpdFlg = c.getString(18);
				if(accUpdFlg.equals("1"))
					amountTxt2.setTextColor(Color.BLUE);
				else
					amountTxt2.setTextColor(Color.BLACK);
				amountTxt2.clearFocus();
				ammountList.add(c.getString(8));
				char rowCollected = new StringBuilder(c.getString(5)).reverse().toString()
						.charAt(4);
				collectTxt2.setText(Character.toString(rowCollected));

				Cursor mCursor1 = MainActivity.mydb.rawQuery("SELECT 0 Amount FROM  tblFutureCollectionSheet where  Accountno=? and currentDate=? ", new String[] { c.getString(5), inputDate });

				if (mCursor1.getCount() != 0) {
					mCursor1.moveToFirst();
					customerTotal += mCursor1.getInt(0);
				}

				mCursor1.close();

				cusTotalEdit.setText(Integer.toString(customerTotal));

				p1 = true;
				position = c.getPosition();

			} 
			else 
			{
				if (p1 == false) 
				{

					accNoTxt2.setText("");
					balanceTxt2.setText("");
					dueTxt2.setText("");
					schemeTxt2.setText("");
					amountTxt2.setVisibility(View.INVISIBLE);
					collectTxt2.setText("");

					accNoTxt3.setText("");
					balanceTxt3.setText("");
					dueTxt3.setText("");
					schemeTxt3.setText("");
					amountTxt3.setVisibility(View.INVISIBLE);
					collectTxt3.setText("");

					accNoTxt4.setText("");
					balanceTxt4.setText("");
					dueTxt4.setText("");
					schemeTxt4.setText("");
					amountTxt4.setVisibility(View.INVISIBLE);
					collectTxt4.setText("");

					accNoTxt5.setText("");
					balanceTxt5.setText("");
					dueTxt5.setText("");
					schemeTxt5.setText("");
					amountTxt5.setVisibility(View.INVISIBLE);
					collectTxt5.setText("");

					accNoTxt6.setText("");
					balanceTxt6.setText("");
					dueTxt6.setText("");
					schemeTxt6.setText("");
					amountTxt6.setVisibility(View.INVISIBLE);
					collectTxt6.setText("");

					accNoTxt7.setText("");
					balanceTxt7.setText("");
					dueTxt7.setText("");
					schemeTxt7.setText("");
					amountTxt7.setVisibility(View.INVISIBLE);
					collectTxt7.setText("");

					return;
				} else {
					if (b1 && (!p2) && c.getString(3).equals(id)) {
						accNoTxt3.setText(c.getString(5));
						accountList.add(c.getString(5));
						if (c.getString(9).equals("2")) {
							String diff = String.format("%.0f", Double
									.parseDouble(c.getString(20)) - Double
									.parseDouble(c.getString(6)));
							balanceTxt3.setText(diff);
						} else
							balanceTxt3.setText(c.getString(6));

						dueTxt3.setText(c.getString(19));
						schemeTxt3.setText(c.getString(7));
						amountTxt3.setVisibility(View.VISIBLE);
						amountTxt3.setText(c.getString(8));
						String rowAccUpdFlg = c.getString(18);
						if(rowAccUpdFlg.equals("1"))
							amountTxt3.setTextColor(Color.BLUE);
						else
							amountTxt3.setTextColor(Color.BLACK);
						amountTxt3.clearFocus();
						ammountList.add(c.getString(8));
						char rowCollected = new StringBuilder(c.getString(5)).reverse()
								.toString().charAt(4);
						collectTxt3.setText(Character.toString(rowCollected));

						Cursor mCursor2 = MainActivity.mydb
								.rawQuery(
										"SELECT 0 Amount FROM  tblFutureCollectionSheet where  Accountno=? and currentDate=? ",
										new String[] { c.getString(5), inputDate });

						if (mCursor2.getCount() != 0) {
							mCursor2.moveToFirst();
							customerTotal += mCursor2.getInt(0);
						}

						mCursor2.close();

						cusTotalEdit.setText(Integer.toString(customerTotal));
						p2 = true;
						position = c.getPosition();

					} 
					else 
					{
						if (p2 == false) {
							accNoTxt3.setText("");
							balanceTxt3.setText("");
							dueTxt3.setText("");
							schemeTxt3.setText("");
							amountTxt3.setVisibility(View.INVISIBLE);
							collectTxt3.setText("");

							accNoTxt4.setText("");
							balanceTxt4.setText("");
							dueTxt4.setText("");
							schemeTxt4.setText("");
							amountTxt4.setVisibility(View.INVISIBLE);
							collectTxt4.setText("");

							accNoTxt5.setText("");
							balanceTxt5.setText("");
							dueTxt5.setText("");
							schemeTxt5.setText("");
							amountTxt5.setVisibility(View.INVISIBLE);
							collectTxt5.setText("");

							accNoTxt6.setText("");
							balanceTxt6.setText("");
							dueTxt6.setText("");
							schemeTxt6.setText("");
							amountTxt6.setVisibility(View.INVISIBLE);
							collectTxt6.setText("");

							accNoTxt7.setText("");
							balanceTxt7.setText("");
							dueTxt7.setText("");
							schemeTxt7.setText("");
							amountTxt7.setVisibility(View.INVISIBLE);
							collectTxt7.setText("");
							return;

						} 
						else 
						{
							if (b1 && (!p3) && c.getString(3).equals(id)) {
								accNoTxt4.setText(c.getString(5));
								accountList.add(c.getString(5));
								if (c.getString(9).equals("2")) {
									String diff = String
											.format("%.0f",
													Double.parseDouble(c
															.getString(20))
															- Double.parseDouble(c
																	.getString(6)));
									balanceTxt4.setText(diff);
								} else
									balanceTxt4.setText(c.getString(6));

								dueTxt4.setText(c.getString(19));
								schemeTxt4.setText(c.getString(7));
								amountTxt4.setVisibility(View.VISIBLE);
								amountTxt4.setText(c.getString(8));
								String rowAccUpdFlg = c.getString(18);
								if(rowAccUpdFlg.equals("1"))
									amountTxt4.setTextColor(Color.BLUE);
								else
									amountTxt4.setTextColor(Color.BLACK);
								amountTxt4.clearFocus();
								ammountList.add(c.getString(8));
								char rowCollected = new StringBuilder(c.getString(5))
										.reverse().toString().charAt(4);
								collectTxt4.setText(Character.toString(rowCollected));

								Cursor mCursor3 = MainActivity.mydb
										.rawQuery(
												"SELECT 0 Amount FROM  tblFutureCollectionSheet where Accountno=? and currentDate=? ",
												new String[] { c.getString(5), inputDate });

								if (mCursor3.getCount() != 0) {
									mCursor3.moveToFirst();
									customerTotal += mCursor3.getInt(0);
								}

								mCursor3.close();

								cusTotalEdit.setText(Integer
										.toString(customerTotal));
								p3 = true;
								position = c.getPosition();

							} 
							else 
							{
								if (p3 == false) {
									accNoTxt4.setText("");
									balanceTxt4.setText("");
									dueTxt4.setText("");
									schemeTxt4.setText("");
									amountTxt4.setVisibility(View.INVISIBLE);
									collectTxt4.setText("");

									accNoTxt5.setText("");
									balanceTxt5.setText("");
									dueTxt5.setText("");
									schemeTxt5.setText("");
									amountTxt5.setVisibility(View.INVISIBLE);
									collectTxt5.setText("");

									accNoTxt6.setText("");
									balanceTxt6.setText("");
									dueTxt6.setText("");
									schemeTxt6.setText("");
									amountTxt6.setVisibility(View.INVISIBLE);
									collectTxt6.setText("");

									accNoTxt7.setText("");
									balanceTxt7.setText("");
									dueTxt7.setText("");
									schemeTxt7.setText("");
									amountTxt7.setVisibility(View.INVISIBLE);
									collectTxt7.setText("");

									return;

								} 
								else 
								{
									if (b1 && (!p4)
											&& c.getString(3).equals(id)) 
									{
										accNoTxt5.setText(c.getString(5));
										accountList.add(c.getString(5));
										if (c.getString(9).equals("2")) {
											String diff = String
													.format("%.0f",
															Double.parseDouble(c
																	.getString(20))
																	- Double.parseDouble(c
																			.getString(6)));
											balanceTxt5.setText(diff);
										} else
											balanceTxt5.setText(c.getString(6));

										dueTxt5.setText(c.getString(19));
										schemeTxt5.setText(c.getString(7));
										amountTxt5.setVisibility(View.VISIBLE);
										amountTxt5.setText(c.getString(8));
										String rowAccUpdFlg = c.getString(18);
										if(rowAccUpdFlg.equals("1"))
											amountTxt5.setTextColor(Color.BLUE);
										else
											amountTxt5.setTextColor(Color.BLACK);
										amountTxt5.clearFocus();
										ammountList.add(c.getString(8));
										char rowCollected =

										new StringBuilder(c.getString(5))
												.reverse().toString().charAt(4);
										collectTxt5.setText(Character
												.toString(rowCollected));

										Cursor mCursor4 = MainActivity.mydb
												.rawQuery(
														"SELECT 0 Amount FROM  tblFutureCollectionSheet where  Accountno=? and currentDate=? ",
														new String[] { c.getString(5), inputDate });

										if (mCursor4.getCount() != 0) {
											mCursor4.moveToFirst();
											customerTotal += mCursor4.getInt(0);
										}

										mCursor4.close();

										cusTotalEdit.setText(Integer
												.toString(customerTotal));
										
										{
											p4 = true;
											position = c.getPosition();
										}
									} 
									else 
									{
										if (p4 == false) {
											accNoTxt5.setText("");
											balanceTxt5.setText("");
											dueTxt5.setText("");
											schemeTxt5.setText("");
											amountTxt5.setVisibility(View.INVISIBLE);
											collectTxt5.setText("");

											accNoTxt6.setText("");
											balanceTxt6.setText("");
											dueTxt6.setText("");
											schemeTxt6.setText("");
											amountTxt6.setVisibility(View.INVISIBLE);
											collectTxt6.setText("");

											accNoTxt7.setText("");
											balanceTxt7.setText("");
											dueTxt7.setText("");
											schemeTxt7.setText("");
											amountTxt7.setVisibility(View.INVISIBLE);
											collectTxt7.setText("");
											return;

										} 
										else
										{
											if (b1 && (!p5)
													&& c.getString(3)
															.equals(id)) 
											{
												accNoTxt6.setText(c.getString(5));
												accountList.add(c.getString(5));
												if (c.getString(9).equals("2")) {
													String diff = String
															.format("%.0f",
																	Double.parseDouble(c
																			.getString(20))
																			- Double.parseDouble(c
																					.getString(6)));
													balanceTxt6.setText(diff);
												} else
													balanceTxt6.setText(c
															.getString(6));

												dueTxt6.setText(c.getString(19));
												schemeTxt6.setText(c.getString(7));
												amountTxt6.setVisibility(View.VISIBLE);
												amountTxt6.setText(c.getString(8));
												String rowAccUpdFlg = c.getString(18);
												if(rowAccUpdFlg.equals("1"))
													amountTxt6.setTextColor(Color.BLUE);
												else
													amountTxt6.setTextColor(Color.BLACK);
												amountTxt6.clearFocus();
												ammountList.add(c.getString(8));
												char rowCollected =

												new StringBuilder(c
														.getString(5)).reverse()
														.toString().charAt(4);
												collectTxt6.setText(Character
														.toString(rowCollected));

												Cursor mCursor5 = MainActivity.mydb
														.rawQuery(
																"SELECT 0 Amount FROM  tblFutureCollectionSheet where  Accountno=? and currentDate=? ",
																new String[] { c.getString(5), inputDate });

												if (mCursor5.getCount() != 0) {
													mCursor5.moveToFirst();
													customerTotal += mCursor5
															.getInt(0);
												}

												mCursor5.close();

												cusTotalEdit.setText(Integer
														.toString(customerTotal));
												
												{
													
													position = c.getPosition();
													p5 = true;
												}
											} 
											else 
											{
												if (p5 == false) {
													accNoTxt6.setText("");
													balanceTxt6.setText("");
													dueTxt6.setText("");
													schemeTxt6.setText("");
													amountTxt6.setVisibility(View.INVISIBLE);
													collectTxt6.setText("");

													accNoTxt7.setText("");
													balanceTxt7.setText("");
													dueTxt7.setText("");
													schemeTxt7.setText("");
													amountTxt7.setVisibility(View.INVISIBLE);
													collectTxt7.setText("");
													return;

												} 
												else 
												{
													if (b1
															&& (!p6)
															&& c.getString(3)
																	.equals(id)) 
													{
														accNoTxt7
																.setText(c.getString(5));
														accountList.add(c.getString(5));
														if (c.getString(9)
																.equals("2")) {
															String diff = String
																	.format("%.0f",
																			Double.parseDouble(c
																					.getString(20))
																					- Double.parseDouble(c
																							.getString(6)));
															balanceTxt7
																	.setText(diff);
														} else
															balanceTxt7
																	.setText(c
																			.getString(6));
														dueTxt7.setText(c
																.getString(19));
														schemeTxt7.setText(c
																.getString(7));
														amountTxt7.setVisibility(View.VISIBLE);
														amountTxt7.setText(c
																.getString(8));
														String rowAccUpdFlg = c.getString(18);
														if(rowAccUpdFlg.equals("1"))
															amountTxt7.setTextColor(Color.BLUE);
														else
															amountTxt7.setTextColor(Color.BLACK);
														amountTxt7.clearFocus();
														ammountList.add(c.getString(8));
														char rowCollected =

														new StringBuilder(c
																.getString(5))
																.reverse()
																.toString()
																.charAt(4);
														collectTxt7
																.setText(Character
																		.toString(rowCollected));

														Cursor mCursor6 = MainActivity.mydb
																.rawQuery(
																		"SELECT 0 Amount FROM  tblFutureCollectionSheet where  Accountno=? and currentDate=? ",
																		new String[] { c.getString(5), inputDate });

														if (mCursor6
																.getCount() != 0) {
															mCursor6.moveToFirst();
															customerTotal += mCursor6
																	.getInt(0);
														}

														mCursor6.close();

														cusTotalEdit
																.setText(Integer
																		.toString(customerTotal));
														
														{
															
															position = c.getPosition();
															p6 = true;
														}
													} 
													else 
													{
														if (p6 == false) 
														{
															accNoTxt7.setText("");
															balanceTxt7.setText("");
															dueTxt7.setText("");
															schemeTxt7
																	.setText("");
															amountTxt7.setVisibility(View.INVISIBLE);
															collectTxt7
																	.setText("");
															return;
														}

													}
												}

											}

										}
										

									}

								}
								

							}

						}
					}

				}
			}
			

		}


	}

	/**
	 * Logs the message under a tag built from "EXCEPTION: " and the method name, then shows a
	 * modal dialog titled with that name.
	 */
	private void messageBox(String method, String message) {
		
			Log.d("EXCEPTION: " + method, message);

			AlertDialog.Builder messageBox = new AlertDialog.Builder(this);
			messageBox.setTitle(method);
			messageBox.setMessage(message);
			// With cancelling turned off, Back or a touch outside will not close it; only the OK
			// button does.
			messageBox.setCancelable(false);
			messageBox.setNeutralButton("OK", null);
			messageBox.show();
	}

	/**
	 * Closes c after the framework's own teardown. This is the sheet cursor or the find cursor,
	 * whichever was assigned last.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	
		c.close();
	}

	/**
	 * Hides the soft keyboard using the search field's window token, so Find and Previous leave
	 * the result area unobscured.
	 */
	public void hideKeybord() {

		  InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		  
		  
		  // HIDE_NOT_ALWAYS leaves the keyboard up if the user explicitly forced it open, and
		  // hides it otherwise.
		  imm.hideSoftInputFromWindow(findTxt.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	
	}

}
