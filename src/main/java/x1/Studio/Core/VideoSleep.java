/*
 * Paces playback by sleeping for how far the received ticks advanced beyond local wall-clock time
 * since the previous call, shortened as iOptimizeLevel grows; the static last-tick values are
 * shared by all callers.
 */
package x1.Studio.Core;

public class VideoSleep{
	static int _lastReceiveTice = 0;
	static long _lastLocalTick = 0;
	
	public static void opeartion(int iReceivedTick,int iOptimizeLevel){
		if(iReceivedTick == 0){
			return;
		}
		int iPassedReceive = iReceivedTick - _lastReceiveTice;
		int iPassedLocal = (int)(System.currentTimeMillis() - _lastLocalTick);
		int iDiff = iPassedReceive - iPassedLocal;
		
		// Example: ticks 1000 then 1040 with 10 ms passed locally give iDiff 30, and at level 4
		// the sleep is 21 ms.
		if((iOptimizeLevel < 100)  && iDiff >0 && iDiff < 150){
			double iSleep = iDiff;
			if(iOptimizeLevel < 3){
				// 不缩减等待时间
			}else if(iOptimizeLevel < 5){
				iSleep *= 0.7;
			}
			else if(iOptimizeLevel < 10){
				iSleep *= 0.6;
			}
			else if(iOptimizeLevel < 15){
				iSleep *= 0.5;
			}
			else if(iOptimizeLevel < 25){
				iSleep *= 0.1;
			}
			else if(iOptimizeLevel < 30){
				iSleep *= 0.1;
			}
			else{
				iSleep *= 0.1;
			}
			iDiff = (int)iSleep;
			
			try {
				Thread.sleep(iDiff);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		_lastReceiveTice = iReceivedTick;
		_lastLocalTick = System.currentTimeMillis();
	}
}
