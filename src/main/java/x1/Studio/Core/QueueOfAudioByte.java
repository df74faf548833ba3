/*
 * A first-in first-out queue of byte arrays; every method locks on the queue object, so one thread
 * can add while another polls. poll returns null when the queue is empty, and add drops the oldest
 * entry once the queue is over its limit.
 */
package x1.Studio.Core;

import java.util.LinkedList;

public class QueueOfAudioByte
{
	private LinkedList<byte[]> msgList = null;
    public int VEDIO_QUEUE_SIZE = 50;
	
	public QueueOfAudioByte()
	{
		msgList = new LinkedList<byte[]>();
	}
	//队列取最旧一个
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

    //队列添加一个
    public void add(byte[] val)
    {
        synchronized(this)
        {
        	// The check uses >, so the queue holds up to VEDIO_QUEUE_SIZE + 1 entries, which is 51
        	// with the default.
        	if(msgList.size() > VEDIO_QUEUE_SIZE)
        	{
        		msgList.removeFirst();
        	}
            msgList.addLast(val);
        }
    }
    
    //清空队列
    public void clear()
    {
        synchronized(this)
        {
            msgList.clear();
        }
    }

    //队列当前消息数
    public int size()
    {
        synchronized(this)
        {
            return msgList.size();
        }
    }

    //队列是否为空
    public boolean isEmpty()
    {
        synchronized(this)
        {
            return msgList.isEmpty();
        }
    }
}
