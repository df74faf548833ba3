/*
 * Stores event records (title, message, time) in the EventInfo table of the database opened
 * through DatabaseHelper. The four-argument constructor keeps the fields and creates the table if
 * needed; insert writes those fields as a row; GetEventList reads every row, highest id first;
 * delEvent deletes by time; Del drops a table. Each method opens its own helper and writable
 * database and closes both in finally, so nothing stays open between calls. Caught SQL errors end
 * in a false result or an empty list.
 */
package com.fenvebex.lb.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.fenvebex.lb.bean.EventInfo;

import java.util.ArrayList;
import java.util.List;

public class Event {
	
	private Context context;
	
	/**
	 * The order of TableColumn fixes cursor indices 0 to 2 read in GetEventList; Id is not among
	 * them.
	 */
	static final  String TableName = "EventInfo";
	static final  String[] TableColumn = new String[] {
		"Title","Msg","Time",
	};
	
	private String title;
	private String message;
	private String time;
	
	public Event(Context context)
	{	
		this.context = context;
	}
	
	public Event()
	{	
		
	}
	
	public Event(Context context,String title,String eventMessage,String time)
	{	
		this.context = context;
		this.title = title;
		this.message = eventMessage;
		this.time = time;
		SQLiteDatabase db = null;
		DatabaseHelper dbHelper = null;
		String sql = null;
		
		// With a null context the fields are still set, but no table is created.
		if(context!=null)
		{
			try
			{
				dbHelper = new DatabaseHelper(this.context, null);
				db = dbHelper.getWritableDatabase();
	            // IF NOT EXISTS makes each construction harmless when the table is already there.
	            sql = "CREATE TABLE IF NOT EXISTS " + TableName +" (Id INTEGER PRIMARY KEY AUTOINCREMENT,Title VARCHAR,Msg VARCHAR,Time VARCHAR)";
	            db.execSQL(sql);
			}
			catch(SQLException e)
			{}
			finally
			{
				if(db!=null)
				{
					db.close();
					db = null;
				}
				if (dbHelper != null)
				{
					dbHelper.close();
					dbHelper = null;
				}
			}
		}
	}
	
	public void insert()
	{
		SQLiteDatabase db = null;
		DatabaseHelper dbHelper = null;
		ContentValues cv = null;
		
		try
		{
			cv = new ContentValues();
			// Keys must match the column names in the CREATE statement.
			cv.put("Title", title);
			cv.put("Msg", this.message);
			cv.put("Time", time);
			
			dbHelper = new DatabaseHelper(context, null);
			db = dbHelper.getWritableDatabase();
			db.insert(TableName, null, cv);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(db!=null)
			{
				db.close();
				db = null;
			}
			
			if (dbHelper != null)
			{
				dbHelper.close();
				dbHelper = null;
			}
		}
	}
	
	/**
	 * 列出所告警
	 * 
	 * @return
	 */
	private List<EventInfo> GetEventList(Context context)
	{
		// A null context returns null rather than an empty list, so callers must check for both.
		List<EventInfo> data = null;
		if(context!=null)
		{
			EventInfo event = null; 
			DatabaseHelper dbHelper = null;
			SQLiteDatabase db = null;	
			data = new ArrayList<EventInfo>();
			Cursor cursor = null;
			try
			{
				dbHelper = new DatabaseHelper(context, null);
				db = dbHelper.getWritableDatabase();
				cursor = db.query(TableName, TableColumn, null,
					null, null, null, "id desc");
				if(cursor.getCount()>0)
				{
				    while(cursor.moveToNext())
				    {
				    	event = new EventInfo();
				    	event.setTitle(cursor.getString(0));
				    	event.setMessage(cursor.getString(1));
				    	event.setTime(cursor.getString(2));
				    	data.add(event);
				    	event = null;
				    }
				    cursor.close();
				}
			}
			catch(SQLException e)
			{
				// Rows added before an SQLException are discarded, so the caller gets an empty
				// list rather than a partial one.
				data.clear();
			}
			finally
			{
				if(cursor!=null)
				{
					cursor.close();
				}
				if(db!=null)
				{
					db.close();
					db = null;
				}
				if (dbHelper != null)
				{
					dbHelper.close();
					dbHelper = null;
				}
			}
		}
		return data;
	}
	
	public List<EventInfo> GetEventList()
	{
		return GetEventList(context);
	}
	
	/**
	 * Sets the context, then drops the whole EventInfo table; inserts find no table until the
	 * four-argument constructor creates it again.
	 */
	public boolean Del(Context context) {
		this.context = context;
		return Del("EventInfo");
	}
	
	public boolean delEvent(String time)
	{
		boolean result = false;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		DatabaseHelper dbHelper = null;
		if(this.context!=null&&time!=null)
		{
			// The time is trimmed first; null, blank or a missing context returns false without
			// opening the database.
			time = time.trim();
			if(time.length()>0)
			{
				try
				{
					dbHelper = new DatabaseHelper(this.context, null);
					db = dbHelper.getWritableDatabase();
					cursor = db.query(TableName, TableColumn, "Time=?", new String[] {time}, null, null, null);
					// Deletes only when exactly one row has this Time. If two events share a time,
					// the count is 2, nothing is deleted and the result is false.
					if(Integer.valueOf(cursor.getCount())==1)
					{
					    cursor.moveToFirst();
					    if (db.delete(TableName, "Time=?", new String[] {time}) > 0)
					    	result = true;
				    }
				    cursor.close();
				}
				catch(SQLException e)
				{}
				finally 
				{
					if(db!=null)
					{
						db.close();
						db = null;
					}
					if (dbHelper != null)
					{
						dbHelper.close();
						dbHelper = null;
					}
				}	
			}
		}
		return result;
	}
	
	public boolean Del(String dbName)
	{
		boolean result = false;
		SQLiteDatabase db = null;
		DatabaseHelper dbHelper = null;
		if(context!=null)
		{
			try
			{
				dbHelper = new DatabaseHelper(context, null);
				db = dbHelper.getWritableDatabase();
				// dbName is placed into the statement as the table name; the result is true only
				// when execSQL returns without an SQLException.
				db.execSQL("drop table " + dbName);
				result = true;
			}
			catch(SQLException e)
			{}
			finally 
			{
				if(db!=null)
				{
					db.close();
					db = null;
				}
				if (dbHelper != null)
				{
					dbHelper.close();
					dbHelper = null;
				}
			}	
		}
		return result;
	}
}
