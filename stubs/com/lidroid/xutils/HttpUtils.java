// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: the HTTP client base class.
// The app's subclass (HttpSender) sends through its own okhttp sender, so nothing of it is called.
package com.lidroid.xutils;

/**
 * Empty here, whereas xUtils' HttpUtils sends requests.
 */
public class HttpUtils {
}
