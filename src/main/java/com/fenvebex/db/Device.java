/*
 * Stores camera device records (id, main password, name, WAN password and status) in a local
 * SQLite table and offers insert, delete, lookup, listing and update operations on it. The
 * constructor creates the table if it is missing, and every method after that builds its own
 * DatabaseHelper and writable database, runs one query or change, and closes both in a finally
 * block. No connection is kept between calls, so the methods share only the context and the table
 * and column constants. Rows are matched by id through a parameterized "Devid=?" selection. SQL
 * errors are caught inside the methods and turned into a default result such as false, null, an
 * empty list or an empty string.
 */
package com.fenvebex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenvebex.lb.bean.DevInfo;

import java.util.ArrayList;

/**
 * 本地数据库的摄像头设备列表操作接口
 *
 */
public class Device
{
    /**
     * Used to build a new DatabaseHelper for each operation; when it is null the constructor skips
     * table creation, and several methods return their empty result at once.
     */
    private Context context;
    
    final static String TableName = "Device_NEW";
    /**
     * The order of this array fixes the cursor indexes read below: 0 id, 1 main password, 2 name,
     * 3 WAN password, 4 status.
     */
    final static String[] TableColumn = new String[] { "Devid", "Password", "Name", "WanPassword", "Status" };
    
    public Device(Context context)
    {
        this.context = context;
        
        // 通过context去创建DatabaseHelper对象
        if (this.context != null)
        {
            // 创建或打开（如果表存在，则不创建）表
            DatabaseHelper dh = null;
            SQLiteDatabase db = null;
            try
            {
                dh = new DatabaseHelper(this.context, null);
                db = dh.getWritableDatabase();
                // IF NOT EXISTS keeps an existing table and its rows, so building Device again is
                // harmless; no column is declared unique, so one row per id depends on the check
                // in insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TableName + " (" + TableColumn[0] + " VARCHAR,"//设备id
                                                                         + TableColumn[1] + " VARCHAR,"  //密码
                                                                         + TableColumn[2] + " VARCHAR," //名称
                                                                         + TableColumn[3] + " VARCHAR , " //WAN密码
                                                                         + TableColumn[4] + " INTEGER);"); //状态
                
            }
            catch (SQLException sqle)
            {
                // 建表失败时忽略
            }
            finally
            {
                // The database is closed before the helper, and each is null-checked because
                // creating either one may have failed before it was assigned.
                if (db != null)
                {
                    db.close();
                }
                if (dh != null)
                {
                    dh.close();
                }
            }
            
        }
    }
    
    /**
     * 新增一个摄像头设备
     * 
     * @param niacInfo
     * @return 已存在或保存失败返回false, 否则true
     */
    public boolean insert(DevInfo niacInfo)
    {
        
        // A record with a null id is not stored, yet true is returned; a null niacInfo itself
        // would throw here, before the try block.
        if (niacInfo.getDevid() == null)
        {
            return true;
        }
        System.out.println("insert:" + niacInfo.getUserName());
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        
        try
        {
            dh = new DatabaseHelper(this.context, null);
            db = dh.getWritableDatabase();
            
            // 查看是否已经存在
            Cursor cursor = db.query(TableName, TableColumn, TableColumn[0] + "=?", new String[] { niacInfo.getDevid() }, null, null, null);
            
            try
            {
                // Any row that already has this id stops the insert, so inserting id A twice
                // returns true and then false.
                if (cursor.getCount() >= 1)
                {
                    return false;
                }
            }
            finally
            {
                // The cursor has its own finally so the early return false still closes it; the
                // outer finally then closes the database and helper.
                cursor.close();
            }
            
            ContentValues values = new ContentValues();
            values.put(TableColumn[0], niacInfo.getDevid());
            values.put(TableColumn[1], niacInfo.getPassword());
            values.put(TableColumn[2], niacInfo.getName());
            values.put(TableColumn[3], niacInfo.getWanPassword());
            values.put(TableColumn[4], niacInfo.getStatus());
            dh = new DatabaseHelper(this.context, null);
            db.insert(TableName, null, values);
            
            return true;
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (db != null)
            {
                db.close();
            }
            if (dh != null)
            {
                dh.close();
            }
        }
        // Reached only after an exception was caught, so the device was not saved.
        return false;
    }
    
    /**
     * 删除所有设备
     * 
     * @return 删除了记录返回true
     */
    public boolean delAllDevice()
    {
        boolean ret = false;
        // Without a context, false is returned and the database is not opened.
        if (this.context == null)
        {
            return false;
        }
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        try
        {
            dh = new DatabaseHelper(this.context, null);
            db = dh.getWritableDatabase();
            
            // 查询条数
            Cursor cursor = db.query(TableName, TableColumn, null, null, null, null, null);
            
            Integer rowCount = cursor.getCount();
            System.out.println("delete All RowCount=" + rowCount);
            
            // The row count is read first so an empty table returns false without a DELETE; a null
            // where clause deletes every row and returns how many were removed, so ret is true
            // when at least one row went.
            if (rowCount != 0)
            {
                cursor.moveToFirst();
                
                if (db.delete(TableName, null, null) > 0)
                {
                    ret = true;
                }
            }
            cursor.close();
            
        }
        catch (SQLException sqle)
        {
            sqle.printStackTrace();
        }
        finally
        {
            if (db != null)
            {
                db.close();
            }
            if (dh != null)
            {
                dh.close();
            }
        }
        
        return ret;
        
    }
    
    /**
     * 删除某个摄像头设备
     * 
     * @param devId
     * @return 删除了记录返回true
     */
    public boolean del(String devId)
    {
        if (this.context == null)
        {
            return false;
        }
        
        if (devId == null)
        {
            return false;
        }
        
        // The id is trimmed before use, so " A " deletes the row stored as "A"; null, empty or
        // blank ids return false without opening the database.
        String key = devId.trim();
        
        if (key.length() <= 0)
        {
            return false;
        }
        
        boolean ret = false;
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        try
        {
            dh = new DatabaseHelper(this.context, null);
            db = dh.getWritableDatabase();
            
            // 查询条数
            Cursor cursor = db.query(TableName, TableColumn, TableColumn[0] + "=?", new String[] { key }, null, null, null);
            
            Integer rowCount = cursor.getCount();
            System.out.println("delete RowCount=" + rowCount);
            
            if (rowCount >= 1)
            {
                // 找到指定记录，将指针移到第一条记录
                cursor.moveToFirst();
                
                // The delete runs only after the query found a match, and it removes every row
                // with this id, so two rows sharing an id are both deleted and ret is true.
                ret = (db.delete(TableName, TableColumn[0] + "=?", new String[] { key }) > 0) ? true : false;
            }
            
            cursor.close();
        }
        catch (SQLException sqle)
        {
            sqle.printStackTrace();
        }
        finally
        {
            if (db != null)
            {
                db.close();
            }
            if (dh != null)
            {
                dh.close();
            }
        }
        
        return ret;
        
    }
    
    /**
     * 判断一个摄像头设备是否存在
     * 
     * @param key
     * @return 存在返回true
     */
    public boolean isExist(String key)
    {
        // Like del, this checks the context first, but the key is not trimmed here, so " A " will
        // not match a row stored as "A".
        if (this.context == null)
        {
            return false;
        }
        
        boolean ret = false;
        
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        try
        {
            dh = new DatabaseHelper(this.context, null);
            db = dh.getWritableDatabase();
            
            // 查询条数
            Cursor cursor = db.query(TableName, TableColumn, TableColumn[0] + "=?", new String[] { String.valueOf(key) }, null, null, null);
            
            Integer rowCount = cursor.getCount();
            
            // Any positive count means the device exists, unlike the single-record reads below,
            // which need exactly one matching row.
            if (rowCount.intValue() > 0)
            {
                ret = true;
            }
            
            cursor.close();
        }
        catch (SQLException sqle)
        {
            // 查询失败视为不存在
        }
        finally
        {
            if (db != null)
            {
                db.close();
            }
            if (dh != null)
            {
                dh.close();
            }
        }
        
        return ret;
    }
    
    /**
     * get dev info from local db which have save by userInfo
     * 
     * @param key
     * @return devInfo
     */
    public DevInfo getDevInfo(String key)
    {
        DevInfo devInfo = null;
        
        // TextUtils.isEmpty is true for null or zero length, so such a key returns null without a
        // query.
        if (TextUtils.isEmpty(key))
            return devInfo;
        
        System.out.println("device_id : " + key);
        
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        
        try
        {
            dh = new DatabaseHelper(this.context, null);
            db = dh.getWritableDatabase();
            
            // 查询
            Cursor cursor = db.query(TableName, TableColumn, TableColumn[0] + "=?", new String[] { key }, null, null, null);
            
            Integer rowCount = cursor.getCount();
            try
            {
                // Only an exact single match builds a DevInfo; zero rows or duplicate ids both
                // give null. Columns are read by index in TableColumn order.
                if (rowCount == 1)
                {
                    cursor.moveToFirst();
                    devInfo = new DevInfo();
                    devInfo.setDevid(cursor.getString(0));
                    devInfo.setPassword(cursor.getString(1));
                    devInfo.setName(cursor.getString(2));
                    devInfo.setWanPassword(cursor.getString(3));
                    devInfo.setStatus(cursor.getInt(4));
                    System.out.println(devInfo.getUserName() + "..." + devInfo.getDevid());
                }
            }
            finally
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Returning from the catch still runs the finally below, so the database and helper
            // are closed before whatever devInfo holds is returned.
            return devInfo;
        }
        finally
        {
            if (db != null)
            {
                db.close();
            }
            if (dh != null)
            {
                dh.close();
            }
        }
        return devInfo;
    }
    
    /**
     * Returns null only when the context is null; otherwise a list, which is empty when the table
     * has no rows or the query fails with an SQLException.
     */
    public ArrayList<DevInfo> GetDevList()
    {
        ArrayList<DevInfo> m_devList = null;
        if (this.context == null)
        {
            return m_devList;
        }
        
        m_devList = new ArrayList<DevInfo>();
        
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        
        try
        {
            dh = new DatabaseHelper(this.context, null);
            db = dh.getWritableDatabase();
            
            // 查询
            Cursor cursor = db.query(TableName, TableColumn, null, null, null, null, null);
            
            try
            {
                if (cursor.getCount() > 0)
                {
                    // A new cursor sits before the first row, so moveToNext visits every row
                    // starting with the first; the getCount check only skips the loop for an empty
                    // result.
                    while (cursor.moveToNext())
                    {
                        DevInfo info = new DevInfo();
                        info.setDevid(cursor.getString(0));
                        info.setPassword(cursor.getString(1));
                        info.setName(cursor.getString(2));
                        info.setWanPassword(cursor.getString(3));
                        System.out.println(info.getUserName() + "..." + info.getDevid());
                        m_devList.add(info);
                    }
                }
            }
            finally
            {
                cursor.close();
            }
            
        }
        catch (SQLException e)
        {
            // Rows collected before the failure are dropped, so the caller gets an empty list
            // rather than a partial one.
            m_devList.clear();
            
            return m_devList;
        }
        finally
        {
            if (db != null)
            {
                db.close();
            }
            if (dh != null)
            {
                dh.close();
            }
        }
        return m_devList;
    }
    
    /**
     * 更新摄像头设备信息
     * 
     * @param niacInfo
     */
    public void updateDevInfo(DevInfo niacInfo)
    {
        // A null record is ignored; the row to change is found by the record's own id, so the id
        // itself cannot be changed through this method.
        if (niacInfo == null)
        {
            return;
        }
        
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        try
        {
            dh = new DatabaseHelper(this.context, null);
            db = dh.getWritableDatabase();
            // The update runs in a transaction that is marked successful only when some row
            // matched, so endTransaction commits a change to an existing device and otherwise
            // rolls back; no row is added for an unknown id.
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put(TableColumn[0], niacInfo.getDevid());
            values.put(TableColumn[1], niacInfo.getPassword());
            values.put(TableColumn[2], niacInfo.getName());
            values.put(TableColumn[3], niacInfo.getWanPassword());
            values.put(TableColumn[4], niacInfo.getStatus());
            
            // String.valueOf turns a null id into the text "null", so the update then matches only
            // a row whose id is that four-letter string.
            if (db.update(TableName, values, TableColumn[0] + "=?", new String[] { String.valueOf(niacInfo.getDevid()) }) > 0)
            {
                db.setTransactionSuccessful();
            }
            db.endTransaction();
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (db != null)
            {
                db.close();
            }
            if (dh != null)
            {
                dh.close();
            }
        }
        
    }
    
    /**
     * 修改摄像头的设备密码	  main password
     * 
     * @param user  设备id
     * @param pwd  新密码
     */
    public void updatePwd(String user, String pwd)
    {
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        try
        {
            dh = new DatabaseHelper(this.context, null);
            db = dh.getWritableDatabase();
            db.beginTransaction();
            
            ContentValues values = new ContentValues();
            
            // Only the password column is put, so the name, WAN password and status of the
            // matching row stay as they are.
            values.put(TableColumn[1], pwd);
            
            // user is the device id; as in updateDevInfo, the change is committed only when at
            // least one row had that id.
            if (db.update(TableName, values, TableColumn[0] + "=?", new String[] { String.valueOf(user) }) > 0)
            {
                db.setTransactionSuccessful();
            }
            db.endTransaction();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (db != null)
            {
                db.close();
            }
            if (dh != null)
            {
                dh.close();
            }
        }
    }
    
    /**
     * 修改摄像头的WAN密码       update wan password
     * 
     * @param user  设备id
     * @param pwd  新密码
     */
    public void updateWanPwd(String user, String pwd)
    {
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        try
        {
            dh = new DatabaseHelper(this.context, null);
            db = dh.getWritableDatabase();
            db.beginTransaction();
            
            ContentValues values = new ContentValues();
            
            // Index 3 is the WAN password column, so only that column of the matching row is
            // replaced and the main password is left alone.
            values.put(TableColumn[3], pwd);
            
            // A null user becomes the text "null" through String.valueOf, and zero matching rows
            // leave the transaction unmarked so nothing is committed.
            if (db.update(TableName, values, TableColumn[0] + "=?", new String[] { String.valueOf(user) }) > 0)
            {
                db.setTransactionSuccessful();
            }
            db.endTransaction();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (db != null)
            {
                db.close();
            }
            if (dh != null)
            {
                dh.close();
            }
        }
    }
    
    /**  get main password
     * 
     * @param strAlias
     *            uid
     * @return 密码，未找到返回空串
     */
    public String GetPassword(String strAlias)
    {
        if ((context == null))
            return "";
        
        if (strAlias == null)
            return "";
        // The id is trimmed, so " A " finds the row "A"; a null context, null id or blank id
        // returns the empty string without a query.
        String alias = strAlias.trim();
        if (alias.length() <= 0)
            return "";
        
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        String key = "";
        
        try
        {
            
            dh = new DatabaseHelper(this.context, null);
            db = dh.getWritableDatabase();
            // 查询
            Cursor cursor = db.query(TableName, TableColumn, TableColumn[0] + "=?", new String[] { alias }, null, null, null);
            
            Integer rowCount = cursor.getCount();
            
            // Index 1 is the Password column; zero matches or duplicate ids leave key as the empty
            // string, so the caller cannot tell a missing device from an empty password.
            if (rowCount == 1)
            {
                cursor.moveToFirst();
                
                key = cursor.getString(1);
                
            }
            cursor.close();
            
        }
        catch (SQLException e)
        {
            // On an SQLException the empty string is returned, and the finally block still closes
            // the database and helper.
            return key;
        }
        finally
        {
            if (db != null)
            {
                db.close();
            }
            if (dh != null)
            {
                dh.close();
            }
        }
        
        return key;
    }
    
    /**  get wan password
     * 
     * @param strAlias 
     *            uid
     * @return WAN密码，未找到返回空串
     */
    public String GetWanPassword(String strAlias)
    {
        // Same checks and lookup as GetPassword, except the null id and null context are tested
        // together.
        if ((strAlias == null) || (context == null))
            return "";
        String alias = strAlias.trim();
        if (alias.length() <= 0)
            return "";
        
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        String key = "";
        
        try
        {
            
            dh = new DatabaseHelper(this.context, null);
            db = dh.getWritableDatabase();
            // 查询
            Cursor cursor = db.query(TableName, TableColumn, TableColumn[0] + "=?", new String[] { alias }, null, null, null);
            
            Integer rowCount = cursor.getCount();
            
            if (rowCount == 1)
            {
                cursor.moveToFirst();
                
                // Index 3 is the WanPassword column, read only when exactly one row has this id.
                key = cursor.getString(3);
                
            }
            cursor.close();
            
        }
        catch (SQLException e)
        {
            // On an SQLException the empty string is returned, the same as when no single matching
            // row is found.
            return key;
        }
        finally
        {
            if (db != null)
            {
                db.close();
            }
            if (dh != null)
            {
                dh.close();
            }
        }
        
        return key;
    }
}
