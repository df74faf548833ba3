/*
 * A first-in first-out queue of byte arrays, locked on the queue object, capped at 50 entries or
 * at 300 after setMax; add drops the oldest entry when the queue is full. poll removes the head
 * and returns null when empty, and pollAll returns a copied list of the same arrays without
 * emptying the queue.
 */
package x1.Studio.Core;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class QueueOfVideoByte
{
	private LinkedList<byte[]> msgList = null;
	private int VEDIO_QUEUE_SIZE = 50;

	private boolean isPhoto;
	
	public QueueOfVideoByte()
	{
		msgList = new LinkedList<byte[]>();
	}
	
	public void setMax() {
		VEDIO_QUEUE_SIZE = 300;
	}
	
	public void setMin() {
		VEDIO_QUEUE_SIZE = 50;
	}

	public byte[] poll()
	{
        synchronized(this)
        {
            if(msgList.size() > 0)
            {
            	byte[] temp = msgList.removeFirst();
                return temp;
            }
            else
            {
                return null;
            }
        }
	}
	
	public void add(byte[] val)
    {
        synchronized(this)
        {
			// With >=, a full queue of 50 drops its head and appends, so the size stays at 50;
			// after setMin, a queue holding 300 stays at 300 until it is polled down.
			if(msgList.size() >= VEDIO_QUEUE_SIZE)
			{
				msgList.removeFirst();
			}
            msgList.addLast(val);
        }
    }
    
    public List<byte[]> pollAll()
    {
        synchronized(this)
        {
        	List<byte[]> mTemp = new ArrayList<byte[]>();
        	for(byte[] mm : msgList)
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
