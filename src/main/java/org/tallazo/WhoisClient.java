package org.tallazo;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.finger.FingerClient;

public final class WhoisClient extends FingerClient {
	public static final String whoisServer = "whois.internic.net";
	public static final int whoisPort = 43;
	
	/**
	 * Whois reuses finger's one-line query exchange; only the default port differs, 43 instead of
	 * finger's.
	 */
	public WhoisClient() { setDefaultPort(whoisPort); }
	public String query(String whoisQuery) throws IOException { return query(false, whoisQuery); }
	public InputStream queryStream(String whoisQuery) throws IOException { return getInputStream(false, whoisQuery); }
}
