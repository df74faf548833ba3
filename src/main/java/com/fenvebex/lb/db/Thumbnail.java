/*
 * Stores one PNG thumbnail per device id in a SQLite table, together with the time it was saved.
 * Each operation that passes its argument checks opens its own DatabaseHelper and database, does
 * one query or write, and closes both before returning, so an instance never keeps a connection
 * open. The constructor creates the table when given a context; Get, Set, Del and Clear then read,
 * upsert and delete rows keyed by the trimmed, lower-cased id. Get returns a new instance filled
 * with the decoded bitmap and parsed date, while Set rescales and frames the image before storing
 * it.
 */
package com.fenvebex.lb.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Thumbnail {
	private static final String tag = "Thumbnail";
	private Context context;
	private final String TableName = "Thumbnail";
	private String DevId;
	private Date Date;
	private Bitmap Data;
	/**
	 * Set writes the Date column with this pattern and Get parses it back with the same one, so a
	 * stored value in any other form makes Get fail with a ParseException and return null.
	 */
	private final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");
	
	public Thumbnail(){}
	/**
	 * With a null context nothing is created and the instance keeps no context, so the no-argument
	 * overloads of Get, Del, Set and Clear will return null or false until setContext is called.
	 */
	public Thumbnail(Context context)
	{
		if(context == null)	return;
		this.context = context;
		
		DatabaseHelper DBhelper = null;
		SQLiteDatabase db = null;
		try 
		{
			DBhelper = new DatabaseHelper(this.context, null);
			db = DBhelper.getWritableDatabase();

			// The Date column is declared TIME but holds the text produced by formatter; a
			// SQLException here is only logged, and later calls will then fail on the missing
			// table.
			db.execSQL(
				    "CREATE TABLE IF NOT EXISTS "+ TableName +" (DevId VARCHAR PRIMARY KEY," +
				     "Date TIME," +
				     "Image BLOB);"
					);
		}
		catch(SQLException SE)
		{
			Log.e(tag, "SQLException");
		}
		finally
		{
        	if(db != null) db.close();
        	if(DBhelper != null) DBhelper.close();
		}
	}
	
	public String GetId(){return this.DevId;}
	public void setId(String DevId){this.DevId = DevId;}
	
	public Date GetDate(){return this.Date;}
	public void setDate(Date Date){this.Date = Date;}
	
	public Bitmap GetBitmap(){return this.Data;}
	public void setBitmap(Bitmap Data){this.Data = Data;}
	
	public void setContext(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Falls back to this instance's own id and context; the result is a separate Thumbnail, and
	 * this object's fields are not updated.
	 */
	public Thumbnail Get()
	{
		return Get(this.DevId);
	}
	public Thumbnail Get(String DevId)
	{
		return Get(this.context, DevId);
	}
	public Thumbnail Get(Context context, String DevId)
	{
		if(context == null) return null;				
		if(DevId==null) return null;
		
		if(DevId.trim().length()==0){
			Log.e(tag,"devId is empty string.");
			return null;
		}
		// Ids are normalised the same way in Get, Set and Del, so " ABC " and "abc" refer to the
		// same row.
		DevId = DevId.trim().toLowerCase();
		
    	Thumbnail cur = null;
    	SQLiteDatabase db = null;
    	Cursor cursor = null;
    	DatabaseHelper DBhelper = null;
        try
        {
        	DBhelper = new DatabaseHelper(context, null);
        	db = DBhelper.getReadableDatabase();

        	cursor = db.query(TableName, new String[]{"DevId", "Date", "Image"}, "DevId=?", new String[]{DevId}, null, null, null);

        	// DevId is the primary key, so a match yields exactly one row; zero rows leaves cur
        	// null.
        	if(Integer.valueOf(cursor.getCount()) == 1 && cursor.moveToFirst())
        	{
                String validSearch = cursor.getString(0);		//map the DevID value
        		// Column 0 is DevId from the projection above, and it is compared against the
        		// normalised key before a result is built.
        		if (validSearch!=null && validSearch.equals(DevId) ) {
        			cur = new Thumbnail();
                	cur.setId(cursor.getString(cursor.getColumnIndex("DevId")));		//map the DevID to variable 'cur' value
                	byte[] tmpBlob = cursor.getBlob(cursor.getColumnIndex("Image"));			//Image
                	// BitmapFactory returns null for bytes it cannot decode, so the returned
                	// object can carry a null bitmap.
                	cur.setBitmap(BitmapFactory.decodeByteArray(tmpBlob,0,tmpBlob.length));	//map the Image to variable 'cur' value
                	cur.setDate(formatter.parse(cursor.getString(cursor.getColumnIndex("Date"))));	//Date
        		}        		
        	}
       	    cursor.close();        	
        }
        catch(SQLException e)
        {
       	    Log.e(tag, "SQLException.");
        }  
        catch(ParseException e)
        {
       	    Log.e(tag, "ParseException.");
        }  
        
		finally
		{
        	if(db != null) db.close();
	        if(DBhelper != null) DBhelper.close();
		}
        // Null means no row, invalid input or a logged SQL or parse error; callers cannot tell
        // these apart.
        return cur;
	}	
	
	
	public boolean Del()
	{
		return Del(this.context, this.DevId);
	}
	public boolean Del(String DevId)
	{
		return Del(this.context, DevId);
	}
	/**
	 * True only when a row was actually removed, so deleting an unknown id returns false without
	 * any error.
	 */
	public boolean Del(Context context, String DevId) 
	{
		if(context == null) return false;
		if(DevId==null) return false;	
	    boolean bRet = false;
	    
	    if(DevId.trim().length()==0){
			Log.e(tag,"devId is empty string.");
			return bRet;
		}
		DevId = DevId.trim().toLowerCase();
	    
	    SQLiteDatabase db = null;
    	DatabaseHelper DBhelper = null;
		try 
		{
			DBhelper = new DatabaseHelper(context, null);
			db = DBhelper.getWritableDatabase();
			
			int intRet = db.delete(TableName,"DevId=?",new String[]{DevId});
			if(Integer.valueOf(intRet) > 0)    
		    	bRet = true;
		}
		catch(SQLException SE)
		{
       	 	Log.e(tag, "SQLException.");
		}	
		finally
		{
        	if(db != null) db.close();
        	if(DBhelper != null) DBhelper.close();
		}
		return bRet;
	}
	
	/**
	 * Returns false both on a SQL error and when the table was already empty, since no rows were
	 * deleted.
	 */
	public boolean Clear()
	{
		if(this.context == null){
			Log.e(tag, "context is null.");
			return false;	
		}
	    boolean bRet = false;
	    
	    SQLiteDatabase db = null;
    	DatabaseHelper DBhelper = null;
		try 
		{
			DBhelper = new DatabaseHelper(this.context, null);
			db = DBhelper.getWritableDatabase();
			
			int intRet = db.delete(TableName,null,null);
			if(Integer.valueOf(intRet) > 0)    
		    	bRet = true;
		}
		catch(SQLException SE)
		{
       	 	Log.e(tag, "SQLException.");
		}	
		finally
		{
        	if(db != null) db.close();
        	if(DBhelper != null) DBhelper.close();
		}
		return bRet;
	}	
	
	public boolean Set()
	{
		return Set(this.DevId, this.Data);
	}
	public boolean Set(String DevId, Bitmap Image)
	{
		return Set(this.context, DevId, Image);
	}
	public boolean Set(Context context, String DevId, Bitmap Image)
	{
		if(context == null) {
			Log.e(tag, "context is null.");
			return false;
		}
		if(DevId==null ||Image==null) {
			Log.e(tag, "Image or DevId is null.");
			return false;
		}
	    boolean bRet = false;
	    
        if(DevId.trim().length()==0){
			Log.e(tag,"devId is empty string.");
			return bRet;
		}
		DevId = DevId.trim().toLowerCase();
		Log.e(tag, "Set By "+DevId);
	    
	    SQLiteDatabase db = null;
    	DatabaseHelper DBhelper = null;
        try
        {
        	DBhelper = new DatabaseHelper(context, null);
        	db = DBhelper.getWritableDatabase();

        	// Checks for an existing row before the transaction starts, so the write below can
        	// choose between update and insert.
        	Cursor cursor = db.query(TableName, new String[]{"DevId"}, "DevId=?", new String[]{DevId}, null, null, null);
        	Integer exist = Integer.valueOf(cursor.getCount());
        	cursor.close();
        	
        	db.beginTransaction();
        	int intRet  = -1;
      		
        	// The output is always exactly 640x480 whatever the source shape, so a 1280x720 image
        	// is halved in width but scaled to two thirds in height.
        	Bitmap scaledBitmap = Bitmap.createScaledBitmap(Image, 640, 480, true /*filter*/);
        	// Canvas can only draw into a mutable bitmap, so an immutable result is copied first.
        	if(!scaledBitmap.isMutable()) scaledBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
        	int width = scaledBitmap.getWidth();
        	int height = scaledBitmap.getHeight();
            // create a canvas object and tell the system that 
            // the canvas object will draw into our bitmap.
            Canvas canvas = new Canvas(scaledBitmap);
            // define a paint object
            Paint paint = new Paint();
            // set the paint object color
            paint.setColor(Color.parseColor("#C8C8C8"));

        
            // draw a 2px grey border around the image
            canvas.drawRect(new Rect(0,0,width,2), paint);
            // At 480 rows high this band covers rows 478 and 479; the other three rectangles do
            // the same for the top, left and right edges.
            canvas.drawRect(new Rect(0,height-2,width,height), paint);
            canvas.drawRect(new Rect(0,0,2,height), paint);
            canvas.drawRect(new Rect(width-2,0,width,height), paint);

            canvas.save();
            canvas.restore();
        	
	    	ByteArrayOutputStream os = new ByteArrayOutputStream();
	    	scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
	    	// The PNG bytes are already held in os, so the scaled bitmap's pixel memory can be
	    	// released here.
	    	scaledBitmap.recycle();
        	
        	if(exist == 1) {
        		ContentValues cv = new ContentValues();
        		cv.clear();
        		cv.put("DevId", DevId);
	    		cv.put("Date", formatter.format(new Date()));
	    		cv.put("Image", os.toByteArray());
        		intRet = db.update(TableName, cv, "DevId=?", new String[]{DevId});
        	}
        	else {
        		ContentValues cv = new ContentValues();
        		cv.clear();

	    		cv.put("DevId", DevId);
	    		cv.put("Date", formatter.format(new Date()));
	    		cv.put("Image", os.toByteArray());
	    		 
	    		// insert returns the new row id, or -1 on failure, so any positive id counts as
	    		// success below.
	    		intRet = Long.valueOf(db.insert(TableName, null, cv)).intValue();
        	}
       	    
            // update returns the number of changed rows; if this is zero or less the transaction
            // ends without being marked successful and the write is rolled back.
            if(intRet > 0){
            	db.setTransactionSuccessful();
       	        bRet = true;
            }
       	    
            db.endTransaction();
        }
        catch(SQLException SE)
        {
       	 Log.e(tag, "SQLException.");
        }        
        finally
        { 
        	// If an exception was thrown after beginTransaction, the transaction is still open
        	// here and is ended (rolled back) before the database is closed.
        	if(db != null && db.inTransaction()) db.endTransaction();
        	if(db != null) db.close();
        	if(DBhelper != null) DBhelper.close();
        }
        
        return bRet;
	}
}
