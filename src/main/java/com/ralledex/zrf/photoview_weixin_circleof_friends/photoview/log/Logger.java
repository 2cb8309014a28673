/*
 * Declares leveled logging calls (error, warn, verbose, debug, info), each taking a tag and a
 * message, optionally a throwable, and returning an int.
 */
package com.ralledex.zrf.photoview_weixin_circleof_friends.photoview.log;

public interface Logger {

	public int e(String tag, String msg);
	public int e(String tag, String msg, Throwable e);

	public int w(String tag, String msg);
	public int w(String tag, String msg, Throwable e);

	public int v(String tag, String msg);
	public int v(String tag, String msg, Throwable e);

	public int d(String tag, String msg);
	public int d(String tag, String msg, Throwable e);

	public int i(String tag, String msg);
	public int i(String tag, String msg, Throwable e);
	
}
