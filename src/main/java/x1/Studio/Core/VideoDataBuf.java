package x1.Studio.Core;

/**
 * One received video frame waiting to be decoded: data, timestamp, length, frame type and the
 * window (stream) it belongs to.
 */
public class VideoDataBuf
{
	private final byte[] buf;
	private final int time;
	private final int size;
	private final int resolution;
	private final int nSID;

	public VideoDataBuf(byte[] buf, int time, int size, int resolution, int nSid)
	{
		this.buf = buf;
		this.time = time;
		this.size = size;
		this.resolution = resolution;
		this.nSID = nSid;
	}

	public byte[] getBuf() {
		return buf;
	}

	public int getTime() {
		return time;
	}

	public int getSize() {
		return size;
	}

	/**
	 * The frame type as received: 1 for a key frame.
	 */
	public int getResolution() {
		return resolution;
	}

	public int getnSID() {
		return nSID;
	}
}
