package com.talvalia.tool.general.protocol;

/**
 * Fixed buffer size of 8192 bytes, and a limit 20 smaller: 8172.
 */
public class BufferConstants {
	public static final int bufferSize = 8192;
	public static final int bufferLimit = bufferSize - 20;
}
