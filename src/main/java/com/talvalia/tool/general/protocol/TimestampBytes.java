package com.talvalia.tool.general.protocol;

/**
 * Parses the last 14 characters of a string into seven two-digit fields and returns them as 7
 * bytes, in field order. For example, "12345678901234" gives 12, 34, 56, 78, 90, 12, 34.
 */
public class TimestampBytes {
	byte year;
	byte month;
	byte day;
	byte hour;
	byte minute;
	byte second;
	byte zone;

	public TimestampBytes(String timestamp) {
		// A string shorter than 14 characters throws here, outside the try.
		String _timestamp = timestamp.substring(timestamp.length() - 14);
		// A non-numeric field is caught, which leaves that field and every later one at 0.
		try {
			year = (byte) Integer.parseInt(_timestamp.substring(0, 2));
			month = (byte) Integer.parseInt(_timestamp.substring(2, 4));
			day = (byte) Integer.parseInt(_timestamp.substring(4, 6));
			hour = (byte) Integer.parseInt(_timestamp.substring(6, 8));
			minute = (byte) Integer.parseInt(_timestamp.substring(8, 10));
			second = (byte) Integer.parseInt(_timestamp.substring(10, 12));
			zone = (byte) Integer.parseInt(_timestamp.substring(12));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public byte[] toBytes() {
		byte[] buff = new byte[7];
		buff[0] = year;
		buff[1] = month;
		buff[2] = day;
		buff[3] = hour;
		buff[4] = minute;
		buff[5] = second;
		buff[6] = zone;
		return buff;
	}

}
