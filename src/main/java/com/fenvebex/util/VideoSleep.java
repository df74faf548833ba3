/*
 * Paces playback by sleeping the calling thread when packets arrive faster than the sender
 * produced them. Static fields hold the last sender tick and the local time of that call, and all
 * callers share them. Each call with a positive tick compares the sender's gap with the time
 * elapsed locally and sleeps for a fraction of the surplus, a smaller fraction when level is
 * higher.
 */
package com.fenvebex.util;

public class VideoSleep {
static int _lastReceiveTice=0;
static long _lastLocalTick;
public static void opeartion(int receiveTick, int level)
{
    if (receiveTick > 0)
    {
        // gap between the sender's ticks minus the locally elapsed time
        int diff = (receiveTick - _lastReceiveTice) - (int)(System.currentTimeMillis() - _lastLocalTick);					           
        // Example: sender ticks 100 apart with 40 ms elapsed locally give diff 60, and a level of
        // 3 then sleeps 42 ms. There is no sleep on the first call, or when diff is 150 or more,
        // or when diff is 0 or less.
        if (_lastReceiveTice != 0 && diff > 0 && diff < 150)
        {
        	int sec=0;
        	if(level<5)
        	{
        		sec=(int)(diff*0.7);
        	}
        	else if(level<10)
        	{
        		sec=(int)(diff*0.3);
        	}
        	else if(level<25)
        	{
        		sec=(int)(diff*0.2);
        	}
        	else
        	{
        		sec=(int)(diff*0.1);
        	}	            	
        	try {
				Thread.sleep(sec);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}            	
        }
        
        // The state is updated after the sleep, so the time spent sleeping counts toward the local
        // time elapsed before the next call.
        _lastReceiveTice = receiveTick;
        _lastLocalTick = System.currentTimeMillis();
    }
}
}
