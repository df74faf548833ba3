package com.talvalia.tool.general.protocol;

/**
 * Holds header fields set through setters, then packs them into a 20-byte array, lowest byte
 * first. The layout is four single bytes, then sequence, timestamp and length as 32-bit ints, then
 * width and height as 16-bit shorts.
 */
public class PacketHeader {
	byte type;
	byte subtype;
	byte channel;
	byte reserved;
	int sequence;
	int timestamp;
	int length;
	short width;
	short height;

	public PacketHeader() {
	}

	public void setType(byte type) {
		this.type = type;
	}

	public void setSubtype(byte subtype) {
		this.subtype = subtype;
	}

	public void setChannel(byte channel) {
		this.channel = channel;
	}

	public void setReserved(byte reserved) {
		this.reserved = reserved;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setWidth(short width) {
		this.width = width;
	}

	public void setHeight(short height) {
		this.height = height;
	}

	public byte[] toBytes() {
		byte[] buff = new byte[20];
		buff[0] = type;
		buff[1] = subtype;
		buff[2] = channel;
		buff[3] = reserved;
		// For example, a sequence of 0x01020304 gives bytes 04 03 02 01 at indexes 4 to 7.
		buff[4] = (byte) ((sequence & 0x000000FF));
		buff[5] = (byte) ((sequence & 0x0000FF00) >> 8);
		buff[6] = (byte) ((sequence & 0x00FF0000) >> 16);
		// The arithmetic shift extends the sign, but the byte cast keeps only the low eight bits,
		// so the top byte comes out right.
		buff[7] = (byte) ((sequence & 0xFF000000) >> 24);
		buff[8] = (byte) ((timestamp & 0x000000FF));
		buff[9] = (byte) ((timestamp & 0x0000FF00) >> 8);
		buff[10] = (byte) ((timestamp & 0x00FF0000) >> 16);
		buff[11] = (byte) ((timestamp & 0xFF000000) >> 24);
		buff[12] = (byte) ((length & 0x000000FF));
		buff[13] = (byte) ((length & 0x0000FF00) >> 8);
		buff[14] = (byte) ((length & 0x00FF0000) >> 16);
		buff[15] = (byte) ((length & 0xFF000000) >> 24);
		// The short is promoted to int first. A width of 0x8001 gives 01 at index 16 and 80 at
		// index 17.
		buff[16] = (byte) ((width & 0x00FF));
		buff[17] = (byte) ((width & 0xFF00) >> 8);
		buff[18] = (byte) ((height & 0x00FF));
		buff[19] = (byte) ((height & 0xFF00) >> 8);
		return buff;
	}

}
