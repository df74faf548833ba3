/*
 * A first-in first-out queue of Bitmaps, locked on the queue object, that keeps at most 30
 * entries, or 15 after setMin, by dropping the oldest on add. poll removes the head and returns
 * null when empty; pollAll copies the contents without removing them.
 */
package x1.Studio.Core;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class QueueOfPhotoBitmap
{
	private LinkedList<Bitmap> msgList = null;

	private int VEDIO_QUEUE_SIZE = 30;
	
	public QueueOfPhotoBitmap()
	{
		msgList = new LinkedList<Bitmap>();
	}
	
	public void setMax() {
		VEDIO_QUEUE_SIZE = 30;
	}
	
	public void setMin() {
		// Shrinking does not trim: a queue holding 30 drops one and adds one on each add, so it
		// stays at 30 until it is polled down.
		VEDIO_QUEUE_SIZE = 15;
	}

	public Bitmap poll()
	{
        synchronized(this)
        {
            if(msgList.size() > 0)
            {
            	Bitmap temp = msgList.removeFirst();
                return temp;
            }
            else
            {
                return null;
            }
        }
	}
	
	public void add(Bitmap val)
    {
        synchronized(this)
        {
			if(msgList.size() >= VEDIO_QUEUE_SIZE)
			{
				msgList.removeFirst();
			}
            msgList.addLast(val);
        }
    }
    
    public List<Bitmap> pollAll()
    {
        synchronized(this)
        {
        	List<Bitmap> mTemp = new ArrayList<Bitmap>();
        	for(Bitmap mm : msgList)
        		mTemp.add(mm);
            return mTemp;
        }
    }
    
    public void clear()
    {
        synchronized(this)
        {
            msgList.clear();
        }
    }

    public int size()
    {
        synchronized(this)
        {
            return msgList.size();
        }
    }

    public boolean isEmpty()
    {
        synchronized(this)
        {
            return msgList.isEmpty();
        }
    }
}
