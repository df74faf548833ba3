package com.fenvebex.lb.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.fenvebex.lb.bean.AccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved login accounts in the Account table. Every method opens its own helper and closes it
 * again.
 */
public class Account {

	private final Context context;

	static final String TableName = "Account";
	static final String[] TableColumn = new String[] {
		"User", "Password",
	};

	/**
	 * Creates the table if it is missing.
	 */
	public Account(Context context)
	{
		this.context = context;
		SQLiteDatabase db = null;
		DatabaseHelper dbHelper = null;
		try
		{
			dbHelper = new DatabaseHelper(context, null);
			db = dbHelper.getWritableDatabase();
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TableName + " (User VARCHAR PRIMARY KEY,Password VARCHAR)");
		}
		catch(SQLException e)
		{}
		finally
		{
			if(db != null) db.close();
			if(dbHelper != null) dbHelper.close();
		}
	}

	/**
	 * 列出所有账号，按用户名排序。
	 */
	public List<AccountInfo> GetUserList()
	{
		List<AccountInfo> data = new ArrayList<AccountInfo>();
		SQLiteDatabase db = null;
		DatabaseHelper dbHelper = null;
		try
		{
			dbHelper = new DatabaseHelper(context, null);
			db = dbHelper.getReadableDatabase();
			Cursor cursor = db.query(TableName, TableColumn, null, null, null, null, "User");
			while(cursor.moveToNext())
			{
				data.add(new AccountInfo(cursor.getString(0), cursor.getString(1)));
			}
			cursor.close();
		}
		catch(SQLException e)
		{
			data.clear();
		}
		finally
		{
			if(db != null) db.close();
			if(dbHelper != null) dbHelper.close();
		}
		return data;
	}

	/**
	 * Returns true only if a row was removed.
	 */
	public boolean del(String user)
	{
		boolean result = false;
		SQLiteDatabase db = null;
		DatabaseHelper dbHelper = null;
		try
		{
			dbHelper = new DatabaseHelper(context, null);
			db = dbHelper.getWritableDatabase();
			result = db.delete(TableName, "User=?", new String[] {user}) > 0;
		}
		catch(SQLException e)
		{}
		finally
		{
			if(db != null) db.close();
			if(dbHelper != null) dbHelper.close();
		}
		return result;
	}
}
