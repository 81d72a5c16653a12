/*
 * Holds a user id and password pair, filled by the two-argument constructor or the setters and
 * read back by the getters; the no-argument constructor leaves both null.
 */
package com.rallanix.roma.kxc;

public class RomaDirectoryAccess {
	private static final String copyrightNotice = "Copyright Candle Corporation 2001-2002";

	// /////////////////
	// construction
	// /////////////////
	public RomaDirectoryAccess() {
	}

	/**
	 * Stores both values as given, without null or empty checks.
	 */
	public RomaDirectoryAccess(String id, String pwd) {
		m_id = id;
		m_pwd = pwd;
	}

	// /////////////////
	// user info
	// /////////////////
	public String getUserId() {
		return m_id;
	}

	public void setUserId(String id) {
		m_id = id;
	}

	public String getPassword() {
		return m_pwd;
	}

	public void setPassword(String pwd) {
		m_pwd = pwd;
	}

	// /////////////////
	// data
	// /////////////////
	private String m_id;
	private String m_pwd;
}
