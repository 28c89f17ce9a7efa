/*
 * Builds a cache entry's identity from a base URL plus its parameters, appending each key and
 * value in TreeMap (sorted key) order after the URL and hashing that string once.
 */
package com.selvovel.cache;

import com.selvovel.utils.basic.HashUtils;

import java.util.Map;
import java.util.TreeMap;

public class CacheKey {

	public final String baseUrl;

	public final TreeMap<String, String> params;

	public final String hash;

	public CacheKey(String baseUrl, TreeMap<String, String> params) {
		this.baseUrl = baseUrl;
		this.params = params;
		StringBuilder sb = new StringBuilder(baseUrl);
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				sb.append(entry.getKey());
				sb.append(entry.getValue());
			}
		}
		this.hash = HashUtils.hash(sb.toString());
	}

}
